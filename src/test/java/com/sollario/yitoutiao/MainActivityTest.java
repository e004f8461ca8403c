/*
 * Builds MainActivity once per test in setUp and keeps its controller, the bottom tab bar and the
 * main pager. The first test checks the three tab labels, then moves between pages both by tapping
 * tabs and by setting the pager directly. After each move, check() compares the pager, the static
 * MainActivity.mCurrentIndex, the bar's background colour and which tab is selected. The second
 * test recreates the activity and waits for the feed to load again.
 */
package com.sollario.yitoutiao;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main screen: the three tabs of MainActivity, their pages and bar colours, and a swipe moving the selected tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so recreatedMainScreenLoadsTheFeedAgain can recreate the same activity.
     */
    private ActivityController<MainActivity> controller;
    private ViewGroup tabs;
    private ViewPager pager;

    @Before
    public void setUp() {
        AppHost.setUp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tabs = main.findViewById(R.id.tg_bottom_tabs);
        pager = main.findViewById(R.id.vp_main_container);
        // Idling settles the initial selection before any assertion reads it.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tabTapsSwitchPagesAndBarColoursAndSwipeMovesTheSelectedTab() {
        assertEquals(3, tabs.getChildCount());
        String[] names = {"视频", "发现", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab_text)).getText().toString());
        }
        assertSelected(0);

        // The bar is white on tabs 1 and 2 and black on tab 0.
        tap(1, Color.WHITE);
        tap(2, Color.WHITE);
        tap(0, Color.BLACK);

        // The order 2, 0, 1 covers jumps across the middle tab as well as single steps.
        swipe(2, Color.WHITE);
        swipe(0, Color.BLACK);
        swipe(1, Color.WHITE);
    }

    @Test
    public void recreatedMainScreenLoadsTheFeedAgain() {
        controller.recreate();
        RecyclerView feed = controller.get().findViewById(R.id.vp2);
        // Right after recreate the adapter may still be null, hence the null check inside the
        // wait.
        assertTrue(AppHost.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 20));
    }

    private void tap(int index, int barColour) {
        tabs.getChildAt(index).performClick();
        check(index, barColour);
    }

    private void swipe(int index, int barColour) {
        pager.setCurrentItem(index);
        check(index, barColour);
    }

    private void check(int index, int barColour) {
        // Idles first so the listeners posted by the tap or page change have run before the state
        // is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(index, pager.getCurrentItem());
        assertEquals(index, MainActivity.mCurrentIndex);
        // The cast requires the bar's background to be a ColorDrawable.
        assertEquals(barColour, ((ColorDrawable) tabs.getBackground()).getColor());
        assertSelected(index);
    }

    private void assertSelected(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Exactly the tab at index must be selected, and every other tab must not be.
            assertEquals("tab " + i, i == index, tabs.getChildAt(i).isSelected());
        }
    }
}
