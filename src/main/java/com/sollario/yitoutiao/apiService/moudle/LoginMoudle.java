/*
 * Static helpers for login and account calls, each building a string map of parameters, getting
 * APIService from the RetrofitClient singleton, calling one endpoint and passing the Flowable, the
 * caller's OnHttpParseResponse and the caller's CompositeDisposable to RetrofitClient.requst. No
 * state is kept between calls; the caller owns both the callback and the disposable container.
 * getUserInfo alone wraps its own callback: it copies the stored token onto the fetched user,
 * saves it through UserVoUtil and reports to a UserUpdateCallBack. Optional values are left out of
 * the map when empty, so blank optional fields are not sent.
 */
package com.sollario.yitoutiao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.yitoutiao.apiService.APIService;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.UserUpdateCallBack;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.http.RetrofitClient;
import com.sollario.yitoutiao.util.UserVoUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginMoudle {

    /**
     * Posts mobile and smsCode as a form body to login/mobile; this method does not store the
     * returned UserVo, which is left to onHttpParseResponse.
     */
    public static void mobileLogin(String mobile, String smsCode, String wechatUser, OnHttpParseResponse<BaseResponse<UserVo>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        //添加请求参数，发起请求
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        // wechatUser is optional: null or "" leaves the key out, e.g. mobileLogin(m, c, "", ...)
        // posts only mobile and smsCode.
        if(!TextUtils.isEmpty(wechatUser)){
            map.put("wechatUser", wechatUser);
        }
        Flowable<BaseResponse<UserVo>> login = RetrofitClient.getInstance().creatApiService(APIService.class).login(map);
        RetrofitClient.getInstance().requst(login,onHttpParseResponse,compositeDisposable);
    }

    //获取验证码
    public static void smsCode(String mobile, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        //添加请求参数，发起请求
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        Flowable<BaseResponse> sendMsM = RetrofitClient.getInstance().creatApiService(APIService.class).sendMsM(map);
        RetrofitClient.getInstance().requst(sendMsM,onHttpParseResponse,compositeDisposable);
    }
    //微信绑定
    public static void thirdLogin(String wechatUnionId, OnHttpParseResponse<BaseResponse<UserVo>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // Only the WeChat union id is sent, as a form field; the UserVo in the response goes to
        // the callback unsaved.
        map.put("wechatUnionId", wechatUnionId);
        Flowable<BaseResponse<UserVo>> bindWeChat = RetrofitClient.getInstance().creatApiService(APIService.class).bindThridLogin(map);
        RetrofitClient.getInstance().requst(bindWeChat,onHttpParseResponse,compositeDisposable);
    }

    //获取用户
    public static void getUserInfo(CompositeDisposable compositeDisposable, final UserUpdateCallBack callBack) {
        // The empty map adds no query parameters to the user request.
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse<UserVo>> userInfo = RetrofitClient.getInstance().creatApiService(APIService.class).getUserInfo(map);
        RetrofitClient.getInstance().requst(userInfo, new OnHttpParseResponse<BaseResponse<UserVo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> response) {
                // Both a successful and an unsuccessful body are reported through userUpdateOk;
                // only onErrorResponse leads to userUpdateError.
                if(response.isSuccess()){
                    //获取当前用户token
                    String token = UserVoUtil.getUserInfo().getToken();
                    UserVo userVo = response.getResult();
                    // setToken overwrites whatever token the response carried with the one read
                    // from the stored user just before, so the record saved next keeps the token
                    // held before the call; saving before this line would store the response's
                    // value instead.
                    userVo.setToken(token);
                    UserVoUtil.saveUserInfo(userVo);
                    if(callBack != null){
                        callBack.userUpdateOk(userVo);
                    }
                }else {
                    if(callBack != null){
                        // An unsuccessful response arrives as userUpdateOk(null) and nothing is
                        // saved, so implementations must treat a null UserVo as no update.
                        callBack.userUpdateOk(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Every callback use is null-checked, so passing null still runs the request and,
                // on success, the save.
                if(callBack != null){
                    callBack.userUpdateError(responeThrowable);
                }

            }
        },compositeDisposable);
    }

    //微信解绑
    public static void unbindWechat(OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse> unbindWechat = RetrofitClient.getInstance().creatApiService(APIService.class).unbindWechat(map);
        RetrofitClient.getInstance().requst(unbindWechat,onHttpParseResponse,compositeDisposable);
    }
    //绑定微信
    public static void bindWechat(String wechatUnionId, String wechatNickname, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // Both WeChat values go as query parameters on a GET; the raw BaseResponse carries only a
        // status.
        map.put("wechatUnionId",wechatUnionId);
        map.put("wechatNickname",wechatNickname);
        Flowable<BaseResponse> bindWechat = RetrofitClient.getInstance().creatApiService(APIService.class).bindWechat(map);
        RetrofitClient.getInstance().requst(bindWechat,onHttpParseResponse,compositeDisposable);
    }

    //校验短信验证码
    public static void checkSmsCode(String mobile, String smsCode, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // mobile and smsCode are sent as query parameters, and only the raw response status comes
        // back.
        map.put("mobile",mobile);
        map.put("smsCode",smsCode);
        Flowable<BaseResponse> checkSmsCode = RetrofitClient.getInstance().creatApiService(APIService.class).checkSmsCode(map);
        RetrofitClient.getInstance().requst(checkSmsCode,onHttpParseResponse,compositeDisposable);
    }
    //验证新短信验证码
    public static void checkNesSmsCode(String newMobile, String smsCode, OnHttpParseResponse<BaseResponse<UserVo>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // The new number travels under the key newMobile, not mobile, and goes to
        // user/changeMobile, which returns a UserVo to the caller.
        map.put("newMobile",newMobile);
        map.put("smsCode",smsCode);
        Flowable<BaseResponse<UserVo>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).changeMobile(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }

    //编辑资料
    public static void editUser(String areaCode, String birthday, String nickname, String sex, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // Each of the four fields is added only when non-empty, e.g. editUser(null, "", "abc",
        // null, ...) sends only nickname=abc and leaves the other fields out of the PUT.
        if(!TextUtils.isEmpty(areaCode)){
            map.put("areaCode",areaCode);
        }
        if(!TextUtils.isEmpty(birthday)){
            map.put("birthday",birthday);
        }
        if(!TextUtils.isEmpty(nickname)){
            map.put("nickname",nickname);
        }
        if(!TextUtils.isEmpty(sex)){
            map.put("sex",sex);
        }
        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).editUser(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }

    //修改头像
    public static void uploadImage(String fileName, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        File file = new File(fileName);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the image in the form field headImgFile; the filename sent is only
        // the last path segment, e.g. a path ending in /b/head.jpg gives head.jpg.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("headImgFile", file.getName(), requestFile);
        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).uploadImage(multipartBody);
        RetrofitClient.getInstance().requst(baseResponseFlowable,onHttpParseResponse,compositeDisposable);
    }

}
