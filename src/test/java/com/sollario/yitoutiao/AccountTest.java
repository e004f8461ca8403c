/*
 * Drives the account-management screens under Robolectric, starting each test with a user logged
 * in through TestLogin. Each destructive action opens a dialog, which is first dismissed with 取消
 * to show the user survives, then reopened and accepted with 确定. Logout is checked through the
 * AnyEvent a registered Subscriber records, the cleared stored user and which activities finish.
 * Cancellation is checked through the consent checkbox gate, the agreement page intent, both
 * screens finishing, and the backend rejecting a call made as the old user. tearDown clears the
 * stored user so no test inherits a login.
 */
package com.sollario.yitoutiao;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.sollario.yitoutiao.Event.EventType;
import com.sollario.yitoutiao.activity.AcountManagerActivity;
import com.sollario.yitoutiao.activity.CancellationAcountActivity;
import com.sollario.yitoutiao.activity.WebActivity;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.LoginMoudle;
import com.sollario.yitoutiao.bean.AnyEvent;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.sollario.yitoutiao.WelcomeActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logout and account cancellation (AcountManagerActivity, CancellationAcountActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Records the type of the last AnyEvent posted. */
    public static class Subscriber {
        /**
         * Stays -1 if nothing is posted while the subscriber is registered, so a logout that posts
         * no event fails the type assertion.
         */
        int type = -1;

        /**
         * Each event overwrites the field, so only the last AnyEvent posted during registration is
         * kept.
         */
        @Subscribe
        public void onEvent(AnyEvent event) {
            type = event.getType();
        }
    }

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @After
    public void tearDown() {
        UserVoUtil.cleanUserInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Asserting isShowing first makes a click that opened no dialog fail here, instead of tapping
     * an older, already dismissed dialog that getLatestDialog may still return.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        PersonManagerActivityTest.clickText(dialog.getWindow().getDecorView(), "确定");
    }

    /** 取消 closes the dialog and keeps the user. */
    private static void cancel() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        PersonManagerActivityTest.clickText(dialog.getWindow().getDecorView(), "取消");
        // The dialog must close and the stored user must remain, which proves 取消 does not log out.
        assertFalse(dialog.isShowing());
        assertNotNull(UserVoUtil.getUserInfo());
    }

    @Test
    public void logoutClearsUserKeepsMainActivityAndPostsEvent() {
        TestLogin.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        AcountManagerActivity account = Robolectric.buildActivity(AcountManagerActivity.class).setup().get();
        View logout = account.findViewById(R.id.btn_login_out);
        // The button starts enabled only because TestLogin.login ran first; the last assertion
        // checks the logged-out case.
        assertTrue(logout.isEnabled());
        Subscriber subscriber = new Subscriber();
        // Registered before the click so the post is captured, and unregistered right after the
        // confirm so the subscriber does not stay on the shared default bus for later tests.
        EventBus.getDefault().register(subscriber);
        click(logout);
        // The second click checks that the dialog can be opened again after a cancel.
        cancel();
        click(logout);
        confirm();
        EventBus.getDefault().unregister(subscriber);
        assertEquals(EventType.EVENT_LOGIN_OUT, subscriber.type);
        assertNull(UserVoUtil.getUserInfo());
        assertTrue(account.isFinishing());
        // MainActivity was created before the logout and must stay alive: logout finishes only the
        // account screen.
        assertFalse(main.isFinishing());
        assertFalse(logout.isEnabled());
        // Logged out, the screen opens with the button off.
        assertFalse(Robolectric.buildActivity(AcountManagerActivity.class).setup().get().findViewById(R.id.btn_login_out).isEnabled());
    }

    @Test
    public void cancellationNeedsTheBoxThenDestroysTheAccount() {
        UserVo user = TestLogin.login();
        AcountManagerActivity account = Robolectric.buildActivity(AcountManagerActivity.class).setup().get();
        click(account.findViewById(R.id.rl_cancellation_acount));
        // Robolectric does not launch started activities, so the captured intent is replayed into
        // a new controller to open the cancellation screen.
        Intent intent = shadowOf(account).getNextStartedActivity();
        CancellationAcountActivity cancel = Robolectric.buildActivity(CancellationAcountActivity.class, intent).setup().get();

        // With the consent box unchecked, next shows a toast and opens no dialog.
        click(cancel.findViewById(R.id.btn_next));
        assertEquals("请勾选注销协议！", PersonManagerActivityTest.toast());
        assertNull(ShadowDialog.getLatestDialog());

        click(cancel.findViewById(R.id.tv_cancellation_acount));
        Intent web = shadowOf(cancel).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:////android_asset/cancellation.html", web.getStringExtra("web_url"));

        ((CheckBox) cancel.findViewById(R.id.cb_check)).setChecked(true);
        click(cancel.findViewById(R.id.btn_next));
        cancel();
        click(cancel.findViewById(R.id.btn_next));
        confirm();
        // The stored user clears only after the asynchronous cancellation result arrives, so this
        // waits instead of asserting at once.
        assertTrue(AppHost.waitFor(() -> UserVoUtil.getUserInfo() == null));
        assertTrue(cancel.isFinishing());
        assertTrue(account.isFinishing());

        // The backend no longer knows the old token.
        UserVoUtil.saveUserInfo(user);
        // With the old user saved again, its next call is sent as that user, and the backend
        // answers with error code 1000006.
        assertEquals(1000006, TestCall.<BaseResponse>run(c -> LoginMoudle.editUser(null, null, "昵称", null, c, null)).error.code);
    }
}
