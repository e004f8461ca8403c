package com.sollario.yitoutiao.view;

/**
 * ViewPagerLayoutManager 翻页回调
 */
public interface OnViewPagerListener {

    /**
     * 第一页加载完成
     */
    void onInitComplete();

    /**
     * 页面离开
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中页面
     */
    void onPageSelected(int position, boolean isBottom);
}
