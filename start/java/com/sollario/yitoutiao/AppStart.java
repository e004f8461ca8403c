/*
 * Runs a single Robolectric test that walks the app's first launch one screen at a time and uses
 * AppHost to set up the backend, wait and print. Each step depends on the dialog, intent or
 * activity that the step before it left behind, so the steps must run in this order.
 */
package com.sollario.yitoutiao;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.sollario.yitoutiao.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (mvn test -Pstart): the stub backend on a localhost port, then the app in Robolectric
 * from its launcher, WelcomeActivity, through the first-run consent to MainActivity and its three tabs,
 * printing what each screen holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {

    @Test
    public void start() {
        System.out.println("stub backend: " + AppHost.setUp().baseUrl());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // getLatestDialog returns the dialog most recently shown, which here is the one that
        // WelcomeActivity's setup() opened. If no dialog was shown it returns null, and the next
        // line would throw.
        Dialog consent = ShadowDialog.getLatestDialog();
        AppHost.show("WelcomeActivity consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.tv_agreement).performClick();

        // The lambda cannot assign a local variable, so it stores the intent it polls for in this
        // one-element array.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from Robolectric's record. The
        // intent is therefore read once inside the wait and kept in next[0].
        AppHost.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Robolectric records a started activity without launching it, so MainActivity is built
        // here by hand from the captured intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        AppHost.idleFor(3000);
        AppHost.show("MainActivity video tab", main);

        ViewGroup tabs = main.findViewById(R.id.tg_bottom_tabs);
        tabs.getChildAt(1).performClick();
        // Idling the main looper runs the work that the tab click posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.idleFor(3000);
        AppHost.show("MainActivity find tab", main);
        tabs.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.idleFor(1000);
        AppHost.show("MainActivity me tab", main);
        welcome.finish();
    }
}
