/*
 * Activity built on the BaseActivity template with its three required hooks overridden; the two
 * init hooks have empty bodies.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;

import com.sollario.yitoutiao.base.BaseActivity;

/**
 * description: 我的收藏
 */
public class MyCllectionActivity extends BaseActivity {
    @Override
    protected void iniViewModel() {

    }

    @Override
    protected void iniView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return 0;
    }
}
