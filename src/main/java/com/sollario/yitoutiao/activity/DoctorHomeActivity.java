/*
 * Shows the profile page of one author of kind "0", "1" or "2", with header statistics, a follow
 * toggle and a two-column grid of that author's videos that can be refreshed and paged.
 * iniViewModel reads the author and kind from the intent, reveals the matching header panel and
 * picks a share URL, then starts both the detail request and the request for video page 0. The
 * detail response caches autherDetail, fills one of three header panels and the follow button, and
 * follow taps then flip the cached subscribe flag after a successful sub or unsub call. mPage
 * records the last page merged into the grid: refresh asks for page 0, load-more asks for mPage +
 * 1, and setData advances mPage only when rows actually arrive.
 */
package com.sollario.yitoutiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.adapter.MediaVideoAdapter;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.bean.AutherDetailBean;
import com.sollario.yitoutiao.bean.AuthorInfoBean;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.constant.Const;
import com.sollario.yitoutiao.constant.IntentKey;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.image.ImageLoaderUtil;
import com.sollario.yitoutiao.util.IntentUtil;
import com.sollario.yitoutiao.util.LoginDialogUtil;
import com.sollario.yitoutiao.util.UserVoUtil;

import java.util.List;

/**
 * Registers itself in iniView as both refresh and load-more listener of the SmartRefreshLayout, so
 * pulls arrive at onRefresh and onLoadMore.
 */
public class DoctorHomeActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_doctor_header)
    QMUIRadiusImageView2 imgDoctorHeader;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_dept)
    TextView tvDoctorDept;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_doctor_articlCount)
    TextView tvDoctorArticlCount;
    @BindView(R.id.tv_doctor_videoCount)
    TextView tvDoctorVideoCount;
    @BindView(R.id.tv_doctor_fans)
    TextView tvDoctorFans;
    @BindView(R.id.tv_doctor_vote)
    TextView tvDoctorVote;
    @BindView(R.id.img_hospital_header)
    QMUIRadiusImageView2 imgHospitalHeader;
    @BindView(R.id.tv_hospital_title)
    TextView tvHospitalTitle;
    @BindView(R.id.tv_hospital_articlCount)
    TextView tvHospitalArticlCount;
    @BindView(R.id.tv_hospital_videoCount)
    TextView tvHospitalVideoCount;
    @BindView(R.id.tv_hospital_fans)
    TextView tvHospitalFans;
    @BindView(R.id.tv_hospital_vote)
    TextView tvHospitalVote;
    @BindView(R.id.img_media_header)
    QMUIRadiusImageView2 imgMediaHeader;
    @BindView(R.id.tv_media_title)
    TextView tvMediaTitle;
    @BindView(R.id.tv_media_articlCount)
    TextView tvMediaArticlCount;
    @BindView(R.id.tv_media_videoCount)
    TextView tvMediaVideoCount;
    @BindView(R.id.tv_media_fans)
    TextView tvMediaFans;
    @BindView(R.id.tv_media_vote)
    TextView tvMediaVote;
    @BindView(R.id.tv_media_auther)
    TextView tvMediaAuther;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.empty_view)
    QMUIEmptyView qmuiEmptyView;
    @BindView(R.id.media_d)
    View mMediaD;
    @BindView(R.id.media_m)
    View mMediaM;
    @BindView(R.id.media_h)
    View mMediaH;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Index of the last video page shown; starts at 0, resets to 0 on a non-null page-0 result and
     * grows only when a later page brings rows, so a failed or empty load-more asks for the same
     * page again.
     */
    private int mPage;

    /**
     * Null until the detail request succeeds; follow taps are ignored until then, and requstFollow
     * updates its subscribe flag in place.
     */
    private AutherDetailBean autherDetail;
    private MediaVideoAdapter mediaVideoAdapter;
    /**
     * Author passed in the intent; its id drives both the detail request and every video-page
     * request.
     */
    private AuthorInfoBean authorInfoBean;
    /**
     * Kind code "0", "1" or "2" that picks the header panel, binder and share URL; it is also sent
     * with the video list and follow requests.
     */
    private String autherType;
    private int index;
    private int screenchange;
    /**
     * Chosen by showAutherType from the kind; stays null for any other kind code.
     */
    private String showShareUrl;

    /**
     * On success this replaces the intent's title with the server's author name, binds the panel
     * for the kind and then the follow button. A non-success response or an error changes nothing,
     * so the header keeps only the intent data.
     */
    private void getAutherDetail(String autherId, String autherType) {
        VideoMoudle.mediaInfo(autherId, autherType, new OnHttpParseResponse<BaseResponse<AutherDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<AutherDetailBean> response) {
                if (response.isSuccess()) {
                    autherDetail = response.getResult();
                    tvTitleCenter.setText(autherDetail.getAuthorInfo().getAuthorName());
                    switch (autherType) {
                        case "0":
                            bindDoctorData(autherDetail);
                            break;
                        case "1":
                            bindHospital(autherDetail);
                            break;
                        case "2":
                            bindMeidia(autherDetail);
                            break;
                    }
                    // Runs for every kind, even one the switch above did not match.
                    bindFocus(autherDetail);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, mCompositeDisposable);
    }

    /**
     * Only the flag "1" counts as followed; TextUtils.equals accepts null, so a missing flag shows
     * the red "+关注" state just like "0".
     */
    private void bindFocus(AutherDetailBean result) {
        if (TextUtils.equals("1", result.getAuthorInfo().getAuthorSubscribeFlag())) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(Color.WHITE);
            tvFollow.setBackgroundResource(R.drawable.shape_r4_8c8e8e);
        } else {
            tvFollow.setTextColor(Color.WHITE);
            tvFollow.setText("+关注");
            tvFollow.setBackgroundResource(R.drawable.shape_r4_e51c23);
        }
    }

    private void bindHospital(AutherDetailBean result) {
        AuthorInfoBean infoBean = result.getAuthorInfo();
        tvHospitalTitle.setText(infoBean.getAuthorName());
        ImageLoaderUtil.getInstance().loadImage(this, infoBean.getAuthorLogoUrl(), imgHospitalHeader, R.mipmap.bg_doctor);
        tvHospitalArticlCount.setText(result.getArticleNum());
        tvHospitalVideoCount.setText(result.getVideoNum());
        tvHospitalFans.setText(result.getFansNum());
        tvHospitalVote.setText(result.getVoteNum());
    }


    /**
     * Fills the doctor panel; the media and hospital panels stay hidden for this kind because
     * showAutherType revealed only media_d.
     */
    private void bindDoctorData(AutherDetailBean result) {
        AuthorInfoBean autherInfo = result.getAuthorInfo();
        String authorName = autherInfo.getAuthorName();
        String doctorTitle = autherInfo.getDoctorTitle();
        String deptName = autherInfo.getDeptName();

        // Empty or null titles become "", so a name "X" with no title shows "X  " instead of "X
        // null".
        tvDoctorTitle.setText(authorName + "  " + (TextUtils.isEmpty(doctorTitle) ? "" : doctorTitle));
        tvDoctorDept.setText(autherInfo.getHospitalName() + "  " + (TextUtils.isEmpty(deptName) ? "" : deptName));

        ImageLoaderUtil.getInstance().loadImage(this, autherInfo.getAuthorLogoUrl(), imgDoctorHeader, R.mipmap.bg_doctor);
        tvDoctorArticlCount.setText(result.getArticleNum());
        tvDoctorVideoCount.setText(result.getVideoNum());
        tvDoctorFans.setText(result.getFansNum());
        tvDoctorVote.setText(result.getVoteNum());
    }

    /**
     * Like bindHospital, but the media panel also shows the author's authentication text and
     * introduction.
     */
    private void bindMeidia(AutherDetailBean result) {
        AuthorInfoBean infoBean = result.getAuthorInfo();
        tvMediaTitle.setText(infoBean.getAuthorName());
        ImageLoaderUtil.getInstance().loadImage(this, infoBean.getAuthorLogoUrl(), imgMediaHeader, R.mipmap.bg_doctor);
        tvMediaArticlCount.setText(result.getArticleNum());
        tvMediaVideoCount.setText(result.getVideoNum());
        tvMediaFans.setText(result.getFansNum());
        tvMediaVote.setText(result.getVoteNum());
        tvMediaAuther.setText(result.getAuthorInfo().getAuthentification());
        tvJj.setText(result.getAuthorInfo().getIntroduction());

    }

    /**
     * Runs before any network data, so the right panel is visible from the start; each case
     * reveals one panel and never hides the others.
     */
    private void showAutherType(String autherType) {
        switch (autherType) {
            case "0"://doctor
                mMediaD.setVisibility(View.VISIBLE);
                showShareUrl = Const.SHARE_DOCTOR;
                break;
            case "1"://hospital
                mMediaH.setVisibility(View.VISIBLE);
                showShareUrl = Const.SHARE_HOSPITAL;
                break;
            case "2"://media
                showShareUrl = Const.SHARE_MEDIA;
                mMediaM.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both ids are wired to this method by DoctorHomeActivity_ViewBinding. A follow tap needs a
     * logged-in user, otherwise it opens the login dialog.
     */
    @OnClick({R.id.title_back, R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_follow:
                if (UserVoUtil.isLogin()) {
                    if (autherDetail != null) {
                        requstFollow(autherDetail.getAuthorId());
                    }
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
                break;
        }
    }

    /**
     * The button is disabled until the response comes back, so repeated taps cannot send
     * overlapping requests. The cached flag picks unsubscribe ("1") or subscribe (anything else);
     * only a successful response flips the flag and rebinds the button, while a failed response or
     * an error just re-enables it.
     */
    private void requstFollow(String authorId) {
        tvFollow.setEnabled(false);
        if (TextUtils.equals("1", autherDetail.getAuthorInfo().getAuthorSubscribeFlag())) {
            VideoMoudle.unSubAllMedia(autherType, authorId, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    tvFollow.setEnabled(true);
                    if (response.isSuccess()) {
                        autherDetail.getAuthorInfo().setAuthorSubscribeFlag("0");
                        bindFocus(autherDetail);
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    tvFollow.setEnabled(true);
                }
            }, mCompositeDisposable);
        } else {
            VideoMoudle.subAllMedia(autherType, authorId, new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    tvFollow.setEnabled(true);
                    if (response.isSuccess()) {
                        autherDetail.getAuthorInfo().setAuthorSubscribeFlag("1");
                        bindFocus(autherDetail);
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    tvFollow.setEnabled(true);
                }
            }, mCompositeDisposable);
        }
    }

    /**
     * Starts the adapter with no rows; the grid is filled later by setData. A tapped cell opens
     * the video detail screen for the item at that position.
     */
    @Override
    protected void iniView(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(DoctorHomeActivity.this);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        mediaVideoAdapter = new MediaVideoAdapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mediaVideoAdapter);
        mediaVideoAdapter.setOnItemClickListener((adapter, view1, position) ->
                IntentUtil.startVideoDetailActivity(DoctorHomeActivity.this, mediaVideoAdapter.getItem(position)));
    }

    /**
     * Reads authorInfoBean and autherType, so it must not run before iniViewModel has set them. A
     * full page holds 20 rows: 20 rows means more may follow, while 7 rows or a null list marks
     * the last page.
     */
    private void getVideoList(int page) {
        VideoMoudle.mediaVideoList(autherType, authorInfoBean.getAuthorId(), String.valueOf(page), new OnHttpParseResponse<BaseResponse<List<VideoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VideoBean>> response) {
                // Any parsed response, successful or not, clears the loading state shown by
                // iniViewModel.
                qmuiEmptyView.show(false);
                qmuiEmptyView.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    List<VideoBean> resultList = response.getResult();
                    // A null list reaches setData as the last page, which ends the refresh or
                    // load-more indicator.
                    if (resultList != null) {
                        setData(resultList, page, resultList.size() < 20);
                    } else {
                        setData(null, page, true);
                    }
                } else {
                    // A failed result ends both indicators as failed and leaves the grid and mPage
                    // as they were.
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                onFailed(responeThrowable.message);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                // A full-screen retry appears only when the first page failed and the grid is
                // still empty; otherwise the existing rows stay and the empty view is hidden.
                if (page == 0 && mediaVideoAdapter.getData().size() == 0) {
                    qmuiEmptyView.show(false, null, "网络错误", "点击重试", (view) -> {
                        // Retries with the current mPage, not the page captured by this callback.
                        getVideoList(mPage);
                    });
                } else {
                    qmuiEmptyView.show(false);
                    qmuiEmptyView.setVisibility(View.GONE);
                }
            }
        }, mCompositeDisposable);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_meida_home;
    }

    @Override
    protected void iniViewModel() {
        // The intent must carry the author under KEY_ITEM_DATA and the kind code under KEY_WORDS;
        // the title shows the intent's name until the detail response replaces it.
        authorInfoBean = getIntent().getParcelableExtra(IntentKey.KEY_ITEM_DATA);
        autherType = getIntent().getStringExtra(IntentKey.KEY_WORDS);
        tvTitleCenter.setText(authorInfoBean.getAuthorName());
        showAutherType(autherType);

        getAutherDetail(authorInfoBean.getAuthorId(), autherType);
        // Loading state that the first video response, success or error, takes down again.
        qmuiEmptyView.show(true);
        getVideoList(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is not changed here; setData advances it only if the new page has rows.
        getVideoList(mPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // mPage is reset inside setData once page 0 actually returns data.
        getVideoList(0);
    }

    /**
     * Page 0 with data replaces the grid and resets mPage; a null page 0 only shows a toast and
     * keeps the old rows; either way the refresh ends at once as successful. A later page is
     * appended only if non-empty: with mPage 2, a 20-row reply to page 3 sets mPage to 3, while an
     * empty reply leaves it at 2 and marks no more data.
     */
    protected void setData(List data, int page, boolean isNoMore) {
        if (page == 0) {
            if (data != null) {
                mPage = 0;
                mediaVideoAdapter.setList(data);
            } else {
                ToastUtils.showLong("暂无数据！");
            }
            smartRefreshLayout.finishRefresh(0, true, isNoMore);
        } else {
            if (!ObjectUtils.isEmpty(data)) {
                mPage++;
                mediaVideoAdapter.addData(data);
            }
        }
        showLoadMore(isNoMore);
    }

    /**
     * With more data, finishLoadMore is posted to the layout's message queue, so it runs after the
     * current callback returns rather than inside it.
     */
    private void showLoadMore(boolean isNoMore) {
        if (isNoMore) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishLoadMore();
                    }
                });
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // No handling of its own; the base activity decides how the error message is shown.
        super.onFailed(error);
    }

    /**
     * Only moves the page counter back, so the next load-more asks for page 1; the grid and the
     * refresh state are left as they are.
     */
    public void resetPage() {
        mPage = 0;
    }
}
