package com.sollario.yitoutiao;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2, main screen: the three tabs of MainActivity, their pages and bar colours, and a swipe moving the selected tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ViewGroup tabs;
    private ViewPager pager;

    @Before
    public void setUp() {
        AppHost.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = main.findViewById(R.id.tg_bottom_tabs);
        pager = main.findViewById(R.id.vp_main_container);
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

        tap(1, Color.WHITE);
        tap(2, Color.WHITE);
        tap(0, Color.BLACK);

        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertSelected(2);
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        assertSelected(1);
    }

    private void tap(int index, int barColour) {
        tabs.getChildAt(index).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(index, pager.getCurrentItem());
        assertEquals(index, MainActivity.mCurrentIndex);
        assertEquals(barColour, ((ColorDrawable) tabs.getBackground()).getColor());
        assertSelected(index);
    }

    private void assertSelected(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals("tab " + i, i == index, tabs.getChildAt(i).isSelected());
        }
    }
}
