/*
 * Robolectric tests of the video feed shown in MainActivity's first tab, a paging RecyclerView
 * (vp2) whose pages are Tiktok3Adapter rows. setUp builds MainActivity and waits until the first
 * page holds 20 items and position 0 plays, so every test starts from that state. The frames
 * helper advances the main looper's clock in 100 ms steps, which scrolling and refresh animations
 * need; AppHost.waitFor only runs what is already due. tearDown clears the stored user so a login
 * in one test does not carry into the next.
 */
package com.sollario.yitoutiao;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sollario.yitoutiao.activity.DoctorHomeActivity;
import com.sollario.yitoutiao.adapter.Tiktok3Adapter;
import com.sollario.yitoutiao.bean.AuthorInfoBean;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.util.UserVoUtil;
import com.sollario.yitoutiao.util.cache.PreloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import xyz.doikki.videoplayer.player.VideoView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video feed: VideoFragment as MainActivity's tab 0 (typeId "9999").
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppHost.setUp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.vp2);
        // 20 is the size of page 0 from the stub backend; load-more later brings it to 25.
        assertTrue("first page", AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20));
        assertTrue("first item plays", AppHost.waitFor(() -> playing(0)));
    }

    @After
    public void tearDown() {
        UserVoUtil.cleanUserInfo(main);
    }

    @Test
    public void feedPlaysSwipesRefreshesAndLoadsMore() {
        // smoothScrollToPosition animates over frames, so frames, which moves the looper clock, is
        // used to let it finish.
        list.smoothScrollToPosition(1);
        assertTrue("swipe plays the next", frames(() -> playing(1)));

        SmartRefreshLayout refresh = main.findViewById(R.id.mSmartRefreshLayout);
        int[] inserted = new int[2];
        // The observer records the last insertion, so the test can tell that load-more appended
        // after the existing 20 items rather than replacing them.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        refresh.autoLoadMore();
        // With 20 items before and 25 after, page 1 holds 5 items inserted at position 20.
        assertTrue("page 1 appended", frames(() -> list.getAdapter().getItemCount() == 25));
        assertEquals("page 1 inserted after page 0", 20, inserted[0]);
        assertEquals(5, inserted[1]);

        // Waits for load-more to finish and the layout to go idle before pulling to refresh.
        assertTrue(frames(() -> refresh.getState() == RefreshState.None));
        // Pull-to-refresh is reached from the first page.
        list.smoothScrollToPosition(0);
        assertTrue("swipe back plays the first", frames(() -> playing(0)));
        refresh.autoRefresh();
        // The count dropping from 25 back to 20 shows that the refresh replaced the list with page
        // 0 instead of appending.
        assertTrue("refresh reloads page 0", frames(() -> list.getAdapter().getItemCount() == 20));
        String first = ((List<VideoBean>) ReflectionHelpers.getField(list.getAdapter(), "mVideoBeans")).get(0).getVideoUrl();
        // mVideoBeans is read by reflection with an unchecked cast; the player may hold either the
        // raw URL or PreloadManager's play URL for it, so either one counts as page 0's video.
        List<String> urls = Arrays.asList(first, PreloadManager.getInstance(main).getPlayUrl(first));
        assertTrue("page 0's video plays after the refresh", frames(() -> playing(0)
                && urls.contains(ReflectionHelpers.getField(holder(0).mPlayerContainer.getChildAt(0), "mUrl"))));
    }

    @Test
    public void avatarOpensTheAuthorHomeAndFollowNeedsLoginThenFlips() {
        // holder(0) is not null here, since setUp waited for position 0 to play.
        Tiktok3Adapter.ViewHolder row = holder(0);
        row.mHeaderImage.performClick();
        Intent home = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DoctorHomeActivity.class.getName(), home.getComponent().getClassName());
        AuthorInfoBean author = home.getParcelableExtra("item_data");
        String type = home.getStringExtra("key_words");
        assertEquals(row.mTvName.getText().toString(), author.getAuthorName());
        // The tapped row's position, 0, is expected as the index extra.
        assertEquals(0, home.getIntExtra("index", -1));

        row.mRoundButton.performClick();
        // Runs queued main-looper work so the prompt toast is shown before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("请登录后进行访问", PersonManagerActivityTest.toast());
        assertEquals("+关注", row.mRoundButton.getText().toString());

        // The same row is reused after login, so the next click goes through with the stored user.
        TestLogin.login();
        row.mRoundButton.performClick();
        assertTrue(AppHost.waitFor(() -> "已关注".equals(row.mRoundButton.getText().toString())));
        // backendAuthor is asked with the author id and the key_words type from the home intent,
        // confirming that the follow reached the backend.
        assertEquals("1", DoctorHomeActivityTest.backendAuthor(author.getAuthorId(), type).getAuthorInfo().getAuthorSubscribeFlag());
        row.mRoundButton.performClick();
        assertTrue(AppHost.waitFor(() -> "+关注".equals(row.mRoundButton.getText().toString())));
        assertEquals("0", DoctorHomeActivityTest.backendAuthor(author.getAuthorId(), type).getAuthorInfo().getAuthorSubscribeFlag());
    }

    private Tiktok3Adapter.ViewHolder holder(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null for positions that are not laid out or that hold another holder type, which
        // callers treat as not ready yet.
        return holder instanceof Tiktok3Adapter.ViewHolder ? (Tiktok3Adapter.ViewHolder) holder : null;
    }

    /** The shared player sits in the page's container, playing, with the cover hidden. */
    private boolean playing(int position) {
        Tiktok3Adapter.ViewHolder holder = holder(position);
        if (holder == null) {
            return false;
        }
        View player = holder.mPlayerContainer.getChildAt(0);
        return player instanceof VideoView && ((VideoView) player).getCurrentPlayState() == VideoView.STATE_PLAYING
                && holder.mThumb.getVisibility() == View.GONE;
    }

    /** Pulls to refresh; answers whether the layout then comes back to its idle state. */
    static boolean refreshEnds(SmartRefreshLayout refresh) {
        // If autoRefresh returns false, the method answers false at once without waiting.
        return refresh.autoRefresh() && frames(() -> refresh.getState() == RefreshState.None);
    }

    /** Runs 100 ms frames of the main looper until the condition holds or ten seconds pass. */
    static boolean frames(BooleanSupplier condition) {
        // The deadline is wall-clock time while each step moves the looper clock by 100 ms; the 20
        // ms AppHost.idleFor between steps gives background responses real time to arrive.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            AppHost.idleFor(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
