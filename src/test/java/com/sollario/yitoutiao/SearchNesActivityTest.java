/*
 * Tests SearchNesActivity: hot-word tags loaded from the backend (and their saved copy when
 * offline), history tags kept by SearchHistryUtil under history_news, the hint for an empty
 * keyword, results in a RecyclerView inside container with refresh and paging by twenty, and back
 * handling. open builds a new activity into the field, and view, click, tags, resultCount and
 * pressBack all act on that activity, so each test calls open first. Results arrive asynchronously
 * and are polled with AppHost.waitFor.
 */
package com.sollario.yitoutiao;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollario.yitoutiao.activity.SearchNesActivity;
import com.sollario.yitoutiao.activity.VideoDetailActivity;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.util.SearchHistryUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search — history tags, hot words (and their cached fallback), empty-keyword hint, results with
 * refresh and paging, back behaviour.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNesActivityTest {

    /**
     * The screen from the latest open.
     */
    private SearchNesActivity activity;

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    private void open() {
        activity = Robolectric.buildActivity(SearchNesActivity.class).setup().get();
    }

    private <T extends View> T view(int id) {
        // The cast to T is unchecked, so asking for the wrong view type throws a
        // ClassCastException at the caller's assignment.
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs pending main-thread work so the click's effects show before the next check.
        AppHost.idleFor(50);
    }

    private List<String> tags(int id) {
        List<String> names = new ArrayList<>();
        ViewGroup group = view(id);
        for (int i = 0; i < group.getChildCount(); i++) {
            List<String> texts = AppHost.texts(group.getChildAt(i));
            // A tag's name is taken as the last text AppHost.texts reports for that child. A child
            // with no text would make get(-1) throw.
            names.add(texts.get(texts.size() - 1));
        }
        return names;
    }

    private int resultCount() {
        // Counts the adapter's items, not the rows laid out, so it is correct even before the
        // RecyclerView binds any views.
        return ((RecyclerView) view(R.id.mRecyclerVeiw)).getAdapter().getItemCount();
    }

    @Test
    public void hotWordSearchShowsResultsSavesHistoryAndOpensDetail() {
        open();
        ViewGroup hot = view(R.id.tagView_hot);
        // Waits for the eight hot words from the backend. The first of them is the word tapped
        // below.
        assertTrue("hot words", AppHost.waitFor(() -> hot.getChildCount() == 8));
        assertEquals("高血压", tags(R.id.tagView_hot).get(0));
        // The results container stays hidden until a search runs.
        assertEquals(View.GONE, view(R.id.container).getVisibility());

        // Tapping a hot word searches for it and adds it to the history.
        hot.getChildAt(0).performClick();
        assertTrue("results", AppHost.waitFor(() -> resultCount() == 1));
        assertEquals(View.VISIBLE, view(R.id.container).getVisibility());
        assertEquals(Arrays.asList("高血压"), tags(R.id.tagView_history));

        ((EditText) view(R.id.et_search)).setText("儿童");
        click(R.id.tv_search);
        assertTrue("results", AppHost.waitFor(() -> resultCount() == 5));
        // The newest search comes first in the history.
        assertEquals(Arrays.asList("儿童", "高血压"), tags(R.id.tagView_history));

        RecyclerView results = view(R.id.mRecyclerVeiw);
        // An item count is not the same as laid-out rows, so the test waits for a child view
        // before clicking it.
        assertTrue(AppHost.waitFor(() -> results.getChildCount() > 0));
        results.getChildAt(0).performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped video goes to VideoDetailActivity as the Parcelable extra item_data.
        VideoBean video = next.getParcelableExtra("item_data");
        assertTrue(video.getName(), video.getName().contains("儿童"));
    }

    @Test
    public void historyKeepsNewestEightMovesARepeatAndClears() {
        // Nine saves keep only the newest eight, 词9 down to 词2, so 词1 is dropped. Saving 词3 again
        // moves it to the front without duplicating it, giving 词3, 词9, 词8, 词7, 词6, 词5, 词4, 词2.
        for (int i = 1; i <= 9; i++) {
            SearchHistryUtil.saveSearchHistory("词" + i, "history_news");
        }
        SearchHistryUtil.saveSearchHistory("词3", "history_news");
        open();
        assertEquals(Arrays.asList("词3", "词9", "词8", "词7", "词6", "词5", "词4", "词2"), tags(R.id.tagView_history));

        ((ViewGroup) view(R.id.tagView_history)).getChildAt(4).performClick();
        // Index 4 in that list is 词6. Tapping it fills the search box and moves it to the front of
        // the history.
        AppHost.idleFor(50);
        assertEquals("词6", ((EditText) view(R.id.et_search)).getText().toString());
        assertEquals(Arrays.asList("词6", "词3", "词9", "词8", "词7", "词5", "词4", "词2"), tags(R.id.tagView_history));

        // Clearing empties the tags, shows the no-history text and hides the clear button.
        click(R.id.tv_clear_histry);
        assertEquals(0, ((ViewGroup) view(R.id.tagView_history)).getChildCount());
        assertEquals(View.VISIBLE, view(R.id.tv_no_search).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_clear_histry).getVisibility());
    }

    @Test
    public void emptyKeywordShowsHintAndBackClearsBeforeClosing() {
        open();
        // With an empty box, the search shows a hint dialog and no results.
        click(R.id.tv_search);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertTrue(AppHost.texts(hint.getWindow().getDecorView()).contains("请输入要搜索的关键字"));
        assertEquals(View.GONE, view(R.id.container).getVisibility());
        hint.dismiss();

        // Back arrow with text: clears the box and hides the results, stays open.
        ((EditText) view(R.id.et_search)).setText("早餐");
        click(R.id.tv_search);
        assertTrue(AppHost.waitFor(() -> resultCount() == 1));
        // While the box has text, the back arrow clears it and hides the results instead of
        // closing the screen.
        click(R.id.img_back);
        assertEquals("", ((TextView) view(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, view(R.id.container).getVisibility());
        assertFalse(activity.isFinishing());

        // Back key while results show: clears and hides them; the next Back closes the screen.
        ((EditText) view(R.id.et_search)).setText("早餐");
        click(R.id.tv_search);
        assertEquals(View.VISIBLE, view(R.id.container).getVisibility());
        // The first Back only clears the box and hides the results. The second, with the box empty
        // and no results shown, finishes the activity.
        pressBack();
        assertEquals("", ((TextView) view(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, view(R.id.container).getVisibility());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // A down and an up event are sent, as a real key press delivers them, then pending
        // main-thread work is run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.idleFor(50);
    }

    @Test
    public void resultsPageByTwentyAndRefreshReloadsTheFirstPage() {
        open();
        // A first search that fits on one page marks the footer as having no more.
        ((EditText) view(R.id.et_search)).setText("血压");
        click(R.id.tv_search);
        // Two results fit in a page of twenty, so this first page is also the last.
        assertTrue("one short page", AppHost.waitFor(() -> resultCount() == 2));
        // Lets the main thread's timed work from this search run before the next search starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A search without results still ends a refresh.
        ((EditText) view(R.id.et_search)).setText("无此视频");
        click(R.id.tv_search);
        assertTrue("no results", VideoFragmentTest.refreshEnds(view(R.id.mSmartRefreshLayout)));
        // The refresh has ended and the list is empty, with no stale rows left from the earlier
        // search.
        assertEquals(0, resultCount());
        // Only empty text is refused: a blank keyword is searched, and the backend matches all 25 videos.
        ((EditText) view(R.id.et_search)).setText(" ");
        click(R.id.tv_search);
        // A blank keyword matches all 25 videos. The first page brings twenty of them.
        assertTrue("first page", AppHost.waitFor(() -> resultCount() == 20));
        SmartRefreshLayout refresh = view(R.id.mSmartRefreshLayout);
        // autoLoadMore returns true when it starts a load. The second page of five is appended,
        // giving 20 + 5 = 25.
        assertTrue(refresh.autoLoadMore());
        assertTrue("second page appended", AppHost.waitFor(() -> resultCount() == 25));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Five is fewer than twenty, so the footer is marked as having no more, and autoLoadMore
        // now refuses to start.
        assertFalse("a page under 20 is the last", refresh.autoLoadMore());

        // A refresh loads the first page again, which replaces the 25 rows with 20.
        refresh.autoRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("first page again", AppHost.waitFor(() -> resultCount() == 20));
    }

    @Test
    public void offlineHotWordsComeFromTheSavedList() throws Exception {
        open();
        // The online load is waited for here. The offline run below must show this same list.
        assertTrue(AppHost.waitFor(() -> ((ViewGroup) view(R.id.tagView_hot)).getChildCount() == 8));
        List<String> online = tags(R.id.tagView_hot);
        // The first screen is finished and idled before going offline, so none of its work
        // overlaps the offline run.
        activity.finish();
        AppHost.idleFor(50);

        // Offline, and with OkHttp's response cache emptied, the request fails and the screen falls
        // back to the list it saved.
        DoctorHomeActivityTest.offline(() -> {
            // A new screen opened offline must still show eight hot words, equal to and in the
            // same order as the online list.
            open();
            assertTrue(AppHost.waitFor(() -> ((ViewGroup) view(R.id.tagView_hot)).getChildCount() == 8));
            assertEquals(online, tags(R.id.tagView_hot));
        });
    }
}
