/*
 * Declares the server endpoints as a Retrofit interface: each method binds one path and HTTP verb
 * to a Flowable of BaseResponse. The response is typed with its payload when the caller reads a
 * result, and is raw when only success or failure matters. Parameters reach the server in three
 * ways: @QueryMap entries become query-string pairs, @FieldMap entries become a form-encoded body
 * (allowed only with @FormUrlEncoded), and @Part carries one multipart file. LoginMoudle and
 * UserMoudle build the string maps, so the keys they put must match what each path reads.
 */
package com.sollario.yitoutiao.apiService;

import com.sollario.yitoutiao.bean.AutherDetailBean;
import com.sollario.yitoutiao.bean.BasicDataBean;
import com.sollario.yitoutiao.bean.ChannelBarBean;
import com.sollario.yitoutiao.bean.FavoriteBean;
import com.sollario.yitoutiao.bean.FollowListBean;
import com.sollario.yitoutiao.bean.HotWordBean;
import com.sollario.yitoutiao.bean.MyCategoryBean;
import com.sollario.yitoutiao.bean.SuggestDocterBean;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.bean.VideoDetailBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Calling a method here sends no request; the returned Flowable is passed to RetrofitClient.requst
 * by the helpers in LoginMoudle and UserMoudle, which also supply the parameter maps.
 */
public interface APIService {

    //----------------------------------------login-------------------------------------------------------------
    @FormUrlEncoded
    @POST("login/mobile")
    Flowable<BaseResponse<UserVo>> login(@FieldMap Map<String, String> map);
    //发送短信
    @GET("login/smsCode")
    Flowable<BaseResponse> sendMsM(@QueryMap Map<String, String> map);
    //微信绑定
    @FormUrlEncoded
    @POST("login/wechat")
    Flowable<BaseResponse<UserVo>> bindThridLogin(@FieldMap Map<String, String> map);

    //----------------------------------------user-------------------------------------------------------------
    @GET("user")
    Flowable<BaseResponse<UserVo>> getUserInfo(@QueryMap Map<String, String> map);
    /**
     * Query keys come from the map as given; LoginMoudle.unbindWechat passes an empty map, so this
     * request carries no parameters.
     */
    @GET("user/unbindWechat")
    Flowable<BaseResponse> unbindWechat(@QueryMap Map<String, String> map);
    /**
     * Expects wechatUnionId and wechatNickname as query parameters; the raw BaseResponse has no
     * payload type, so callers read only its status.
     */
    @GET("user/bindWechat")
    Flowable<BaseResponse> bindWechat(@QueryMap Map<String, String> map);
    /**
     * Takes mobile and smsCode as query parameters and returns only a status, unlike login/mobile,
     * which posts the same pair as a form body and returns a UserVo.
     */
    @GET("user/checkSmsCode")
    Flowable<BaseResponse> checkSmsCode(@QueryMap Map<String, String> map);
    /**
     * Called with newMobile and smsCode by LoginMoudle.checkNesSmsCode; the response carries a
     * UserVo for the caller.
     */
    @GET("user/changeMobile")
    Flowable<BaseResponse<UserVo>> changeMobile(@QueryMap Map<String,String> map);
    /**
     * PUT with a query map, not a form body: editUser puts only non-empty fields, so omitted keys
     * are simply absent from the query string.
     */
    @PUT("user")
    Flowable<BaseResponse> editUser(@QueryMap Map<String,String> map);
    //修改头像
    @Multipart
    @POST("user")
    Flowable<BaseResponse> uploadImage(@Part MultipartBody.Part file);
    //账号销毁
    @DELETE("user/destroy")
    Flowable<BaseResponse> destroyAcount(@QueryMap Map<String, String> map);

    //----------------------------------------关注列表-------------------------------------------------------------
    @GET("mySubscribe/")
    Flowable<BaseResponse<FollowListBean>> mySubscribe(@QueryMap Map<String, String> map);
    //关注专家
    @GET("subscribe/doctor")
    Flowable<BaseResponse> subscribeDoctor(@QueryMap Map<String,String> map);
    //取消关注专家
    @GET("unsubscribe/doctor")
    Flowable<BaseResponse> unSubscribeDoctor(@QueryMap Map<String,String> map);
    //关注医院
    @GET("subscribe/hospital")
    Flowable<BaseResponse> subscribeHospital(@QueryMap Map<String,String> map);
    //取消关注医院
    @GET("unsubscribe/hospital")
    Flowable<BaseResponse> unSubscribeHospital(@QueryMap Map<String,String> map);
    //关注媒体
    @GET("subscribe/media")
    Flowable<BaseResponse> subMedia(@QueryMap Map<String, String> map);
    //取消关注媒体
    @GET("unsubscribe/media")
    Flowable<BaseResponse> unSubMedia(@QueryMap Map<String, String> map);

    //----------------------------------------收藏-------------------------------------------------------------
    //收藏列表
    @GET("myFavorite/news")
    Flowable<BaseResponse<FavoriteBean>> myFavorite(@QueryMap Map<String,String> map);
    //收藏文章
    @GET("favorite/news")
    Flowable<BaseResponse> favoriteNews(@QueryMap Map<String,String> map);
    //取消收藏文章
    @GET("unfavorite/news")
    Flowable<BaseResponse> unfavoriteNews(@QueryMap Map<String,String> map);

    //----------------------------------------新闻点赞-------------------------------------------------------------
    @GET("vote/news")
    Flowable<BaseResponse> voteNews(@QueryMap Map<String, String> map);

    //----------------------------------------视频-------------------------------------------------------------
    //  视频列表
    @GET("video/videoList")
    Flowable<BaseResponse<List<VideoBean>>> videoList(@QueryMap Map<String, String> map);
    //视频搜索
    @GET("video/search")
    Flowable<BaseResponse<List<VideoBean>>> videoSearch(@QueryMap Map<String, String> map);
    //视频详情
    @GET("video/videoInfo")
    Flowable<BaseResponse<VideoDetailBean>> videoInfo(@QueryMap Map<String, String> map);
    //相关推荐
    @GET("video/suggestDoctorList")
    Flowable<BaseResponse<List<SuggestDocterBean>>> suggestDoctorList(@QueryMap Map<String, String> map);
    //热搜词
    @GET("search/hotWordsList")
    Flowable<BaseResponse<List<HotWordBean>>> hotWordsList(@QueryMap Map<String,String> map);

    //---------------------------------------媒体-------------------------------------------------------------
    //媒体信息
    @GET("media/mediaInfo")
    Flowable<BaseResponse<AutherDetailBean>> mediaInfo(@QueryMap Map<String,String> map);
    //媒体视频列表
    @GET("media/videoList")
    Flowable<BaseResponse<List<VideoBean>>> mediaVideoList(@QueryMap Map<String,String> map);


    //----------------------------------------频道-------------------------------------------------------------
    @GET("myCategory/bar")
    Flowable<BaseResponse<ChannelBarBean>> categoryList(@QueryMap Map<String, String> map);
    /**
     * Takes the same newsType parameter as myCategory/bar, but the payload parses into
     * MyCategoryBean instead of ChannelBarBean.
     */
    @GET("myCategory/list")
    Flowable<BaseResponse<MyCategoryBean>> myCategoryList(@QueryMap Map<String, String> map);
    /**
     * Although it saves data, this is a GET, so category and newsType travel in the query string.
     */
    @GET("myCategory/save")
    Flowable<BaseResponse> updateCategory(@QueryMap Map<String, String> map);



    //----------------------------------------基础数据-------------------------------------------------------------
    //获取基础数据
    @GET("mst/get")
    Flowable<BaseResponse<List<BasicDataBean>>> baseDataGet(@QueryMap Map<String, String> map);


}
