/*
 * Opens WebActivity with the intent IntentUtil.startWebActivity builds from a plain host activity,
 * then checks the title bar, the URL the WebView was asked to load, the bundled asset behind that
 * URL and the back button.
 */
package com.sollario.yitoutiao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollario.yitoutiao.activity.WebActivity;
import com.sollario.yitoutiao.constant.Const;
import com.sollario.yitoutiao.util.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Agreement and asset pages open in WebActivity with their title; the back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    private WebActivity open(String url, String title) {
        // A bare Activity only records the start; its intent is then used to build WebActivity
        // directly, since Robolectric does not launch started activities.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.startWebActivity(from, url, title);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void agreementPageLoadsWithItsTitleAndBackCloses() throws Exception {
        WebActivity activity = open(Const.CANCELLATION_LINK, "注销协议");
        assertEquals("注销协议", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(Const.CANCELLATION_LINK, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The asset page the link names is bundled with the app.
        String asset = Uri.parse(Const.CANCELLATION_LINK).getPath().replaceFirst("^/+android_asset/", "");
        try (InputStream in = activity.getAssets().open(asset)) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("注销"));
        }
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
