/*
 * Static helpers that each build a string-keyed parameter map, get an APIService from the
 * RetrofitClient singleton, call one endpoint on it to obtain a Flowable, and hand that Flowable
 * with the caller's callback and CompositeDisposable to RetrofitClient.requst. The caller's
 * OnHttpParseResponse gets the parsed BaseResponse, and the CompositeDisposable is passed through
 * unchanged. subAllMedia and unSubAllMedia turn a numeric type code into a call to one of the
 * per-type subscribe or unsubscribe helpers. The class keeps no state, so calls may come in any
 * order.
 */
package com.sollario.yitoutiao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.yitoutiao.apiService.APIService;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.bean.AutherDetailBean;
import com.sollario.yitoutiao.bean.SuggestDocterBean;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.bean.VideoDetailBean;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoMoudle {
    //媒体视频列表
    public static void mediaVideoList(String authType,String authId,String pageNo,OnHttpParseResponse<BaseResponse<List<VideoBean>>> next,CompositeDisposable compositeDisposable){
        // Values go into the map as given, with no check for null or empty; the parameter authId
        // is sent under the key "authorId".
        Map<String,String> map=new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("authorId",authId);
        map.put("authorType",authType);
        // A service instance is requested from the singleton on every call rather than cached in
        // this class.
        Flowable<BaseResponse<List<VideoBean>>> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).mediaVideoList(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }
    //视频列表
    public static void videoList(String labelId,String pageNo,String isRefresh,String typeId,OnHttpParseResponse<BaseResponse<List<VideoBean>>> next,CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so in either case the labelId key is
        // left out of the request.
        if (!TextUtils.isEmpty(labelId)){
            map.put("labelId",labelId);
        }
        map.put("isRefresh",isRefresh);
        map.put("pageNo",pageNo);
        // Only the exact string "0" leaves out typeId. A null typeId is not "0", so it is still
        // put, with a null value.
        if (!"0".equals(typeId)){
            map.put("typeId",typeId);
        }
        Flowable<BaseResponse<List<VideoBean>>> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).videoList(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }
    //媒体号信息
    public static void mediaInfo(String authorId,String authorType,OnHttpParseResponse<BaseResponse<AutherDetailBean>> next,CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        map.put("authorId",authorId);
        map.put("authorType",authorType);
        Flowable<BaseResponse<AutherDetailBean>> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).mediaInfo(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }

    //推荐医生
    public static void suggestDoctorList(OnHttpParseResponse<BaseResponse<List<SuggestDocterBean>>> next, CompositeDisposable compositeDisposable){
        // The map is left empty, so this request carries no parameters.
        HashMap<String,String> map=new HashMap<>();
        Flowable<BaseResponse<List<SuggestDocterBean>>> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).suggestDoctorList(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }

    //按类型订阅：0医生 1医院 2媒体号
    public static void subAllMedia(String type,String id,OnHttpParseResponse<BaseResponse> next, CompositeDisposable compositeDisposable){
        // A null or empty type counts as "0", the doctor case; for example "" gives 0 and
        // subscribeDoctor, while "1" gives subHospital. A non-numeric type such as "a" makes
        // Integer.parseInt throw NumberFormatException before any request is built.
        int authorType=Integer.parseInt(TextUtils.isEmpty(type)?"0":type);
        // Any code other than 0, 1 or 2 matches no case, so no request is sent and next is never
        // called.
        switch (authorType){
            case 0:
                subscribeDoctor(id,next,compositeDisposable);
                break;
            case 1:
                subHospital(id,next,compositeDisposable);
                break;
            case 2:
                subMedia(id,next,compositeDisposable);
                break;
        }
    }

    //按类型退订：0医生 1医院 2媒体号
    public static void unSubAllMedia(String type,String id,OnHttpParseResponse<BaseResponse> next, CompositeDisposable compositeDisposable){
        // Same parsing and defaulting as subAllMedia, so the same code picks the matching
        // unsubscribe call for the same kind of author.
        int authorType=Integer.parseInt(TextUtils.isEmpty(type)?"0":type);
        switch (authorType){
            case 0:
                unSubscribeDoctor(id,next,compositeDisposable);
                break;
            case 1:
                unSubscribeHospital(id,next,compositeDisposable);
                break;
            case 2:
                unSubMedia(id,next,compositeDisposable);
                break;
        }
    }

    //订阅媒体号
    public static void subMedia(String mediaId,OnHttpParseResponse<BaseResponse> next,CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        map.put("mediaId",mediaId);
        // The response body is an untyped BaseResponse, because only the result of the subscribe
        // action is read, not a payload.
        Flowable<BaseResponse> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).subMedia(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }

    //退订媒体号
    public static void unSubMedia(String mediaId,OnHttpParseResponse<BaseResponse> next,CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        map.put("mediaId",mediaId);
        Flowable<BaseResponse> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).unSubMedia(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }

    //订阅医生头条
    public static void subscribeDoctor(String doctorId,OnHttpParseResponse<BaseResponse> next,CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        map.put("doctorId",doctorId);
        Flowable<BaseResponse> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).subscribeDoctor(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }

    //退订医生头条
    public static void  unSubscribeDoctor(String doctorId,OnHttpParseResponse<BaseResponse> next,CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        map.put("doctorId",doctorId);
        Flowable<BaseResponse> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).unSubscribeDoctor(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }


    //订阅医院
    public static void subHospital(String hospitalId,OnHttpParseResponse<BaseResponse> next,CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        map.put("hospitalId",hospitalId);
        // Sends the same "hospitalId" key that unSubscribeHospital uses, so one id works for both
        // directions.
        Flowable<BaseResponse> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).subscribeHospital(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }

    //退订医院
    public static void  unSubscribeHospital(String hospitalId,OnHttpParseResponse<BaseResponse> next, CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        map.put("hospitalId",hospitalId);
        Flowable<BaseResponse> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).unSubscribeHospital(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }


    //视频搜索
    public static void videoSearch(String keyWord, int pageNum, OnHttpParseResponse<BaseResponse<List<VideoBean>>> next, CompositeDisposable compositeDisposable){
        Map<String,String> params=new HashMap<>();
        // The key is "keywords", not the parameter name keyWord.
        params.put("keywords",keyWord);
        // The page comes in as an int and is turned into text here, for example 2 becomes "2",
        // while the other list calls take pageNo already as a String.
        params.put("pageNo",String.valueOf(pageNum));
        Flowable<BaseResponse<List<VideoBean>>> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).videoSearch(params);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }

    //视频详情
    public static void videoInfo(String videoId,OnHttpParseResponse<BaseResponse<VideoDetailBean>> next,CompositeDisposable compositeDisposable){
        Map<String,String> map=new HashMap<>();
        map.put("videoId",videoId);
        Flowable<BaseResponse<VideoDetailBean>> flowable=RetrofitClient.getInstance().creatApiService(APIService.class).videoInfo(map);
        RetrofitClient.getInstance().requst(flowable,next,compositeDisposable);
    }
}
