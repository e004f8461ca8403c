/*
 * Robolectric tests of the network layer below the screens, calling the request helpers directly
 * through TestCall against the stub backend. One test logs in, then replaces the stored user with
 * one that has only a nickname, and expects code 1000006 with the stored user cleared. The other
 * checks that codes such as 9003 and 5009 arrive in onSuccessResponse, with a toast only for the
 * second.
 */
package com.sollario.yitoutiao.http;

import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.AppHost;
import com.sollario.yitoutiao.PersonManagerActivityTest;
import com.sollario.yitoutiao.TestCall;
import com.sollario.yitoutiao.TestLogin;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The network layer the screens rest on: token header, login-expired answers, other codes. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @After
    public void tearDown() {
        // Clears the stored user so a login does not leak into later tests.
        UserVoUtil.cleanUserInfo(App.getInstance());
    }

    @Test
    public void tokenTravelsAndLoginExpiredClearsUser() {
        TestLogin.login();
        assertTrue(mySubscribe().response.isSuccess());

        UserVo stale = new UserVo();
        stale.setNickname("旧用户");
        UserVoUtil.saveUserInfo(stale);
        // The expired-login answer arrives as an error rather than a response, and carries the
        // code.
        assertEquals(1000006, mySubscribe().error.code);
        assertNull(UserVoUtil.getUserInfo());
    }

    @Test
    public void otherCodesReachOnSuccess() {
        // 000000 is sent as the SMS code for a fresh number; the answer still reaches
        // onSuccessResponse, with code 9003 and no toast.
        TestCall<BaseResponse<UserVo>> wrongCode = TestCall.run(c -> LoginMoudle.mobileLogin(TestLogin.newMobile(), "000000", null, c, null));
        assertEquals(9003, wrongCode.response.getCode());
        assertNull(ShadowToast.getLatestToast());

        TestCall<BaseResponse<VideoDetailBean>> failed = TestCall.run(c -> VideoMoudle.videoInfo("no-such-video", c, null));
        assertEquals(5009, failed.response.getCode());
        assertNull(failed.response.getResult());
        // The toast is waited for rather than read at once.
        assertTrue(AppHost.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("视频不存在", PersonManagerActivityTest.toast());
    }

    private static TestCall<BaseResponse<FollowListBean>> mySubscribe() {
        return TestCall.run(c -> UserMoudle.mySubscribe(c, null));
    }
}
