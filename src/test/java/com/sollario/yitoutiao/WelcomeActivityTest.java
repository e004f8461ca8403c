/*
 * Robolectric tests of WelcomeActivity's first launch. The consent dialog must show before
 * anything starts. Agreeing writes two flags to the activity's SharedPreferences file and leads to
 * MainActivity. The agreement links open WebActivity while the dialog stays. A second build in the
 * same test reads the stored flags and skips the dialog.
 */
package com.sollario.yitoutiao;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sollario.yitoutiao.activity.WebActivity;
import com.sollario.yitoutiao.activity.WelcomeActivity;
import com.sollario.yitoutiao.base.SplashDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First run: the consent dialog of WelcomeActivity, the stored flags and the way on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void agreeStoresFlagsAndOpensMainThenLaterLaunchGoesStraightOn() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof SplashDialog && consent.isShowing());
        // getNextStartedActivity consumes the recorded start, so null here means nothing was
        // started while the dialog waits for consent.
        assertNull("nothing starts before the consent", shadowOf(app).getNextStartedActivity());

        click(consent.findViewById(R.id.tv_agreement));
        assertFalse(consent.isShowing());
        SharedPreferences sp = app.getSharedPreferences(WelcomeActivity.spFileName, 0);
        // The defaults passed are the opposite of the expected values, so a missing key fails both
        // checks.
        assertFalse(sp.getBoolean("first_open", true));
        assertTrue(sp.getBoolean("agree_privacy", false));
        assertMainStarted();

        // ShadowDialog.reset clears the latest dialog, so the null check below can only see a
        // dialog from the second launch.
        ShadowDialog.reset();
        // The preferences written by the first launch persist within the test, so this launch
        // reads first_open as false.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertNull("no dialog on a later launch", ShadowDialog.getLatestDialog());
        assertMainStarted();
    }

    @Test
    public void agreementLinksOpenWebActivityWithTheirTitles() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();

        click(consent.findViewById(R.id.tv_user_agreement));
        Intent user = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("用户协议", user.getStringExtra("web_title"));

        click(consent.findViewById(R.id.tv_private_statement));
        // Each getNextStartedActivity call takes the next recorded intent, so the two links are
        // checked in the order they were clicked.
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私权声明", privacy.getStringExtra("web_title"));
        assertTrue("the dialog stays until agreed", consent.isShowing());
    }

    /** Butter Knife's click listener takes one click a main-loop turn: the turn is run after each click. */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void assertMainStarted() {
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        assertTrue("MainActivity after the timer",
                AppHost.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
