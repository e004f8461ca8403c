/*
 * Hosts HomeFragment inside a plain FragmentActivity through a container with a generated id, then
 * waits for the channel tabs the stub backend supplies. It checks the tab names in order and that
 * each page of the adapter is a VideoFragment. It taps the third tab with synthetic touch events
 * to check that this channel shows its own feed. Finally it checks that the search bar starts
 * SearchNesActivity.
 */
package com.sollario.yitoutiao;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.sollario.yitoutiao.activity.SearchNesActivity;
import com.sollario.yitoutiao.adapter.HomeVideoAdapter;
import com.sollario.yitoutiao.fragment.HomeFragment;
import com.sollario.yitoutiao.fragment.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeFragment in a plain activity: channel tabs from the backend, one feed each, search bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @Test
    public void channelTabsFeedsAndSearchBar() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The container gets a generated id so the fragment can be added to it by id; commitNow
        // makes the fragment's view exist on the very next line.
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), home).commitNow();

        QMUITabSegment tabs = home.getView().findViewById(R.id.tabSegment);
        // The tabs arrive asynchronously from the backend; four channels are expected.
        assertTrue("channels loaded", AppHost.waitFor(() -> tabs.getTabCount() == 4));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTab(i).getText().toString());
        }
        assertEquals(Arrays.asList("推荐", "心血管", "儿科", "营养健康"), names);

        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        HomeVideoAdapter adapter = (HomeVideoAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(adapter.getItem(i) instanceof VideoFragment);
        }
        // The first channel (all videos) shows its feed; tapping 儿科 shows that channel's own feed.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(adapter.getItem(0).getView()).contains("高血压患者的日常血压监测")));
        // tabViews collects the tab views in layout order, so index 2 is the 儿科 tab.
        tap(tabViews(tabs, new ArrayList<>()).get(2));
        Fragment child = adapter.getItem(2);
        assertTrue("儿科 feed", AppHost.waitFor(() -> pager.getCurrentItem() == 2 && child.getView() != null
                && AppHost.texts(child.getView()).contains("宝宝发烧怎么办")));
        // The channel feed must not contain the video shown in the first channel's feed.
        assertFalse(AppHost.texts(child.getView()).contains("高血压患者的日常血压监测"));

        home.getView().findViewById(R.id.tv_sreach).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchNesActivity.class.getName(), next.getComponent().getClassName());
    }

    /** QMUITabView takes taps through a GestureDetector; a single tap is confirmed after the double-tap time. */
    private static void tap(View view) {
        // Both events share the same down time; the up event follows 50 ms later at the same
        // point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling 500 ms covers the platform's default double-tap timeout of 300 ms, so the delayed
        // single-tap confirmation runs before the method returns.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Walks the tree depth first and adds each QMUITabView to found without descending into it;
     * found is returned so the call can be used inline.
     */
    private static List<View> tabViews(View view, List<View> found) {
        if (view instanceof QMUITabView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
