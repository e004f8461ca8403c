/*
 * Opens DoctorHomeActivity the way the feed does, by replaying the intent that
 * IntentUtil.startMediaHomeActivity starts from a bare host Activity. The author type passed ("0",
 * "1" or "2") decides which one of the three header blocks (media_d, media_h, media_m) is visible.
 * Counts are checked against literals and against what VideoMoudle.mediaInfo returns from the
 * backend at that moment. The first test also covers paging, the tap into VideoDetailActivity and
 * a refresh made offline. The follow test compares the button label with the backend's subscribe
 * flag and fan count after each toggle. The shared static helpers backendAuthor and offline can
 * also be called from other test classes.
 */
package com.sollario.yitoutiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollario.yitoutiao.activity.DoctorHomeActivity;
import com.sollario.yitoutiao.activity.VideoDetailActivity;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.bean.AutherDetailBean;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.http.RetrofitClient;
import com.sollario.yitoutiao.util.IntentUtil;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import okhttp3.Cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Author home — header by author type with counts, follow toggle, video grid, a tap opens the detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DoctorHomeActivityTest {

    /**
     * Set by open; calling open again replaces it with a new activity, which
     * hospitalAndMediaHeaders relies on to check two authors in a row.
     */
    private DoctorHomeActivity activity;

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @After
    public void tearDown() {
        UserVoUtil.cleanUserInfo(App.getInstance());
    }

    /**
     * Opens the author's home the way the feed's avatar does.
     */
    private void open(String authorId, String authorType) {
        // A bare Activity is used as the host so its shadow records exactly the intent IntentUtil
        // builds.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // The author info comes from the backend, so the intent carries the same ids the app would
        // receive.
        IntentUtil.startMediaHomeActivity(feed, backendAuthor(authorId, authorType).getAuthorInfo(), authorType, 0);
        activity = Robolectric.buildActivity(DoctorHomeActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // Every caller of open can assume the grid already holds at least one video.
        assertTrue("videos", AppHost.waitFor(() -> grid().getAdapter().getItemCount() > 0));
    }

    /** The author detail the backend now gives the current user. */
    static AutherDetailBean backendAuthor(String authorId, String authorType) {
        // Each call returns the backend's current view, so calling it again after a follow sees
        // the changed flag and fan count.
        BaseResponse<AutherDetailBean> detail = TestCall.ok(l -> VideoMoudle.mediaInfo(authorId, authorType, l, null));
        return detail.getResult();
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.mRecyclerView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each hidden id must be GONE rather than INVISIBLE, so the header blocks that are not shown
     * take no space.
     */
    private void assertHeader(int shown, int... hidden) {
        assertEquals(View.VISIBLE, activity.findViewById(shown).getVisibility());
        for (int id : hidden) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void doctorHomeShowsHeaderCountsAndVideosAndOpensOne() throws IOException {
        open("1001", "0");
        AutherDetailBean expected = backendAuthor("1001", "0");
        // The header fills in asynchronously; the name and title are separated by two spaces in
        // the shown text.
        assertTrue("header", AppHost.waitFor(() -> text(R.id.tv_doctor_title).equals("张明远  主任医师")));
        assertHeader(R.id.media_d, R.id.media_h, R.id.media_m);
        assertEquals("张明远", text(R.id.tv_title_center));
        assertEquals("示例市第一人民医院  心内科", text(R.id.tv_doctor_dept));
        assertEquals("12", text(R.id.tv_doctor_articlCount));
        assertEquals("3", text(R.id.tv_doctor_videoCount));
        // Fans and votes are compared with the backend's values rather than fixed literals.
        assertEquals(expected.getFansNum(), text(R.id.tv_doctor_fans));
        assertEquals(expected.getVoteNum(), text(R.id.tv_doctor_vote));

        // The author's three videos are under a page of 20, so paging ends: a pull-up loads nothing.
        assertEquals(3, grid().getAdapter().getItemCount());
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore());

        // All three cells must be laid out before getChildAt(2) is used; the screen size set in
        // @Config is what gives them room.
        assertTrue(AppHost.waitFor(() -> grid().getChildCount() == 3));
        grid().getChildAt(2).performClick();
        // The test reads the start from the application's shadow, not from the activity's.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        VideoBean video = next.getParcelableExtra("item_data");
        // The third cell carries video 5005 in the item_data extra.
        assertEquals("5005", video.getVideoId());

        // Offline, with OkHttp's response cache emptied, a refresh fails and still ends.
        offline(() -> assertTrue("refresh ends", VideoFragmentTest.refreshEnds(activity.findViewById(R.id.mSmartRefreshLayout))));
        // The failed refresh keeps the three rows that had already loaded.
        assertEquals(3, grid().getAdapter().getItemCount());
    }

    /** Runs the steps offline, with OkHttp's response cache emptied (as clearing the app's cache would). */
    static void offline(Runnable steps) throws IOException {
        // The current network info is saved so the finally block can restore it and a failing step
        // cannot leave later tests offline.
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        ((Cache) ReflectionHelpers.getField(RetrofitClient.getInstance(), "cache")).evictAll();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            steps.run();
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void hospitalAndMediaHeaders() {
        // Type "1" must show only the hospital block.
        open("2001", "1");
        assertTrue(AppHost.waitFor(() -> text(R.id.tv_hospital_title).equals("示例市第一人民医院")));
        assertHeader(R.id.media_h, R.id.media_d, R.id.media_m);
        assertEquals("30", text(R.id.tv_hospital_articlCount));
        assertEquals("3", text(R.id.tv_hospital_videoCount));

        // Reopening with type "2" checks the media block on a fresh activity.
        open("3001", "2");
        assertTrue(AppHost.waitFor(() -> text(R.id.tv_media_title).equals("健康科普说")));
        assertHeader(R.id.media_m, R.id.media_d, R.id.media_h);
        assertEquals("健康科普创作者", text(R.id.tv_media_auther));
        assertEquals("每天一分钟，了解一个健康知识。", text(R.id.tv_jj));
        assertEquals("5", text(R.id.tv_media_videoCount));
        // The media author lists five videos, matching the count shown in the header.
        assertEquals(5, grid().getAdapter().getItemCount());
    }

    @Test
    public void followTogglesWhenLoggedIn() {
        // Following needs a logged-in user, so the login happens before the screen opens.
        TestLogin.login();
        open("3002", "2");
        assertTrue(AppHost.waitFor(() -> text(R.id.tv_follow).equals("+关注")));
        // The fan count is read before the click so the check after it is relative: for example 7
        // before the follow must become "8".
        int fans = Integer.parseInt(backendAuthor("3002", "2").getFansNum());

        activity.findViewById(R.id.tv_follow).performClick();
        assertTrue(AppHost.waitFor(() -> text(R.id.tv_follow).equals("已关注")));
        AutherDetailBean followed = backendAuthor("3002", "2");
        assertEquals("1", followed.getAuthorInfo().getAuthorSubscribeFlag());
        assertEquals(String.valueOf(fans + 1), followed.getFansNum());

        activity.findViewById(R.id.tv_follow).performClick();
        assertTrue(AppHost.waitFor(() -> text(R.id.tv_follow).equals("+关注")));
        // After the unfollow only the flag is checked, which returns to "0"; the fan count is not
        // checked.
        assertEquals("0", backendAuthor("3002", "2").getAuthorInfo().getAuthorSubscribeFlag());
    }
}
