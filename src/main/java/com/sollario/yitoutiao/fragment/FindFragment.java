/*
 * Shows the Find tab: a pull-to-refresh, paged list of videos under a two-column header of
 * suggested doctors, with one shared VideoView moved into whichever row the user taps. onInitView
 * wires up the list and the player, then loads the doctors and the first page. Refresh reloads
 * both from page 0, and load-more asks for mPage + 1; setData merges the results and moves mPage
 * forward only when a later page has items. mCurPos and mLastPos track the playing row, the player
 * is released when that row detaches, and pause and resume follow the fragment lifecycle and the
 * selected main tab.
 */
package com.sollario.yitoutiao.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollario.yitoutiao.MainActivity;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.adapter.HeaderAdapter;
import com.sollario.yitoutiao.adapter.VideoAdapter;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.base.BaseFragment;
import com.sollario.yitoutiao.bean.AuthorInfoBean;
import com.sollario.yitoutiao.bean.SuggestDocterBean;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.util.IntentUtil;
import com.sollario.yitoutiao.util.Utils;

import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 发现
 */
public class FindFragment extends BaseFragment  implements OnRefreshLoadMoreListener{
    /**
     * Index of the last page merged into the list; it starts at 0 and changes only in setData.
     */
    private int mPage;
    private HeaderAdapter mHeaderAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.empty_view)
    QMUIEmptyView qmuiEmptyView;
    private RecyclerView mRvHeader;
    private VideoAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private TitleView mTitleView;
    private ErrorView mErrorView;
    private CompleteView mCompleteView;
    private StandardVideoController mController;
    private VideoView mVideoView;
    /**
     * Layout position of the row that holds the player, with the header counted as position 0; -1
     * when the player is in no row.
     */
    protected int mCurPos = -1;
    /**
     * Position that was playing when the player last went idle. It stays -1 until then, and resume
     * does nothing while it is -1.
     */
    protected int mLastPos = mCurPos;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        initVideoView();
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Starts with no rows; rows arrive only through setData.
        mAdapter = new VideoAdapter(null);
        mAdapter.addChildClickViewIds(R.id.player_container, R.id.tv_title);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header, null, false);
        mRvHeader = headerView.findViewById(R.id.header_rv);
        mRvHeader.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHeaderAdapter = new HeaderAdapter(null);
        mRvHeader.setAdapter(mHeaderAdapter);
        // Builds an author bean from just the doctor's id and name, then opens the media home with
        // type "0".
        mHeaderAdapter.setOnItemClickListener((adapter,view,position)->{
            SuggestDocterBean suggestDocterBean = mHeaderAdapter.getItem(position);
            AuthorInfoBean authorInfoBean = new AuthorInfoBean();
            authorInfoBean.setAuthorId(suggestDocterBean.getDoctorId());
            authorInfoBean.setAuthorName(suggestDocterBean.getDoctorName());
            IntentUtil.startMediaHomeActivity(getContext(),authorInfoBean,"0",0);
        });
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        // Here position is the data index, which is why tv_title reads getItem(position) directly.
        // For example, tapping the third video gives position 2, which becomes startPlay(3).
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.player_container:
                    // 列表有一个头部，所以播放位置需要加1
                    startPlay( position + 1);
                    break;
                case R.id.tv_title:
                    VideoBean item = mAdapter.getItem(position);
                    AuthorInfoBean authorInfo = item.getAuthorInfo();
                    IntentUtil.startMediaHomeActivity(getContext(),authorInfo,item.getAuthorType(),0);
                    break;
            }
        });

        // Releases the shared player when the row holding it scrolls off screen, unless it is full
        // screen, so playback does not continue inside a detached row.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view == null) {
                    return;
                }
                FrameLayout playerContainer =  view.findViewById(R.id.player_container);
                if(playerContainer!=null){
                    // startPlay inserts the player at index 0 of the container, so this is the
                    // child to check.
                    View v = playerContainer.getChildAt(0);
                    if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                        releaseVideoView();
                    }
                }

            }
        });
        suggestDoctorList();
        getVideoList(mPage);
    }
    private void suggestDoctorList(){
        // Shows the loading state. A response arrival hides it even when the server reports
        // failure, which leaves the header empty; a network error turns it into a retry button
        // instead.
        qmuiEmptyView.show(true);
        VideoMoudle.suggestDoctorList(new OnHttpParseResponse<BaseResponse<List<SuggestDocterBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<SuggestDocterBean>> listBaseResponse) {
                if (listBaseResponse.isSuccess()) {
                    mHeaderAdapter.setList(listBaseResponse.getResult());
                }
                qmuiEmptyView.show(false);
                qmuiEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                qmuiEmptyView.show(false,null,"网络错误","点击重试",v->{
                    // The retry also reloads the video list at the current mPage, because that
                    // first load went out at the same time.
                    suggestDoctorList();
                    getVideoList(mPage);
                });
            }
        },mCompositeDisposable);
    }
    private void getVideoList(int page) {
        VideoMoudle.videoList(null, page+"", "0","0", new OnHttpParseResponse<BaseResponse<List<VideoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VideoBean>> listBaseResponse) {
                if (listBaseResponse.isSuccess()) {
                    List<VideoBean> datas = listBaseResponse.getResult();
                    // A null or empty page reaches setData as the last one, and mPage stays the
                    // same. A page shorter than 20 items counts as the last one, e.g. 12 items
                    // turns load-more off.
                    if (datas != null && datas.size() > 0) {
                        setData(datas, page, datas.size() < 20);
                    } else {
                        setData(datas, page, true);
                    }
                } else {
                    // A reply flagged as unsuccessful ends both refresh and load-more as failed
                    // and leaves mPage as it was.
                    mSmartRefreshLayout.finishRefresh(false);
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                onFailed(responeThrowable.message);
            }
        },mCompositeDisposable);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after mPage without advancing it, so after a failed or empty reply the
        // next load-more asks for the same page again.
        getVideoList(mPage+1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the header and restarts from page 0; setData then resets mPage.
        suggestDoctorList();
        getVideoList(0);
    }
    /**
     * 显示加载结果
     *
     * @param page 返回的页码
     */
    protected void setData(List data, int page, boolean isNoMore) {
        // Page 0 replaces the list: an empty list clears it, while null keeps the old rows and
        // shows a toast. Later pages append only when they have rows, and then add one to mPage.
        // For example, with mPage at 2, page 3 returns 20 rows, mPage becomes 3 and load-more
        // stays on.
        if (page == 0) {
            if (data != null) {
                mPage = 0;
                mAdapter.getData().clear();
                mAdapter.addData(data);
            } else {
                ToastUtils.showLong("暂无数据！");
            }
            // Ends the refresh with no delay and passes isNoMore on to the layout along with the
            // success flag.
            mSmartRefreshLayout.finishRefresh(0, true, isNoMore);
        } else {
            if (!ObjectUtils.isEmpty(data)) {
                mPage++;
                mAdapter.addData(data);
            }
        }
        showLoadMore(isNoMore);
    }

    private void showLoadMore(boolean isNoMore) {
        // With no more data, the layout stops offering load-more; otherwise it just ends the
        // current load as successful.
        if (isNoMore) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else{
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
    }
    @Override
    public void onFailed(String message) {
        super.onFailed(message);
        // Ends both the refresh and load-more indicators after an error, so neither spinner keeps
        // running.
        mSmartRefreshLayout.finishRefresh();
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }
    protected void initVideoView() {
        // A single VideoView serves the whole list; startPlay moves it between rows instead of
        // creating one per row.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == BaseVideoView.STATE_IDLE) {
                    // On idle, the player is taken out of its row, its position is saved to
                    // mLastPos and mCurPos is cleared, so a later tap on any row passes the check
                    // at the top of startPlay.
                    Utils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        // These components are added once and reused for every row; the per-row PrepareView is
        // added in startPlay.
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    protected void pause() {
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    protected void resume() {
        // Resumes only if something has played before and the Find tab is the one selected in
        // MainActivity, so resuming while another tab shows stays silent.
        if (mLastPos == -1)
            return;
        if (MainActivity.mCurrentIndex != MainActivity.Tab.FIND.getValue()){
            return;
        }
        mVideoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player that startPlay registered and drops it from the manager.
        VideoViewManager.instance().releaseByTag("list");
    }

    protected void startPlay( int position) {
        // Tapping the row that is already playing does nothing; tapping any other row first
        // releases the current player.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        // position counts the header row, so the data index is position - 1.
        VideoBean videoBean = mAdapter.getData().get(position-1);
        // The URL is set before the row lookup. If the row is not laid out, the method returns
        // with the URL set, nothing started and mCurPos unchanged.
        mVideoView.setUrl(videoBean.getVideoUrl()); //设置视频地址
        View itemView = mLinearLayoutManager.findViewByPosition(position);
        if (itemView == null)
            return;
        PrepareView prepareView = (PrepareView) mAdapter.getViewByPosition(position, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);
        mController.addControlComponent(prepareView, true);
        mTitleView.setTitle(videoBean.getName());
        mTitleView.setVisibility(View.VISIBLE);
        // A view can have only one parent, so the player is taken out of its previous row before
        // it is inserted at index 0 of this one.
        Utils.removeViewFormParent(mVideoView);
        playerContainer.addView(mVideoView, 0);
        VideoViewManager.instance().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    private void releaseVideoView() {
        // Besides releasing, this leaves full screen and forces the activity back to portrait,
        // since orientation handling is enabled on the controller. It clears mCurPos but does not
        // touch mLastPos.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }
}
