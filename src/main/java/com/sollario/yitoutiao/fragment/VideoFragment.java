/*
 * Shows a vertically paged feed of videos for one type id, with a single shared player moved into
 * whichever page is current. Pages are fetched by getVideoList, then merged by setData into the
 * list that the adapter shares by reference. Page callbacks from the layout manager call
 * startPlay, which detaches the player, points it at the new item and attaches it to that page's
 * container. mCurPos, curentViewHolder and mPage carry state across these paths. On the first
 * onResume the pager is set up before initView starts the first request, and later resumes only
 * restart playback. The follow button on each page toggles a subscription through the network and
 * restyles itself on success.
 */
package com.sollario.yitoutiao.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.adapter.Tiktok3Adapter;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.base.BaseFragment;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.util.Utils;
import com.sollario.yitoutiao.util.cache.PreloadManager;
import com.sollario.yitoutiao.util.cache.ProxyVideoCacheManager;
import com.sollario.yitoutiao.view.OnViewPagerListener;
import com.sollario.yitoutiao.view.ViewPagerLayoutManager;
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * 视频fragment
 */
public class VideoFragment extends BaseFragment implements OnRefreshLoadMoreListener, Tiktok3Adapter.OnListListener {
    /**
     * Category id sent with every list request; onResume reads it back from the arguments.
     */
    private String mTypeId;
    /**
     * Index of the last page merged into the list: reset to 0 by a non-empty first page and raised
     * by one only when a later page returns items.
     */
    private int mPage;
    /**
     * Adapter position now playing, or -1 before the first startPlay; onResume and setData use -1
     * to tell that nothing has started yet.
     */
    private int mCurPos = -1;
    /**
     * Same list instance the adapter reads, so it is changed in place and then the adapter is
     * notified.
     */
    private List<VideoBean> mVideoList = new ArrayList<>();
    private Tiktok3Adapter mTiktok3Adapter;
    private PreloadManager mPreloadManager;
    /**
     * Page that currently holds the player; the play-state listener shows or hides its thumbnail.
     */
    private Tiktok3Adapter.ViewHolder curentViewHolder;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.vp2)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    QMUIEmptyView qmuiEmptyView;

    /**
     * Fragments need a no-argument constructor for recreation; in that case the type id comes only
     * from the arguments in onResume.
     */
    public VideoFragment() {
    }

    public VideoFragment(String typeId) {
        mTypeId = typeId;
        // Kept in the arguments too, so a fragment that the system recreates gets it back.
        Bundle arguments = new Bundle();
        arguments.putString("typeId", typeId);
        setArguments(arguments);
    }

    /**
     * One player reused for every page; it stays null until initView runs, which onResume uses to
     * detect the first resume.
     */
    protected VideoView mVideoView;

    private StandardVideoController mController;
    private ErrorView mErrorView;
    private CompleteView mCompleteView;
    private TitleView mTitleView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok2;
    }

    /**
     * Builds the player first, then wires refresh and load-more; auto load-more is off, so the
     * next page is fetched only by an explicit pull-up.
     */
    protected void initView() {
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(getContext());
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);

        //防止穿透点击事件
        qmuiEmptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return true;
            }
        });
        // Shows the loading state, which blocks touches until the first response hides it.
        qmuiEmptyView.show(true);
        getVideoList(mPage);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {

    }

    //设置播放器
    private void initVideoView() {
        mVideoView = new VideoView(getContext());
        // Looping makes the current video replay instead of stopping at the end.
        mVideoView.setLooping(true);

        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
        mVideoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The thumbnail shows while idle (after a release, before the next start) and
                // hides once the video is playing or paused; errors only toast and prepared only
                // logs.
                switch (playState) {
                    case VideoView.STATE_IDLE: // 0
                        curentViewHolder.mThumb.setVisibility(View.VISIBLE);
                        L.e("STATE_IDLE " + hashCode());
                        break;
                    case VideoView.STATE_PLAYING: // 3
                        curentViewHolder.mThumb.setVisibility(View.GONE);
                        L.e("STATE_PLAYING " + hashCode());
                        break;
                    case VideoView.STATE_PAUSED: // 4
                        curentViewHolder.mThumb.setVisibility(View.GONE);
                        L.e("STATE_PAUSED " + hashCode());
                        break;
                    case VideoView.STATE_ERROR: // -1
                        L.e("STATE_ERROR " + hashCode());
                        Toast.makeText(getContext(), R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show();
                        break;
                    case VideoView.STATE_PREPARED: // 2
                        L.e("STATE_PREPARED " + hashCode());
                        break;
                }
            }
        });
    }

    //设置ViewPager
    private void initViewPager() {

        // The adapter gets the shared list, so later additions appear after the notify calls in
        // setData.
        mTiktok3Adapter = new Tiktok3Adapter(mVideoList);
        mTiktok3Adapter.setOnListListener(this);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTiktok3Adapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                startPlay(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases only when the page leaving is the one playing, so recycling a
                // neighbouring page does not stop the current video.
                if (mCurPos == position) {
                    mVideoView.release();
                }

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the page that is already playing would restart it, so it is skipped.
                if (mCurPos == position) return;
                startPlay(position);

            }
        });
    }

    /**
     * Releases the old playback and removes the player from its old parent, since a view can be
     * added to only one parent. It then loads the preload manager's URL for the item, inserts the
     * player at index 0 of the page container so it sits beneath the page's other children, and
     * starts it. mCurPos and the holder are recorded last, for the listeners.
     */
    private void startPlay(int position) {
        // The holder comes from the tag of the RecyclerView's first attached child, not from a
        // lookup by position.
        Tiktok3Adapter.ViewHolder holder = (Tiktok3Adapter.ViewHolder) mRecyclerView.getChildAt(0).getTag();

        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);

        VideoBean tiktokBean = mVideoList.get(position);
        String playUrl = mPreloadManager.getPlayUrl(tiktokBean.getVideoUrl());
        mVideoView.setUrl(playUrl);
        mController.addControlComponent(holder.mTikTokView, true);
        holder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
        curentViewHolder = holder;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView == null) {
            // The adapter must exist before any list response reaches setData, so the pager is set
            // up before initView sends the first request.
            mTypeId = getArguments().getString("typeId");
            initViewPager();
            initView();
        } else {
            // Resumes only after a video has started and when it is not already playing.
            if (mCurPos != -1 && !mVideoView.isPlaying()) {
                mVideoView.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending preloads, clears the whole proxy cache, then frees the player.
        if (mPreloadManager != null) {
            mPreloadManager.removeAllPreloadTask();
        }
        ProxyVideoCacheManager.clearAllCache(getContext());
        if (mVideoView != null) {
            mVideoView.release();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after mPage; mPage itself changes only if that page comes back
        // non-empty.
        getVideoList(mPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getVideoList(0);
    }

    /**
     * A list shorter than 20 marks the end, so 12 items gives isNoMore true and 20 gives false; a
     * null list also counts as the end. A failed response ends both refresh and load-more as
     * failures without touching the list. In each success case the empty view is hidden
     * afterwards.
     */
    private void getVideoList(final int page) {
        VideoMoudle.videoList(null, String.valueOf(page), "0", mTypeId, new OnHttpParseResponse<BaseResponse<List<VideoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VideoBean>> response) {
                if (response.isSuccess()) {
                    List<VideoBean> list = response.getResult();
                    if (list != null) {
                        setData(list, page, list.size() < 20);
                    } else {
                        setData(null, page, true);
                    }
                } else {
                    mSmartRefreshLayout.finishRefresh(false);
                    mSmartRefreshLayout.finishLoadMore(false);
                }
                qmuiEmptyView.show(false);
                qmuiEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                onFailed(responeThrowable.message);
                // The retry screen appears only when the first page fails with nothing shown yet;
                // otherwise the current list stays and the overlay is hidden.
                if (page == 0 && mVideoList.size() == 0) {
                    qmuiEmptyView.show(false, null, "网络错误", "点击重试", v -> getVideoList(mPage));
                } else {
                    qmuiEmptyView.show(false);
                    qmuiEmptyView.setVisibility(View.GONE);
                }
            }
        }, mCompositeDisposable);
    }

    /**
     * Page 0 with items replaces the list, resets mPage and restarts at position 0 if something
     * was already playing, since the old items are gone. An empty page 0 keeps the old list and
     * only shows a toast. A later page appends, for example 20 old items plus 20 new ones gives
     * notifyItemRangeInserted(20, 20), with mPage going from 1 to 2. An empty later page leaves
     * mPage unchanged, so the next pull asks for the same page again.
     */
    protected void setData(List data, int currentPage, boolean isNoMore) {
        if (currentPage == 0) {
            if (data != null && data.size() > 0) {
                mPage = 0;
                mVideoList.clear();
                mVideoList.addAll(data);
                mTiktok3Adapter.notifyDataSetChanged();
                if (mCurPos != -1) {
                    startPlay(0);
                }
            } else {
                ToastUtils.showLong("暂无数据！");
            }
            // Ends the refresh at once as a success and passes the no-more flag on.
            mSmartRefreshLayout.finishRefresh(0, true, isNoMore);
        } else {
            if (!ObjectUtils.isEmpty(data)) {
                mPage++;
                int oldSize = mVideoList.size();
                mVideoList.addAll(data);
                mTiktok3Adapter.notifyItemRangeInserted(oldSize, data.size());
            }
        }
        showLoadMore(isNoMore);
    }

    /**
     * When more data may follow, finishLoadMore is posted so it runs on the UI thread after the
     * current work.
     */
    private void showLoadMore(boolean isNoMore) {
        if (isNoMore) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.post(() -> mSmartRefreshLayout.finishLoadMore());
            }
        }
    }


    @Override
    public void onFailed(String error_msg) {
        super.onFailed(error_msg);
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Resets only the counter; the list stays as it is and no request is sent.
     */
    public void resetPage() {
        mPage = 0;
    }


    @Override
    public void onFollw(Tiktok3Adapter.ViewHolder holder, VideoBean item) {
        String type = item.getAuthorType();
        if (TextUtils.equals("1", item.getAuthorInfo().getAuthorSubscribeFlag())) {
            //取消关注
            VideoMoudle.unSubAllMedia(type, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        item.getAuthorInfo().setAuthorSubscribeFlag("0");
                        holder.mRoundButton.setText("+关注");
                        holder.mRoundButton.setTextColor(Color.parseColor("#ffff0000"));
                        holder.mRoundButton.setStrokeData(Dp2Px.convert(App.getInstance(), 1f), ColorStateList.valueOf(Color.parseColor("#ffff0000")));
                        holder.mRoundButton.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        } else {
            //关注
            VideoMoudle.subAllMedia(type, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        item.getAuthorInfo().setAuthorSubscribeFlag("1");
                        holder.mRoundButton.setText("已关注");
                        holder.mRoundButton.setTextColor(Color.parseColor("#ffffff"));
                        holder.mRoundButton.setBackgroundColor(Color.parseColor("#bebebe"));
                        holder.mRoundButton.setStrokeData(Dp2Px.convert(App.getInstance(), 1f), ColorStateList.valueOf(Color.parseColor("#bebebe")));
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        }
    }

    @Override
    public void onTitleClick(Tiktok3Adapter.ViewHolder holder, VideoBean item, int position) {

    }

    @Override
    public void playItem(Tiktok3Adapter.ViewHolder holder, VideoBean item, int position) {

    }

}
