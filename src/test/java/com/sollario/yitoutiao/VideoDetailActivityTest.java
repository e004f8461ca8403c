/*
 * Robolectric tests that drive VideoDetailActivity against the stub backend and check both the
 * screen and what the backend reports afterwards. Each test opens the screen with the feed's
 * VideoBean for a given id as the item_data extra, then waits for the empty view to hide. Backend
 * reads go through TestCall, so each one blocks until its callback runs. Taps run the main looper
 * for 300 ms so the click's request can come back. setUp starts or reuses the stub backend before
 * each test, and tearDown clears any stored user so a login does not carry into the next test.
 */
package com.sollario.yitoutiao;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.yitoutiao.activity.LoginActivity;
import com.sollario.yitoutiao.activity.VideoDetailActivity;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.bean.VideoDetailBean;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video detail — plays, detail by author type, like once, favourite and follow toggles,
 * recommendations switch in place, login prompt when logged out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VideoDetailActivityTest {

    /**
     * Set by open; a second open replaces it, so the helpers read the screen that was built last.
     */
    private VideoDetailActivity activity;

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @After
    public void tearDown() {
        UserVoUtil.cleanUserInfo(App.getInstance());
    }

    /** The feed's VideoBean with this id, as the backend sends it. */
    private static VideoBean feedVideo(String videoId) {
        // Asks for the feed of type 9999 and picks the entry by id; get() throws if the id is not
        // in that answer, so only ids the backend returns there can be opened.
        BaseResponse<List<VideoBean>> feed = TestCall.ok(l -> VideoMoudle.videoList(null, "0", "0", "9999", l, null));
        return feed.getResult().stream().filter(v -> v.getVideoId().equals(videoId)).findFirst().get();
    }

    /** The detail the backend now gives the current user. */
    private static VideoDetailBean backendDetail(String videoId) {
        // Reads the backend's current state rather than the screen, so assertions can confirm that
        // a tap really reached the server.
        BaseResponse<VideoDetailBean> detail = TestCall.ok(l -> VideoMoudle.videoInfo(videoId, l, null));
        return detail.getResult();
    }

    private void open(String videoId) {
        Intent intent = new Intent(App.getInstance(), VideoDetailActivity.class).putExtra("item_data", feedVideo(videoId));
        activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // The empty view going GONE is taken as the sign that the detail request returned and was
        // bound; otherwise the assertion fails after ten seconds.
        assertTrue("detail shown", AppHost.waitFor(() -> view(R.id.mEmpty_view).getVisibility() == View.GONE));
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        view(id).performClick();
        // The 300 ms of looper running lets the click's background request answer and its callback
        // run before the caller checks the result.
        AppHost.idleFor(300);
    }

    private int icon(int id) {
        // Compares icons by the resource id that the Robolectric shadow records for the drawable
        // it was created from.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsShowsTheDoctorAndSwitchesToARecommendationInPlace() {
        open("5001");
        VideoView player = view(R.id.video_view);
        // AppHost.setUp gives the shadow MediaPlayer media info for every source, which is what
        // lets the player reach this state.
        assertTrue("playing", AppHost.waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING));
        assertEquals("高血压患者的日常血压监测", text(R.id.tv_video_title));
        // For 5001 only the doctor header shows; the hospital and media headers must stay hidden.
        assertEquals(View.VISIBLE, view(R.id.rl_doctor).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_hospital).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_media).getVisibility());
        assertEquals("张明远", text(R.id.tv_doctor_title));
        assertEquals("擅长：高血压、冠心病的诊治", text(R.id.tv_instruction));

        RecyclerView recommendations = view(R.id.mRecyclerVeiw);
        assertTrue(AppHost.waitFor(() -> recommendations.getChildCount() > 0));
        // Clicking the first recommendation should swap the video inside this activity: the title
        // changes and no new activity is started.
        recommendations.getChildAt(0).performClick();
        assertTrue("switched", AppHost.waitFor(() -> text(R.id.tv_video_title).equals("冠心病的早期信号")));
        assertTrue("playing", AppHost.waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING));
        // getNextStartedActivity returns null when nothing was started since the screen was built.
        assertNull("same screen", shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void headerFollowsTheAuthorType() {
        open("5003");
        assertEquals(View.VISIBLE, view(R.id.rl_hospital).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_doctor).getVisibility());
        assertEquals("示例市第一人民医院", text(R.id.tv_hospital_title));

        // Reopening builds a second activity and replaces the field, so the checks that follow
        // read 5004's screen.
        open("5004");
        assertEquals(View.VISIBLE, view(R.id.rl_media).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_doctor).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_hospital).getVisibility());
        assertEquals("健康科普说", text(R.id.tv_auther_name));
        assertEquals(View.GONE, view(R.id.ll_instruction).getVisibility());
    }

    @Test
    public void likeCountsOnceFavouriteAndFollowToggle() {
        // Like, favourite and follow are tested with a logged-in user, so a fresh one is created
        // and stored first.
        TestLogin.login();
        // The vote count is read before opening, so the +1 is checked against whatever earlier
        // tests left: if the backend says 12, it must say 13 after the like and still 13 after the
        // second tap.
        int votes = Integer.parseInt(backendDetail("5002").getVoteNum());
        open("5002");
        assertEquals(R.mipmap.icon_like_n, icon(R.id.img_like));

        tap(R.id.img_like);
        assertTrue(AppHost.waitFor(() -> icon(R.id.img_like) == R.mipmap.icon_like_p));
        assertEquals(String.valueOf(votes + 1), backendDetail("5002").getVoteNum());
        // An unchanged toast count across the second tap is taken as the sign that no second like
        // was sent.
        int toasts = ShadowToast.shownToastCount();
        tap(R.id.img_like);
        assertEquals("no second like sent", toasts, ShadowToast.shownToastCount());
        assertEquals(String.valueOf(votes + 1), backendDetail("5002").getVoteNum());

        tap(R.id.img_collection);
        assertTrue(AppHost.waitFor(() -> icon(R.id.img_collection) == R.mipmap.iocn_collection_p));
        // The flags come back as strings, "1" for set and "0" for cleared.
        assertEquals("1", backendDetail("5002").getFavoriteFlg());
        tap(R.id.img_collection);
        assertTrue(AppHost.waitFor(() -> icon(R.id.img_collection) == R.mipmap.iocn_collection_n));
        assertEquals("0", backendDetail("5002").getFavoriteFlg());

        assertEquals("关注", text(R.id.tv_follow));
        tap(R.id.tv_follow);
        assertTrue(AppHost.waitFor(() -> text(R.id.tv_follow).equals("已关注")));
        assertEquals("1", backendDetail("5002").getAuthorInfo().getAuthorSubscribeFlag());
        tap(R.id.tv_follow);
        assertTrue(AppHost.waitFor(() -> text(R.id.tv_follow).equals("关注")));
        assertEquals("0", backendDetail("5002").getAuthorInfo().getAuthorSubscribeFlag());
    }

    /**
     * Runs without TestLogin, so each of the three actions should prompt instead of sending a
     * request.
     */
    @Test
    public void loggedOutTapsAskForLogin() {
        open("5001");
        for (int id : new int[]{R.id.img_like, R.id.img_collection, R.id.tv_follow}) {
            tap(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("请登录后进行访问"));
            // Cancelling must close the dialog, so the next loop pass reads the new dialog its own
            // tap opened from getLatestDialog.
            PersonManagerActivityTest.clickText(dialog.getWindow().getDecorView(), "取消");
            assertFalse(dialog.isShowing());
        }

        // Confirm (the dialog's title also reads 确定; the action comes last) opens the login screen.
        tap(R.id.tv_follow);
        ArrayList<View> confirm = new ArrayList<>();
        // findViewsWithText collects every view whose text matches, in tree order, and the last
        // match is the one clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(confirm.size() - 1).performClick();
        // Robolectric records the start instead of launching, so the test only checks which
        // activity the intent targets.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
