/*
 * Opens MainActivity, taps bottom tab 1, and picks the root views of FindFragment and
 * VideoFragment out of the fragment manager into fields that the helpers share. The first test
 * covers the suggested-doctor header, the author-home intents from the header and from a row,
 * inline playback moving between rows, and paging with load-more and refresh. The second test
 * stops the stub backend before opening, checks that both fragments show their error and retry
 * views, then restarts the backend on the same port and taps each retry. The helpers scroll rows
 * into layout, read the author-home intent and find visible text views.
 */
package com.sollario.yitoutiao;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sollario.yitoutiao.activity.DoctorHomeActivity;
import com.sollario.yitoutiao.bean.AuthorInfoBean;
import com.sollario.yitoutiao.fragment.FindFragment;
import com.sollario.yitoutiao.fragment.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubbackend.StubBackend;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Find tab: FindFragment as MainActivity's tab 1.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    /**
     * All five fields are filled by open() and are valid only after it has run.
     */
    private MainActivity main;
    private View find;
    private View feed;
    private RecyclerView list;
    private RecyclerView header;

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @Test
    public void doctorsAndVideosLoadRowsPlayInlineAndOpenTheAuthorHome() {
        open();
        assertTrue("suggested doctors", AppHost.waitFor(() -> header.getChildCount() == 3));
        // 21 is one header position plus the first page of 20; with nothing listed the count is 1,
        // as the backend-down test shows.
        assertTrue("first page under the header", AppHost.waitFor(() -> list.getAdapter().getItemCount() == 21));

        View doctor = header.getChildAt(0);
        doctor.performClick();
        // The author home is started for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent home = authorHome();
        AuthorInfoBean author = home.getParcelableExtra("item_data");
        assertEquals(((TextView) doctor.findViewById(R.id.tv_name)).getText().toString(), author.getAuthorName());
        assertNotNull(author.getAuthorId());
        // key_words carries the author type: "0" here, the same type DoctorHomeActivityTest opens
        // with a doctor header.
        assertEquals("0", home.getStringExtra("key_words"));

        // Position 0 is the header, so position 1 is the first video row.
        View row = scrollTo(1);
        row.findViewById(R.id.player_container).performClick();
        assertTrue("plays inline", AppHost.waitFor(() -> playing(row)));
        // The player is the container's first child; the reference is kept to check it after its
        // row scrolls away.
        VideoView player = (VideoView) ((ViewGroup) row.findViewById(R.id.player_container)).getChildAt(0);
        // Moving to row 3 must stop the player of row 1 and detach it from its container.
        View next = scrollTo(3);
        assertTrue("released when its row leaves", AppHost.waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_IDLE));
        assertNull(player.getParent());
        next.findViewById(R.id.player_container).performClick();
        assertTrue("plays in the next row tapped", AppHost.waitFor(() -> playing(next)));

        // Tapping the title also opens the author home, for the author of that row.
        next.findViewById(R.id.tv_title).performClick();
        String content = ((TextView) next.findViewById(R.id.tv_content)).getText().toString();
        Intent rowHome = authorHome();
        AuthorInfoBean rowAuthor = rowHome.getParcelableExtra("item_data");
        // A hospital has no title or department: its row shows the name alone.
        assertEquals("1", rowHome.getStringExtra("key_words"));
        assertEquals(rowAuthor.getAuthorName(), content);

        SmartRefreshLayout refresh = find.findViewById(R.id.mSmartRefreshLayout);
        // Loading page 1 appends 5 rows, so the count goes from 21 to 26.
        refresh.autoLoadMore();
        assertTrue("page 1 appended", VideoFragmentTest.frames(() -> list.getAdapter().getItemCount() == 26));
        // Waits for the load-more to finish before the refresh starts.
        assertTrue(VideoFragmentTest.frames(() -> refresh.getState() == RefreshState.None));
        refresh.autoRefresh();
        // A refresh replaces the rows instead of appending them, so the count returns to 21.
        assertTrue("refresh reloads page 0", VideoFragmentTest.frames(() -> list.getAdapter().getItemCount() == 21));
    }

    /** The video tab (VideoFragment) shares the case: its first page fails too and has its own retry. */
    @Test
    public void backendDownShowsRetryThatReloads() {
        // The port is saved so the backend can be restarted where the app already sends its
        // requests.
        int port = AppHost.backend.port();
        // Stopping before open makes the very first requests of both fragments fail.
        AppHost.backend.stop();
        View findRetry;
        View feedRetry;
        try {
            open();
            // withText only finds views that are shown, so hidden copies of these labels do not
            // count.
            assertTrue("error view", AppHost.waitFor(() -> withText(find, "点击重试") != null && withText(feed, "点击重试") != null));
            assertNotNull(withText(find, "网络错误"));
            assertNotNull(withText(feed, "网络错误"));
            // Only the header position remains, as nothing loaded.
            assertEquals("nothing listed", 1, list.getAdapter().getItemCount());
            findRetry = withText(find, "点击重试");
            feedRetry = withText(feed, "点击重试");
        } finally {
            // Restarts in finally even when an assertion fails, and reassigns AppHost.backend so
            // later code uses the live instance.
            AppHost.backend = StubBackend.start(port);
        }
        // The retry views were found while the backend was down and are clicked only after the
        // restart.
        findRetry.performClick();
        assertTrue("doctors after retry", AppHost.waitFor(() -> header.getChildCount() == 3));
        assertTrue("videos after retry", AppHost.waitFor(() -> list.getAdapter().getItemCount() == 21));
        assertEquals(View.GONE, find.findViewById(R.id.empty_view).getVisibility());
        feedRetry.performClick();
        RecyclerView pages = feed.findViewById(R.id.vp2);
        // The video tab lists its first page of 20 in the vp2 pager.
        assertTrue("feed after retry", AppHost.waitFor(() -> pages.getAdapter().getItemCount() == 20));
        assertEquals(View.GONE, feed.findViewById(R.id.empty_view).getVisibility());
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tg_bottom_tabs)).getChildAt(1).performClick();
        // Both fragments are expected here after tab 1 is selected; if either is missing, find or
        // feed stays null and later lookups fail.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FindFragment) {
                find = fragment.getView();
            } else if (fragment instanceof VideoFragment) {
                feed = fragment.getView();
            }
        }
        list = find.findViewById(R.id.mRecyclerView);
        header = find.findViewById(R.id.header_rv);
    }

    /** Scrolls the list so the row at the position is laid out; answers its view. */
    private View scrollTo(int position) {
        // scrollToPosition only requests the move, so the view holder is polled over frames until
        // it exists.
        list.scrollToPosition(position);
        assertTrue(VideoFragmentTest.frames(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent authorHome() {
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DoctorHomeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean playing(View row) {
        View player = ((ViewGroup) row.findViewById(R.id.player_container)).getChildAt(0);
        // The instanceof check also returns false when the container is empty or holds something
        // else.
        return player instanceof VideoView && ((VideoView) player).getCurrentPlayState() == VideoView.STATE_PLAYING;
    }

    private static View withText(View view, String text) {
        return PersonManagerActivityTest.find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown());
    }
}
