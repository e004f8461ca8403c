/*
 * Main screen with three pages (video, find, me) in a ViewPager, driven by a bottom tab bar.
 * iniView sets a black status bar, finds the views, builds the tabs and then attaches the pager.
 * The Tab values index the drawable array, the tab_names string array and the fragment list, so
 * all of them must keep the same order. The tab click handler is what changes the page, the status
 * bar style and the tab background, and it records the page in the static mCurrentIndex. That
 * field starts at 0, matching the pager's first page. A swipe reaches the same handler through the
 * page listener.
 */
package com.sollario.yitoutiao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.fragment.FindFragment;
import com.sollario.yitoutiao.fragment.MeFragment;
import com.sollario.yitoutiao.fragment.VideoFragment;
import com.sollario.yitoutiao.view.MainBottomTabGroupView;
import com.sollario.yitoutiao.view.TabItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    /**
     * Indexed by Tab value, so it needs one entry per Tab, in the same order.
     */
    private int[] tabImageRes = new int[]{
            R.drawable.seal_tab_chat_selector,
            R.drawable.seal_tab_find_selector,
            R.drawable.seal_tab_me_selector
    };

    private ViewPager vpFragmentContainer;
    private MainBottomTabGroupView tabGroupView;
    /**
     * Only the tab click handler writes this. A swipe goes through that handler too.
     */
    public static int mCurrentIndex;
    private List<Fragment> fragments = new ArrayList<>();

    public enum Tab {
        VIDEO(0),
        FIND(1),
        ME(2);
        private int value = 0;

        Tab(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over the constants; any value outside 0 to 2 returns null, for example
         * getType(3).
         */
        public static Tab getType(int value) {
            for (Tab tab : Tab.values()) {
                if (value == tab.getValue()) {
                    return tab;
                }
            }
            return null;
        }
    }


    @Override
    protected void iniViewModel() {

    }


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }


    @Override
    protected void iniView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.black)
                .init();
        tabGroupView = findViewById(R.id.tg_bottom_tabs);
        vpFragmentContainer = findViewById(R.id.vp_main_container);
        // Tabs must be built first, because the page listener added later calls
        // tabGroupView.getChildAt(position).
        initTabs();
        initFragmentViewPager();
    }

    private void initTabs() {
        List<TabItem> items = new ArrayList<>();
        String[] tabNames = getResources().getStringArray(R.array.tab_names);
        for (Tab tab : Tab.values()) {
            TabItem item = new TabItem();
            item.id = tab.getValue();
            // Indexed by Tab value; a tab_names array with fewer than three entries would throw
            // ArrayIndexOutOfBoundsException here.
            item.text = tabNames[tab.getValue()];
            item.drawable = tabImageRes[tab.getValue()];
            items.add(item);
        }
        // 底部 三个 TAB 的点击事件
        tabGroupView.initView(items, (v, item) -> {
            // Runs if either the pager or mCurrentIndex differs from the tapped tab. After a swipe
            // the pager is already on item.id but mCurrentIndex is still old, so the colors still
            // update. Tapping the tab that is already current changes nothing.
            if (vpFragmentContainer.getCurrentItem() != item.id || mCurrentIndex != item.id) {
                //切换到我 高亮为白色
                if (item.id == Tab.ME.getValue()) {
                    tabGroupView.setBackgroundResource(R.color.white);
                    mCurrentIndex = Tab.ME.getValue();
                    ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
                } else if (item.id == Tab.VIDEO.getValue()) {
                    //切换到视频我 高亮为黑色
                    tabGroupView.setBackgroundResource(R.color.black);
                    mCurrentIndex = Tab.VIDEO.getValue();
                    ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).navigationBarDarkIcon(false).init();
                } else if (item.id == Tab.FIND.getValue()) {
                    ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
                    tabGroupView.setBackgroundResource(R.color.white);
                    mCurrentIndex = Tab.FIND.getValue();

                }
                // By now mCurrentIndex equals item.id, so if onPageSelected fires for this change,
                // its check stops a second performClick.
                vpFragmentContainer.setCurrentItem(item.id);
            }
        });

        tabGroupView.setOnTabDoubleClickListener((tabItem, tabView) -> {
        });
    }

    private void initFragmentViewPager() {
        // List order must match the Tab values: VIDEO 0, FIND 1, ME 2.
        fragments.add(new VideoFragment("9999"));
        fragments.add(new FindFragment());
        fragments.add(new MeFragment());
        // Only the visible page's fragment is moved to resumed. getItem returns the instances held
        // in the list, so each page keeps one fragment object.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        vpFragmentContainer.setAdapter(fragmentPagerAdapter);

        // With a limit equal to the page count, every page stays created once it has loaded, so
        // switching tabs does not rebuild fragments.
        vpFragmentContainer.setOffscreenPageLimit(fragments.size());
        vpFragmentContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom tabs in sync after a swipe. A swipe sets the bar colors and
                // background through the tab's click handler.
                tabGroupView.setSelected(position);
                // Skipped when a tab click has already set mCurrentIndex to this page, so a click
                // does not loop back into the click handler.
                if (mCurrentIndex != position) {
                    tabGroupView.getChildAt(position).performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
