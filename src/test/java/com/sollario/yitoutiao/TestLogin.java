package com.sollario.yitoutiao;

import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.LoginMoudle;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.util.UserVoUtil;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Logs a fresh user in through the app's own LoginMoudle calls and stores it as VfCodeActivity does.
 */
public final class TestLogin {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 9000000));

    private TestLogin() {
    }

    /** A mobile number no other test has used in this run. */
    public static String newMobile() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    public static UserVo login() {
        String mobile = newMobile();
        LoginMoudle.smsCode(mobile, null, null);
        assertTrue("sms code issued", AppHost.waitFor(() -> AppHost.backend.lastSmsCode(mobile) != null));
        UserVo user = TestCall.<BaseResponse<UserVo>>ok(c -> LoginMoudle.mobileLogin(mobile, AppHost.backend.lastSmsCode(mobile), null, c, null)).getResult();
        assertNotNull("logged in", user);
        UserVoUtil.saveUserInfo(user);
        return user;
    }
}
