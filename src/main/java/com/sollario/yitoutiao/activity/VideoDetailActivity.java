/*
 * Shows one video: it starts playback from the item passed in the launching intent, then loads
 * that video's detail from the server to fill the author header, the like, collection and follow
 * states and a list of suggested videos. Tapping a suggestion reuses the same player and screen
 * through switchVideo, which swaps the current item and fetches its detail again. The current item
 * in mVideoBean decides which detail answer is applied. videoDetailBean is null until the first
 * successful load and holds the state that the like, collection and follow buttons read and
 * change. Each successful server action updates that bean in place and then redraws the matching
 * icon or label.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.adapter.VideoCommendListAdapter;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.UserMoudle;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.bean.AuthorInfoBean;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.bean.VideoDetailBean;
import com.sollario.yitoutiao.constant.IntentKey;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.image.ImageLoaderUtil;
import com.sollario.yitoutiao.util.DateUtil;
import com.sollario.yitoutiao.util.LoginDialogUtil;
import com.sollario.yitoutiao.util.UserVoUtil;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implements the adapter's switch callback so that a tapped suggestion is played inside this same
 * activity.
 */
public class VideoDetailActivity extends BaseActivity implements VideoCommendListAdapter.SwitchVideoCallBack {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mCommendRecycle;
    @BindView(R.id.img_header)
    QMUIRadiusImageView2 mImgHeader;
    @BindView(R.id.rl_media)
    View mMediaView;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.tv_video_title)
    TextView title;
    /**
     * Cover image inside the PrepareView built in iniVideo, kept so playVideo can load a new cover
     * into the same view; it is not bound by ButterKnife, so it stays null until iniVideo runs.
     */
    private ImageView thumb;
    @BindView(R.id.tv_auther_name)
    TextView mTvAutherName;
    @BindView(R.id.tv_sub_time)
    TextView mTvSubTime;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.ll_instruction)
    View mViewInstruction;
    @BindView(R.id.tv_instruction)
    TextView mTvInstruction;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.mEmpty_view)
    QMUIEmptyView qmuiEmptyView;
    @BindView(R.id.tv_d_dept)
    TextView tvDeptName;
    @BindView(R.id.img_doctor_header)
    QMUIRadiusImageView2 mImgDoctorHeader;
    @BindView(R.id.rl_doctor)
    View mRlDoctor;
    @BindView(R.id.rl_hospital)
    View mRlHospital;
    @BindView(R.id.tv_hospital_title)
    TextView mTvHospitalTitle;
    @BindView(R.id.publish_time)
    TextView mTvHospitalSubTime;
    @BindView(R.id.img_hospital_header)
    QMUIRadiusImageView2 mImgHospitalHeader;
    @BindView(R.id.tv_doctor_goode)
    TextView mTvDoctorGoode;
    @BindView(R.id.tv_doctor_title)
    TextView mTvDoctorTitle;
    @BindView(R.id.tv_doctor_dept)
    TextView mTvDoctroDept;
    /**
     * The item being shown; switchVideo replaces it, and its id is what getVideoDetail compares
     * each answer against.
     */
    private VideoBean mVideoBean;
    private VideoCommendListAdapter videoCommendListAdpater;
    /**
     * Author type from the last applied detail, passed to commend to pick the visible author
     * panel.
     */
    private String authorType;
    /**
     * Null until a detail answer succeeds; the click handlers return or skip their work while it
     * is null.
     */
    private VideoDetailBean videoDetailBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void iniView(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iniCommendListAdapter();

    }

    @Override
    protected void iniViewModel() {
        // The intent's URL is played at once, before the detail request, and if that URL is empty
        // the detail answer supplies one later; reading the item throws NullPointerException if
        // the intent carries no item.
        mVideoBean = getIntent().getParcelableExtra(IntentKey.KEY_ITEM_DATA);
        String name = mVideoBean.getName();
        String coverUrl = mVideoBean.getCoverUrl();
        String videoUrl = mVideoBean.getVideoUrl();
        iniVideo(name, coverUrl, videoUrl);
        getVideoDetail(mVideoBean.getVideoId());
    }

    private void iniCommendListAdapter() {
        // Starts with no data; getVideoDetail fills it with the detail's suggestions, and each row
        // tap comes back through switchVideo.
        videoCommendListAdpater = new VideoCommendListAdapter(null);
        videoCommendListAdpater.setSwitchVideoCallBack(this);
        mCommendRecycle.setLayoutManager(new LinearLayoutManager(this));
        mCommendRecycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCommendRecycle.setAdapter(videoCommendListAdpater);

    }

    /**
     * Shows one of the doctor, hospital and media panels by first hiding all three, so moving
     * between videos of different types leaves no old panel visible. An empty type counts as 0, a
     * number outside 0 to 2 leaves all three hidden, and a non-numeric type makes Integer.parseInt
     * throw NumberFormatException.
     */
    private void commend(String authorType) {
        if (TextUtils.isEmpty(authorType)) {
            authorType = "0";
        }
        mRlDoctor.setVisibility(View.GONE);
        mRlHospital.setVisibility(View.GONE);
        mMediaView.setVisibility(View.GONE);
        switch (Integer.parseInt(authorType)) {
            case 0:
                mRlDoctor.setVisibility(View.VISIBLE);
                break;
            case 1:
                mRlHospital.setVisibility(View.VISIBLE);
                break;
            case 2:
                mMediaView.setVisibility(View.VISIBLE);
                // Media authors get no instruction row here, even though bindMeidaData fills its
                // text.
                mViewInstruction.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An empty type binds the doctor details, as commend shows the doctor header for it. Any other
     * type than "0", "1" or "2" binds no author details, but the title and follow state are still
     * set.
     */
    private void setHeaderUi(VideoDetailBean result) {
        //设置UI数据
        if (result != null) {
            title.setText(result.getName());
            bindFocus(result);
            switch (TextUtils.isEmpty(result.getAuthorType()) ? "0" : result.getAuthorType()) {
                case "1":
                    //医院
                    bindHospitalData(result);
                    break;
                case "2":
                    //自媒体
                    bindMeidaData(result);
                    break;
                case "0":
                    //医生
                    bindDoctorData(result);
                    break;
            }
        }
    }

    private void bindMeidaData(VideoDetailBean result) {
        AuthorInfoBean authorInfo = result.getAuthorInfo();
        if (authorInfo != null) {
            //作者名
            mTvAutherName.setText(authorInfo.getAuthorName());
            // The release time goes through DateUtil.format in each of the three author layouts.
            mTvSubTime.setText(DateUtil.format(result.getReleaseTime()));
            ImageLoaderUtil.getInstance().loadImage(App.getInstance(), authorInfo.getAuthorLogoUrl(), mImgHeader);
            // For media authors the instruction text comes from the author info's doctor-good-at
            // field.
            mTvInstruction.setText(authorInfo.getDoctorGoodat());
        }
    }

    private void bindHospitalData(VideoDetailBean result) {
        AuthorInfoBean authorInfo = result.getAuthorInfo();
        if (authorInfo != null) {
            //作者名
            mTvHospitalTitle.setText(authorInfo.getAuthorName());
            ImageLoaderUtil.getInstance().loadImage(App.getInstance(), authorInfo.getAuthorLogoUrl(), mImgHospitalHeader);
            mTvHospitalSubTime.setText(DateUtil.format(result.getReleaseTime()));
            // Hospitals have no instruction text; clearing it keeps the text of a previously shown
            // video from remaining.
            mTvInstruction.setText("");
        }
    }

    private void bindDoctorData(VideoDetailBean result) {
        AuthorInfoBean authorInfo = result.getAuthorInfo();
        if (authorInfo != null) {

            String authorName = authorInfo.getAuthorName();
            String doctorTitle = authorInfo.getDoctorTitle();
            String deptName = authorInfo.getDeptName();
            // The author's specialty is shown after a fixed prefix.
            mTvInstruction.setText("擅长：" + authorInfo.getDoctorGoodat());
            //作者名
            mTvDoctorTitle.setText(TextUtils.isEmpty(authorName) ? "" : authorName);
            tvDeptName.setText(TextUtils.isEmpty(doctorTitle) ? "" : doctorTitle);
            // Hospital and department are joined by two spaces; with hospital "H" and an empty
            // department the label reads "H  ".
            mTvDoctroDept.setText(authorInfo.getHospitalName() + "  " + (TextUtils.isEmpty(deptName) ? "" : deptName));
            // The formatted release time follows a fixed publish prefix.
            mTvDoctorGoode.setText("发布于 " + DateUtil.format(result.getReleaseTime()));
            ImageLoaderUtil.getInstance().loadImage(App.getInstance(), authorInfo.getAuthorLogoUrl(), mImgDoctorHeader);
        }
    }

    private void getVideoDetail(String videoId) {
        // The empty view covers the screen as a loading indicator until an answer for the current
        // video arrives.
        qmuiEmptyView.setVisibility(View.VISIBLE);
        qmuiEmptyView.show(true);
        VideoMoudle.videoInfo(videoId, new OnHttpParseResponse<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<VideoDetailBean> response) {
                // The answer for a video that switchVideo has since left is dropped.
                if (!TextUtils.equals(videoId, mVideoBean.getVideoId())) return;
                // The loader is hidden only after the id check, so it stays up while the current
                // video's request is still pending.
                qmuiEmptyView.show(false);
                qmuiEmptyView.setVisibility(View.GONE);
                // On a non-success answer only the loader is hidden, and videoDetailBean keeps
                // whatever value it had before.
                if (response.isSuccess()) {
                    videoDetailBean = response.getResult();
                    //设置作者类型
                    authorType = videoDetailBean.getAuthorType();
                    // Replaces the whole suggestion list with this video's list.
                    videoCommendListAdpater.setList(videoDetailBean.getVideoSuggestList());
                    setHeaderUi(videoDetailBean);
                    updateLikeUi(videoDetailBean);
                    updateCollection(videoDetailBean);
                    commend(authorType);
                    // Only when the item gave no URL does the detail's URL start playback; a
                    // suggestion with an empty URL first starts the player with that empty URL in
                    // switchVideo, then plays the detail URL here.
                    if (TextUtils.isEmpty(mVideoBean.getVideoUrl())) {
                        playVideo(videoDetailBean.getVideoUrl(), videoDetailBean.getCoverUrl());
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The error view stays over the screen, and its retry button fetches whichever
                // item is current when tapped, which may differ from the id that failed.
                qmuiEmptyView.show(false, null, "网络错误", "点击重试", view -> {
                    getVideoDetail(mVideoBean.getVideoId());
                });
            }
        }, mCompositeDisposable);
    }

    /**
     * Builds the player controls once, and later videos reuse this controller through playVideo.
     */
    private void iniVideo(String title, String imageUrl, String videoUrl) {
        StandardVideoController controller = new StandardVideoController(this);
        controller.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // Lets a tap on the prepare view start playback.
        prepareView.setClickStart();

        thumb = prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(this).load(imageUrl).into(thumb);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this)); //自动完成播放界面
        controller.addControlComponent(new ErrorView(this)); //错误界面
        TitleView titleView = new TitleView(this);//标题栏
        controller.addControlComponent(titleView);
        controller.addControlComponent(new VodControlView(this));//点播控制条
        controller.addControlComponent(new GestureView(this));//滑动控制视图
        if (!TextUtils.isEmpty(title)) {
            // The title may carry HTML markup; Html.fromHtml removes the tags so the title bar
            // shows plain text.
            titleView.setTitle(Html.fromHtml(title).toString());
        }
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(videoUrl);
        mVideoView.start();

    }

    private void playVideo(String playUrl, String thumbUrl) {
        // Releasing first stops the current playback before the new URL is set. The cover is
        // loaded into the thumb from iniVideo, so iniVideo must have run first.
        mVideoView.release();
        Glide.with(this).load(thumbUrl).into(thumb);
        mVideoView.setUrl(playUrl);
        mVideoView.start();

    }

    private void updateLikeUi(VideoDetailBean articleDetailBean) {
        String voteFlg = articleDetailBean.getVoteFlg();
        // Only the string "1" counts as liked; null or any other value shows the empty icon.
        if (TextUtils.equals("1", voteFlg)) {
            //已点赞
            imgLike.setImageResource(R.mipmap.icon_like_p);
        } else {
            imgLike.setImageResource(R.mipmap.icon_like_n);
        }
    }

    /**
     * Playback follows the activity: it resumes here, pauses in onPause and is released in
     * onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity only handles it when the player
        // does not consume it.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @OnClick({R.id.img_back, R.id.img_doctor_header, R.id.img_header, R.id.tv_follow, R.id.img_like, R.id.img_collection})
    public void onViewClicked(View view) {
        // Like and collection ignore taps until the detail has loaded, then ask for login. Follow
        // checks login first, then silently ignores taps before a detail with author info loads.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collection: {
                if (videoDetailBean == null) {
                    return;
                }
                if (UserVoUtil.isLogin()) {
                    collection(videoDetailBean);
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
            }
            break;
            case R.id.img_like: {
                if (videoDetailBean == null) {
                    return;
                }
                if (UserVoUtil.isLogin()) {
                    voteNews(videoDetailBean);
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
            }
            break;
            case R.id.tv_follow:
                if (UserVoUtil.isLogin()) {
                    if (videoDetailBean != null && videoDetailBean.getAuthorInfo() != null) {
                        requstFollow(videoDetailBean);
                    }
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
                break;
        }
    }

    /**
     * Only likes; an item already flagged "1" sends no request, so a liked video cannot be unliked
     * here.
     */
    private void voteNews(VideoDetailBean item) {
        if (item == null) {
            return;
        }
        String videoId = item.getVideoId();
        String voteFlg = item.getVoteFlg();
        if (!TextUtils.equals("1", voteFlg)) {
            //点赞
            UserMoudle.voteNews(videoId, "1", new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {


                    // Local state changes only after a successful answer: voteNum "12" becomes
                    // "13", an empty count becomes "1", and a non-numeric count makes parseInt
                    // throw.
                    if (response.isSuccess()) {
                        item.setVoteFlg("1");
                        String voteNum = item.getVoteNum();
                        int num = Integer.parseInt(TextUtils.isEmpty(voteNum) ? "0" : voteNum) + 1;
                        item.setVoteNum("" + num);
                        updateLikeUi(item);
                    }

                }

                // Failures are ignored, and the icon keeps its old state.
                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        }
    }

    /**
     * Toggles the favorite state. The button stays disabled until one of the callbacks runs, so a
     * second tap cannot send an overlapping request.
     */
    private void collection(VideoDetailBean item) {
        imgCollection.setEnabled(false);
        String videoId = item.getVideoId();
        if (TextUtils.equals("1", item.getFavoriteFlg())) {
            //收藏状态 请求取消收藏
            UserMoudle.unfavoriteNews(videoId, "1", new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    imgCollection.setEnabled(true);
                    if (response.isSuccess()) {
                        item.setFavoriteFlg("0");
                        updateCollection(item);
                    }

                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    imgCollection.setEnabled(true);
                }
            }, mCompositeDisposable);
        } else {
            //未收藏 请求收藏
            UserMoudle.favoriteNews(videoId, "1", new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    imgCollection.setEnabled(true);
                    if (response.isSuccess()) {
                        item.setFavoriteFlg("1");
                        updateCollection(item);
                    }

                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    imgCollection.setEnabled(true);
                }
            }, mCompositeDisposable);
        }
    }

    /**
     * The icon follows the favorite flag of the videoDetailBean field: "1" shows the filled
     * collection icon, anything else the empty one.
     */
    private void updateCollection(VideoDetailBean item) {

        String favoriteFlg = videoDetailBean.getFavoriteFlg();
        if (TextUtils.equals("1", favoriteFlg)) {
            imgCollection.setImageResource(R.mipmap.iocn_collection_p);
        } else {
            imgCollection.setImageResource(R.mipmap.iocn_collection_n);
        }
    }

    /**
     * Toggles following the author, sending the author type and id; the follow label stays
     * disabled until a callback re-enables it. getAuthorInfo must be non-null here, which
     * onViewClicked checks before calling.
     */
    private void requstFollow(VideoDetailBean item) {
        mTvFollow.setEnabled(false);
        String authorType = item.getAuthorType();
        String follow = item.getAuthorInfo().getAuthorSubscribeFlag();
        if (TextUtils.equals("1", follow)) {
            //取消关注
            VideoMoudle.unSubAllMedia(authorType, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    mTvFollow.setEnabled(true);
                    if (response.isSuccess()) {
                        // The flag changes in place on the author info, and bindFocus then redraws
                        // the label and its color.
                        item.getAuthorInfo().setAuthorSubscribeFlag("0");
                        bindFocus(item);
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    mTvFollow.setEnabled(true);
                }
            }, mCompositeDisposable);
        } else {
            //添加关注
            VideoMoudle.subAllMedia(authorType, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    mTvFollow.setEnabled(true);
                    if (response.isSuccess()) {
                        item.getAuthorInfo().setAuthorSubscribeFlag("1");
                        bindFocus(item);
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    mTvFollow.setEnabled(true);
                }
            }, mCompositeDisposable);
        }

    }


    /**
     * Text and color follow the subscribe flag: "1" shows the followed label in one color,
     * anything else the follow label in another. With no author info the label keeps its previous
     * state.
     */
    private void bindFocus(VideoDetailBean result) {
        AuthorInfoBean authorInfo = result.getAuthorInfo();
        if (authorInfo != null) {
            if (TextUtils.equals("1", authorInfo.getAuthorSubscribeFlag())) {
                mTvFollow.setText("已关注");
                mTvFollow.setTextColor(getResources().getColor(R.color.color_646464));
            } else {
                mTvFollow.setTextColor(getResources().getColor(R.color.color_f20d0d));
                mTvFollow.setText("关注");
            }
        }
    }

    /**
     * mVideoBean is replaced before the request, so a late answer for the previous video fails the
     * id check in getVideoDetail and is dropped. The new item's own URL starts playing at once,
     * and the detail answer then redraws the header, buttons and suggestions.
     */
    @Override
    public void switchVideo(VideoBean item) {

        mVideoBean = item;
        playVideo(item.getVideoUrl(), item.getCoverUrl());
        getVideoDetail(item.getVideoId());
    }
}
