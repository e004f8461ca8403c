/*
 * Lists video search results in pages with pull-to-refresh and load-more. doSearch stores the
 * keywords, resets state and requests page 0. Pull-down requests page 0 again and load-more
 * requests mCurrentPage + 1, all through aritcleSearch. setData replaces the list for page 0 or
 * appends for later pages, advancing mCurrentPage only when a later page brings items.
 * showLoadMore then ends the loading state with or without the no-more-data flag.
 */
package com.sollario.yitoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.adapter.VideoCommendListAdapter;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.VideoMoudle;
import com.sollario.yitoutiao.base.BaseFragment;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;

import java.util.List;

public class SearchVideoFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerVeiw;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.mEmpty_view)
    QMUIEmptyView qmuiEmptyView;

    /**
     * Last page shown; load-more asks for this value plus one.
     */
    private int mCurrentPage = 0;

    private VideoCommendListAdapter adapter;

    /**
     * Set by doSearch and reused by refresh and load-more; null until the first search.
     */
    private String keywords;


    /**
     * An empty result goes to setData as the last page, which ends the refresh or load-more.
     */
    private void aritcleSearch(String key, int pageNum) {
        VideoMoudle.videoSearch(key, pageNum, new OnHttpParseResponse<BaseResponse<List<VideoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VideoBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    List<VideoBean> data = baseResponse.getResult();
                    if (data != null && data.size() > 0) {
                        boolean isNoMore;
                        // A page shorter than 20 items is taken as the last; e.g. 12 results set
                        // isNoMore, while 20 leave load-more on.
                        if (data.size() < 20) {
                            isNoMore = true;
                        } else {
                            isNoMore = false;
                        }
                        setData(data, pageNum, isNoMore);
                    } else {
                        setData(data, pageNum, true);
                    }
                } else {
                    // An unsuccessful reply ends both refresh and load-more as failed and leaves
                    // the list untouched.
                    smartRefreshLayout.finishRefresh(false);
                    smartRefreshLayout.finishLoadMore(false);
                }
                qmuiEmptyView.show(false);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Network errors go through onFailed, which stops both indicators.
                onFailed(responeThrowable.message);
                qmuiEmptyView.show(false);
            }
        }, mCompositeDisposable);

    }

    /**
     * Resets to page 0, the no-more flag and old results before the request. The adapter must
     * exist, so onInitView must have run.
     */
    public void doSearch(String keywords) {
        this.keywords = keywords;
        mCurrentPage = 0;
        // Clearing the no-more flag turns load-more back on after an earlier search reached the
        // end.
        smartRefreshLayout.setNoMoreData(false);
        adapter.clearData();
        qmuiEmptyView.show(true);
        aritcleSearch(keywords, mCurrentPage);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_video;
    }

    /**
     * The arguments bundle is empty; the keywords arrive later through doSearch.
     */
    public static SearchVideoFragment newInstance() {
        SearchVideoFragment fragment = new SearchVideoFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerVeiw.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerVeiw.setHasFixedSize(true);
        mRecyclerVeiw.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Starts with no data; results arrive through setData.
        adapter = new VideoCommendListAdapter(null);

        mRecyclerVeiw.setAdapter(adapter);
    }

    /**
     * Page 0 with a non-null list replaces the contents; null shows a toast and keeps the old
     * items. Later pages append only non-empty lists, so an empty page 3 leaves mCurrentPage at 2
     * and only marks that there is no more data.
     */
    protected void setData(List data, int page, boolean isNoMore) {
        if (page == 0) {
            if (data != null) {
                mCurrentPage = 0;
                adapter.getData().clear();
                adapter.addData(data);
            } else {
                ToastUtils.showLong("暂无数据！");
            }
            // Ends the refresh at once as successful, passing the no-more flag along.
            smartRefreshLayout.finishRefresh(0, true, isNoMore);
        } else {
            if (!ObjectUtils.isEmpty(data)) {
                mCurrentPage++;
                adapter.addData(data);
            }
        }
        // Runs for both refresh and load-more, so after a refresh the footer also reflects
        // isNoMore.
        showLoadMore(isNoMore);
    }

    /**
     * With no more data the footer stays in its end state; otherwise load-more finishes
     * successfully and stays available.
     */
    private void showLoadMore(boolean isNoMore) {
        if (isNoMore) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void onFailed(String message) {
        super.onFailed(message);
        smartRefreshLayout.finishRefresh();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mCurrentPage advances only when this page returns items, so a failed or empty load asks
        // for the same page next time.
        aritcleSearch(keywords, mCurrentPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        aritcleSearch(keywords, 0);
    }
}
