/*
 * Static helpers for subscription, favorite, channel, hot-word and vote calls, all following one
 * pattern. Each puts its arguments into a string map, gets APIService from the RetrofitClient
 * singleton, calls one endpoint and hands the Flowable, the caller's OnHttpParseResponse and
 * CompositeDisposable to RetrofitClient.requst. Nothing is kept between calls and no response is
 * inspected here; reading the result belongs to the callback. Required keys are always put as
 * given, while the two page numbers of myFavorite are optional and left out when empty.
 */
package com.sollario.yitoutiao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.yitoutiao.apiService.APIService;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.bean.ChannelBarBean;
import com.sollario.yitoutiao.bean.FavoriteBean;
import com.sollario.yitoutiao.bean.FollowListBean;
import com.sollario.yitoutiao.bean.HotWordBean;
import com.sollario.yitoutiao.bean.MyCategoryBean;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMoudle {


    //关注列表
    public static void mySubscribe(OnHttpParseResponse<BaseResponse<FollowListBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        // The empty map adds no query parameters to mySubscribe/.
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse<FollowListBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).mySubscribe(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }
    //我的收藏文章
    public static void myFavorite(String pageNoArticle, String pageNoVideo, OnHttpParseResponse<BaseResponse<FavoriteBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // Article and video favorites page separately; null or "" drops a page number, e.g. ("2",
        // null) requests only pageNoArticle=2.
        if(!TextUtils.isEmpty(pageNoArticle)){
            map.put("pageNoArticle",pageNoArticle);
        }
        if(!TextUtils.isEmpty(pageNoVideo)){
            map.put("pageNoVideo",pageNoVideo);
        }
        Flowable<BaseResponse<FavoriteBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).myFavorite(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }
    //频道后台list
    public static void categoryList(String newsType, OnHttpParseResponse<BaseResponse<ChannelBarBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        // categoryList and myCategoryList both send only newsType, but they call myCategory/bar
        // and myCategory/list and parse into ChannelBarBean and MyCategoryBean respectively.
        Map<String, String> map = new HashMap<>();
        map.put("newsType",newsType);
        Flowable<BaseResponse<ChannelBarBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).categoryList(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }

    //频道我的list
    public static void myCategoryList(String newsType, OnHttpParseResponse<BaseResponse<MyCategoryBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("newsType",newsType);
        Flowable<BaseResponse<MyCategoryBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).myCategoryList(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }

    //频道更新
    public static void updateCategory(String category, String newsType, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // category and newsType are sent as a GET query, and the raw response reports only a
        // status.
        map.put("category",category);
        map.put("newsType",newsType);
        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).updateCategory(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }

    public static void destroyAcount(OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        // The empty map makes DELETE user/destroy carry no query parameters.
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse> destroyAcount = RetrofitClient.getInstance().creatApiService(APIService.class).destroyAcount(map);
        RetrofitClient.getInstance().requst(destroyAcount,onHttpParseResponse,compositeDisposable);
    }
    //热门关键词列表
    public static void hotWordsList(String typeId, OnHttpParseResponse<BaseResponse<List<HotWordBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable) {

        Map<String, String> map = new HashMap<>();
        // typeId is the only query parameter; the result is a list of HotWordBean.
        map.put("typeId",typeId);
        Flowable<BaseResponse<List<HotWordBean>>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).hotWordsList(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }


    //点赞
    public static void voteNews(String newsId, String newsType, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        // voteNews, favoriteNews and unfavoriteNews send the same newsId and newsType pair and
        // differ only in endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("newsId",newsId);
        map.put("newsType",newsType);
        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).voteNews(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }

    public static void unfavoriteNews(String newsId, String newsType, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        // Same keys as favoriteNews, but the call goes to unfavorite/news.
        Map<String, String> map = new HashMap<>();
        map.put("newsId",newsId);
        map.put("newsType",newsType);
        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).unfavoriteNews(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }


    //收藏文章
    public static void favoriteNews(String newsId, String newsType, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        // The raw response carries only the status of the favorite request, with no payload.
        Map<String, String> map = new HashMap<>();
        map.put("newsId",newsId);
        map.put("newsType",newsType);
        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).favoriteNews(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }
}
