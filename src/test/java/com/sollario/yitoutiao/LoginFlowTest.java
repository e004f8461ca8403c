/*
 * Tests the SMS login flow under Robolectric, with tearDown clearing any stored user. The first
 * test enters a fresh number in LoginActivity, replays the started intent into VfCodeActivity and
 * types the code the stub backend recorded, which logs in and finishes both screens. The second
 * test checks the phone field's 3-4-4 formatting and what the next button requires. The third test
 * advances the main looper's clock through the 60-second resend countdown and enters a wrong code.
 */
package com.sollario.yitoutiao;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sollario.yitoutiao.activity.LoginActivity;
import com.sollario.yitoutiao.activity.VfCodeActivity;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS login, LoginActivity then VfCodeActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @After
    public void tearDown() {
        UserVoUtil.cleanUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * For example "13812345678" becomes "138 1234 5678"; a number shorter than 7 characters makes
     * substring throw.
     */
    private static String spaced(String mobile) {
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    @Test
    public void rightCodeLogsInAndClosesTheFlow() {
        // A new number per test keeps the backend's recorded codes and users apart between tests.
        String mobile = TestLogin.newMobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.tv_next_step).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VfCodeActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the raw number and its spaced form as separate extras.
        assertEquals(mobile, next.getStringExtra("mobile"));
        assertEquals(spaced(mobile), next.getStringExtra("show_mobile"));

        VfCodeActivity code = Robolectric.buildActivity(VfCodeActivity.class, next).setup().get();
        TextView resend = code.findViewById(R.id.tv_vfcode);
        // The countdown starts at "60s" and keeps the resend button disabled while it runs.
        assertTrue(AppHost.waitFor(() -> "60s".equals(resend.getText().toString())));
        assertFalse(resend.isEnabled());
        assertEquals(spaced(mobile), ((TextView) code.findViewById(R.id.tv_phone)).getText().toString());

        ((EditText) code.findViewById(R.id.splitEdit2)).setText(AppHost.backend.lastSmsCode(mobile));
        assertTrue(AppHost.waitFor(UserVoUtil::isLogin));
        assertEquals(mobile, UserVoUtil.getUserInfo().getMobile());
        assertTrue(code.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneFieldFormatsAndNextNeedsThirteenCharactersConsentAndAValidNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText input = login.findViewById(R.id.et_input);
        TextView next = login.findViewById(R.id.tv_next_step);
        TextView hint = login.findViewById(R.id.tv_error_hint);
        // Ten digits format as "138 1234 567" (12 characters) and leave next disabled; the
        // eleventh digit makes 13 characters and enables it.
        input.setText("1381234567");
        assertEquals("138 1234 567", input.getText().toString());
        assertFalse(next.isEnabled());
        input.append("8");
        assertEquals("138 1234 5678", input.getText().toString());
        assertTrue(next.isEnabled());

        // Without consent nothing is checked or opened.
        next.performClick();
        assertEquals("请先阅读并同意协议！", PersonManagerActivityTest.toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        // This number has the right length, so next is enabled, but a click only shows the hint
        // and opens nothing.
        input.setText("12345678901");
        AppHost.idleFor(0);
        next.performClick();
        assertTrue(hint.isShown());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Editing the field hides the hint again.
        input.setText("1381234567");
        assertFalse(hint.isShown());
    }

    @Test
    public void countdownEndsResendStartsItAgainAndAWrongCodeClearsTheField() {
        String mobile = TestLogin.newMobile();
        // The intent is built by hand with both extras so the countdown can be tested without
        // going through LoginActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VfCodeActivity.class)
                .putExtra("mobile", mobile).putExtra("show_mobile", spaced(mobile));
        VfCodeActivity code = Robolectric.buildActivity(VfCodeActivity.class, intent).setup().get();
        TextView resend = code.findViewById(R.id.tv_vfcode);
        assertTrue(AppHost.waitFor(() -> "60s".equals(resend.getText().toString())));
        // One second of main-looper time moves the label from "60s" to "59s".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", resend.getText().toString());
        // Sixty more seconds pass the end of the countdown, which restores the label and enables
        // the button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", resend.getText().toString());
        assertTrue(resend.isEnabled());
        resend.performClick();
        assertTrue(AppHost.waitFor(() -> "60s".equals(resend.getText().toString())));
        assertFalse(resend.isEnabled());

        EditText field = code.findViewById(R.id.splitEdit2);
        // Picks a code that cannot match the real one: if the real code starts with "0" then
        // "111111" differs, and otherwise "000000" does.
        field.setText(AppHost.backend.lastSmsCode(mobile).startsWith("0") ? "111111" : "000000");
        // A wrong code clears the field, leaves the user logged out and keeps the screen open.
        assertTrue(AppHost.waitFor(() -> field.getText().length() == 0));
        assertFalse(UserVoUtil.isLogin());
        assertFalse(code.isFinishing());
    }
}
