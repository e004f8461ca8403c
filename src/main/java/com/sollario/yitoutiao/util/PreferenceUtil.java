/*
 * Wraps one private SharedPreferences file. Boolean and String values go through put and get,
 * while whole objects and lists are stored as Gson JSON strings.
 */
package com.sollario.yitoutiao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollario.yitoutiao.bean.HotWordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 封装，一个实例对应一个文件
 */
public class PreferenceUtil {
    private final SharedPreferences sp;
    /**
     * A single editor is kept and shared by put and commit, while remove and the JSON writers open
     * a fresh editor each time.
     */
    private final SharedPreferences.Editor editor;
    private final Gson gson = new Gson();

    public PreferenceUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 保存 String 或 Boolean，写入后即保存
     */
    public void put(String key, Object object) {
        // Any value that is not a Boolean must be a String, or the cast throws ClassCastException.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取，没有保存过时返回默认值
     */
    public Object get(String key, Object defaultObject) {
        // The type of the default decides which getter runs, so a default that is not a Boolean
        // must be a String or null.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public void commit() {
        editor.commit();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * 以 JSON 保存对象
     */
    public void putObject(String key, Object object) {
        sp.edit().putString(key, gson.toJson(object)).apply();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    /**
     * 以 JSON 保存列表
     */
    public <T> void setDataList(String tag, List<T> datalist) {
        sp.edit().putString(tag, gson.toJson(datalist)).apply();
    }

    public List<HotWordBean> getDataHot(String tag) {
        String json = sp.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds HotWordBean objects; when the key
        // is missing, the method returns an empty list rather than null.
        return gson.fromJson(json, new TypeToken<List<HotWordBean>>() {
        }.getType());
    }
}
