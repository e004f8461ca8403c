/*
 * Drives MainActivity's me tab under Robolectric and checks which card it shows when logged out,
 * when logged in and after an expired-login answer, and which screen each link opens. openMeTab
 * builds a new MainActivity each time and keeps the tab's root view in the field me. shown and
 * click both read that field, so each test calls openMeTab first and calls it again after any
 * login change. tearDown removes the user that TestLogin or the test stored, so the stored user
 * does not carry into the next test.
 */
package com.sollario.yitoutiao;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollario.yitoutiao.activity.AcountManagerActivity;
import com.sollario.yitoutiao.activity.LoginActivity;
import com.sollario.yitoutiao.activity.PersonManagerActivity;
import com.sollario.yitoutiao.activity.PrivateSettingActvity;
import com.sollario.yitoutiao.activity.WebActivity;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.LoginMoudle;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.fragment.MeFragment;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab (MeFragment as MainActivity's tab 2). */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * The MeFragment's view from the latest openMeTab. If no MeFragment is among the activity's
     * fragments it keeps its old value, or stays null, and shown and click then throw.
     */
    private View me;

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @After
    public void tearDown() {
        // Removes whatever user this test stored through UserVoUtil.
        UserVoUtil.cleanUserInfo(RuntimeEnvironment.getApplication());
    }

    /** Opens MainActivity on the me tab and keeps the tab's view. */
    private void openMeTab() {
        // setup() takes the activity through create, start, resume and visible, so the tab bar
        // exists when the next line looks it up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tg_bottom_tabs)).getChildAt(2).performClick();
        // Runs pending main-thread work after the tab click, so the fragment switch has taken
        // place before the fragment list is searched.
        AppHost.idleFor(300);
        // Other tabs' fragments are skipped. If more than one MeFragment is present, the last one
        // wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                me = fragment.getView();
            }
        }
    }

    private boolean shown(int id) {
        // Throws a NullPointerException if id is not in the tab's layout, because findViewById
        // then returns null.
        return me.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loggedOutShowsLoginCardAndLoggedInShowsUserFromBackend() throws Exception {
        // No user has been stored yet, so the first opening must show the login card.
        openMeTab();
        assertTrue(shown(R.id.constraint_login));
        assertFalse(shown(R.id.constraint_user));

        // The backend's copy differs from the stored one: the tab shows the backend's after its refresh.
        UserVo user = TestLogin.login();
        // A 16 by 16 JPEG of pure green (RGB 0x00ff00), written by writeJpeg into the app cache.
        String picture = PersonManagerActivityTest.writeJpeg("avatar.jpg", 0x00ff00).getPath();
        // These two calls change the user only on the backend. The check below shows the stored
        // copy still has the nickname from login, so the name shown later can only come from the
        // tab's own fetch.
        TestCall.<BaseResponse>ok(c -> LoginMoudle.editUser(null, null, "后台昵称", null, c, null));
        TestCall.<BaseResponse>ok(c -> LoginMoudle.uploadImage(picture, c, null));
        assertEquals(user.getNickname(), UserVoUtil.getUserInfo().getNickname());

        // A fresh MainActivity whose me tab refreshes the user. The wait polls until the name view
        // shows the backend's nickname.
        openMeTab();
        assertTrue(AppHost.waitFor(() -> "后台昵称".equals(((TextView) me.findViewById(R.id.tv_name)).getText().toString())));
        assertTrue(shown(R.id.constraint_user));
        assertFalse(shown(R.id.constraint_login));
        String url = UserVoUtil.getUserInfo().getHeadimgurl();
        // The URL is passed as the failure message, so a wrong prefix prints the URL that was
        // actually stored.
        assertTrue(url, url.startsWith(AppHost.backend.baseUrl() + "/media/avatar-"));
        // The header image's last Glide model equals the stored URL, so the view loaded the avatar
        // from the refreshed user and not a stale one.
        assertEquals(url, PersonManagerActivityTest.glideModel(me.findViewById(R.id.img_header)));
    }

    @Test
    public void loginExpiredAnswerSwitchesToLoginCard() {
        // A stored user whose token the backend does not know, so the tab's refresh gets an
        // expired-login answer.
        UserVo stale = new UserVo();
        stale.setUid("1");
        stale.setToken("unknown-token");
        UserVoUtil.saveUserInfo(stale);
        openMeTab();
        assertTrue(AppHost.waitFor(() -> shown(R.id.constraint_login)));
        assertFalse(shown(R.id.constraint_user));
        // The expired answer also clears the stored user, not just the visible card.
        assertNull(UserVoUtil.getUserInfo());
    }

    @Test
    public void linksOpenLoginSettingsProfileAndAgreements() {
        openMeTab();
        assertEquals(LoginActivity.class.getName(), click(R.id.constraint_login).getComponent().getClassName());
        // While logged out, the tv_user_aq row also leads to LoginActivity. After login, the same
        // row opens AcountManagerActivity instead (checked below).
        assertEquals(LoginActivity.class.getName(), click(R.id.tv_user_aq).getComponent().getClassName());
        assertEquals(PrivateSettingActvity.class.getName(), click(R.id.tv_ys_setting).getComponent().getClassName());
        Intent terms = click(R.id.tv_user_xy);
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        // Both agreement links open WebActivity. Here they are told apart only by the web_title
        // extra.
        assertEquals("《医头条用户协议》", terms.getStringExtra("web_title"));
        assertEquals("《医头条隐私政策》", click(R.id.tv_ystk).getStringExtra("web_title"));

        // The login only changes storage, so the tab is opened again in a new activity before the
        // logged-in links are clicked.
        TestLogin.login();
        openMeTab();
        assertEquals(AcountManagerActivity.class.getName(), click(R.id.tv_user_aq).getComponent().getClassName());
        assertEquals(PersonManagerActivity.class.getName(), click(R.id.constraint_user).getComponent().getClassName());
    }

    private Intent click(int id) {
        // Clicks the view, runs pending main-thread work, then takes the next started-activity
        // intent the application recorded. getNextStartedActivity removes that intent from
        // Robolectric's queue, so each intent is read once, and a click that starts nothing gives
        // null.
        me.findViewById(id).performClick();
        AppHost.idleFor(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
