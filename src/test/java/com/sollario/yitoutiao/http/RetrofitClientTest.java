package com.sollario.yitoutiao.http;

import android.widget.TextView;

import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.AppHost;
import com.sollario.yitoutiao.TestCall;
import com.sollario.yitoutiao.TestLogin;
import com.sollario.yitoutiao.apiService.APIService;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.LoginMoudle;
import com.sollario.yitoutiao.apiService.moudle.UserMoudle;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.bean.FollowListBean;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.bean.VideoDetailBean;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The network layer jobs 3-15 rest on: token header, login-expired answers, other codes, no backend. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @After
    public void tearDown() {
        UserVoUtil.cleanUserInfo(App.getInstance());
    }

    @Test
    public void tokenTravelsAndLoginExpiredClearsUser() {
        TestLogin.login();
        assertTrue(mySubscribe().response.isSuccess());

        UserVo stale = new UserVo();
        stale.setNickname("旧用户");
        stale.setToken("unknown-token");
        UserVoUtil.saveUserInfo(stale);
        TestCall<BaseResponse<FollowListBean>> expired = mySubscribe();
        assertEquals(1000006, expired.error.code);
        assertNull(UserVoUtil.getUserInfo());

        stale.setToken(null);
        UserVoUtil.saveUserInfo(stale);
        assertEquals(1000006, mySubscribe().error.code);
        assertNull(UserVoUtil.getUserInfo());
    }

    @Test
    public void otherCodesReachOnSuccess() {
        TestCall<BaseResponse<UserVo>> wrongCode = TestCall.run(c -> LoginMoudle.mobileLogin(TestLogin.newMobile(), "000000", null, c, null));
        assertEquals(9003, wrongCode.response.getCode());
        assertNull(ShadowToast.getLatestToast());

        TestCall<BaseResponse<VideoDetailBean>> failed = TestCall.run(c -> VideoMoudle.videoInfo("no-such-video", c, null));
        assertEquals(500, failed.response.getCode());
        assertNull(failed.response.getResult());
        assertTrue(AppHost.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("操作失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void unreachableBackendGivesReadableError() {
        APIService closed = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(APIService.class);
        TestCall<BaseResponse<FollowListBean>> call = TestCall.run(c -> RetrofitClient.getInstance().requst(closed.mySubscribe(new HashMap<>()), c, null));
        assertEquals(ExceptionHandle.ERROR.NETWORD_ERROR, call.error.code);
        assertEquals("网络连接失败，请检查网络", call.error.message);
    }

    private static TestCall<BaseResponse<FollowListBean>> mySubscribe() {
        return TestCall.run(c -> UserMoudle.mySubscribe(c, null));
    }
}
