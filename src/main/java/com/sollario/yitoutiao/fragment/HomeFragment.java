/*
 * Builds the home screen's channel tabs from a server call and pages one VideoFragment per
 * channel. onInitView starts getTabData, which shows the loading view and fetches the category
 * list. On a successful, non-empty result it hands the list to addTabs, which creates fragments
 * and tabs in the same loop, so tab index i maps to fragments.get(i) through the ViewPager. The
 * selected index is kept in curretPlayVideo; onResume resumes only that fragment, while onPause
 * pauses every fragment in the list.
 */
package com.sollario.yitoutiao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.adapter.HomeVideoAdapter;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.UserMoudle;
import com.sollario.yitoutiao.base.BaseFragment;
import com.sollario.yitoutiao.bean.ChannelBarBean;
import com.sollario.yitoutiao.bean.ChannlBean;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.empty_view)
    QMUIEmptyView mEmptyView;
    @BindView(R.id.viewPager)
    ViewPager mContentViewPager;
    @BindView(R.id.tv_sreach)
    TextView tvSearch;
    /**
     * Index of the selected tab, set by the tab listener; it starts at 0, so before any selection
     * resumeVideo targets the first fragment.
     */
    private int curretPlayVideo;
    private static final String KEY_INDEX = "index";
    //所有tab标签
    private List<ChannlBean> channelList;
    //tab对应内容
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        // Tabs appear only once this request returns; until then the pager has no adapter.
        getTabData();
        tvSearch.setOnClickListener(v -> IntentUtil.startSearchNewActivity(getContext()));
    }


    /**
     * Expects a non-empty list from getTabData. Each channel id becomes a VideoFragment and each
     * name a tab with grey normal and white selected text; e.g. three channels give tabs 0..2
     * paged to fragments 0..2.
     */
    private void addTabs(List<ChannlBean> data) {
        QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();
        for (ChannlBean bean : data) {
            fragments.add(new VideoFragment(bean.getId()));
            mTabSegment.addTab(tabBuilder.setText(bean.getName()).setColor(Color.parseColor("#888888"), Color.parseColor("#ffffff")).build(getContext()));
        }

        // The child fragment manager owns the pages, so they live inside this fragment rather than
        // the activity.
        HomeVideoAdapter pagerAdapter = new HomeVideoAdapter(getChildFragmentManager(), fragments);
        mContentViewPager.setAdapter(pagerAdapter);

        // 16 dp converted to pixels serves as both the gap between tabs in scrollable mode and the
        // segment's left and right padding.
        int space = QMUIDisplayHelper.dp2px(getContext(), 16);
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 0),
                false, true));
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);

        // Passing false keeps the tabs built above instead of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        mTabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Remembered so onResume knows which page to resume.
                curretPlayVideo = index;
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {
                // Double-tapping a tab clears the count badge shown on it.
                mTabSegment.clearSignCountView(index);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();

    }


    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * The size check covers the time before tabs load, when the list is empty; afterwards it
     * resumes the fragment at curretPlayVideo.
     */
    private void resumeVideo(){
        if (fragments != null && fragments.size() > 0) {
            fragments.get(curretPlayVideo).onResume();
        }
    }

    /**
     * Pauses every fragment, not only the selected one.
     */
    private void pauseVideo(){
        if (fragments != null && fragments.size() > 0) {
            for (Fragment item : fragments) {
                item.onPause();
            }
        }

    }


    /**
     * Shows loading and then hides it on any reply, even an unsuccessful or empty one. On error it
     * shows a retry button that calls this method again.
     */
    public void getTabData() {
        // Both callbacks below hide or replace this loading state.
        mEmptyView.show(true);
        // The request is registered with mCompositeDisposable from BaseFragment.
        UserMoudle.categoryList("0", new OnHttpParseResponse<BaseResponse<ChannelBarBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ChannelBarBean> response) {
                if (response.isSuccess()) {
                    channelList = response.getResult().getMyList();
                    // A null or empty list adds no tabs but still hides the loading view below.
                    if (channelList != null && channelList.size() > 0) {
                        addTabs(channelList);
                    }
                }

                mEmptyView.show(false);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                mEmptyView.show(false, null, "网络错误", "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the whole request, showing the loading view again.
                        getTabData();
                    }
                });
            }
        }, mCompositeDisposable);
    }



}
