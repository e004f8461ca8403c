/*
 * Supplies one page per fragment to a ViewPager. Pages are served directly from a list the caller
 * owns.
 */
package com.sollario.yitoutiao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页频道页面适配器，每个频道一个 Fragment。只有当前页进入 resumed，其余页面不播放。
 */
public class HomeVideoAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the caller's list is the one in use; after changing it,
     * notifyDataSetChanged must be called for the pager to see the new size.
     */
    private List<Fragment> fragments;

    public HomeVideoAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if position is outside the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
