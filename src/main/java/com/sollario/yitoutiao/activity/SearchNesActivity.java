/*
 * Runs the news search screen: a query field, tags for past queries, and tags for suggested hot
 * words fetched from the server, with results shown by a SearchVideoFragment inside the container
 * view. Tapping a history tag, tapping a hot tag, or pressing the keyboard search key fills the
 * field and calls touchActionSearch, as does the search button when the field has text.
 * touchActionSearch saves the query to history, redraws the history tags and hands the query to
 * the fragment. The field's focus decides what is visible: while it is focused the results
 * container is hidden, and dropping focus after a search shows it.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.UserMoudle;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.bean.HotWordBean;
import com.sollario.yitoutiao.constant.Const;
import com.sollario.yitoutiao.fragment.SearchVideoFragment;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.util.PreferenceUtil;
import com.sollario.yitoutiao.util.SearchHistryUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchNesActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Added to container in iniViewModel; touchActionSearch calls it directly, so no search may
     * run before that add.
     */
    private SearchVideoFragment searchAllFragment;
    private String keyWords;
    /**
     * History behind tagView; the history tag listener indexes into it, so it is reloaded together
     * with the adapter in setHistoryTagList.
     */
    private List<String> list;
    private QMUIDialog sigonBtnDialog;
    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;

    @BindView(R.id.tagView_history)
    TagFlowLayout tagView;//历史记录
    @BindView(R.id.tagView_hot)
    TagFlowLayout tagView_hot;//推荐记录
    private List<String> hotList;
    /**
     * Hot words from the last fetch or from the preference cache; null until the first response,
     * and both hot tag taps and getHotWordId look names up here.
     */
    private List<HotWordBean> hotWordList;
    private PreferenceUtil preferenceUtil;
    @BindView(R.id.tv_no_search)
    TextView tvNoSearch;

    /**
     * Id of the hot word whose name matches the current query, or empty when the query matches
     * none.
     */
    private String  mHotWordId="";
    private String defaultSearch;
    /**
     * Type passed to the hot word request in iniViewModel.
     */
    private String typeId="0";

    /**
     * Rebuilds the hot tag adapter from the given list; the first tag uses its own layout, with
     * its text in tv_hot, while the rest use the plain tag layout shared with history.
     */
    private void setHotList(List<HotWordBean> hotList) {
        tagView_hot.setAdapter(new TagAdapter<HotWordBean>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordBean resultBean) {
                if (position ==0){
                    // Views are inflated with tagView as the parent only for layout params and are
                    // not attached (false), since the flow layout adds the returned view itself.
                    View view = LayoutInflater.from(SearchNesActivity.this).inflate(R.layout.item_tag_hot_text, tagView, false);
                    TextView tv = view.findViewById(R.id.tv_hot);
                    tv.setText(resultBean.getName());
                    return view;
                }else {
                    TextView tv = (TextView) LayoutInflater.from(SearchNesActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                    tv.setText(resultBean.getName());
                    return tv;
                }

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden as part of finishing, so the soft input goes away along with the
        // screen.
        KeyboardUtils.hideSoftInput(this);
    }
    /**
     * Reloads history from SearchHistryUtil under the news key, switches between the empty hint
     * and the clear button, and rebuilds the adapter, so the list field and the shown tags stay in
     * step.
     */
    private void setHistoryTagList() {
        list = SearchHistryUtil.getSearchHistory(Const.SEARCH_NEWS_ALL);
        // Null and empty both count as no history: tvNoSearch shows and the clear button hides.
        if (list != null && list.size() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            tvClearHistry.setVisibility(View.VISIBLE);
        } else {
            tvClearHistry.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }
        tagView.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(SearchNesActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                tv.setText(o);
                return tv;
            }
        });
    }

    /**
     * Runs a search on the field's text. It first makes the field focusable and focused, which
     * hides the results; with non-empty text it drops focus again so the focus listener shows the
     * container, records the query, refreshes the history tags, hides the keyboard and asks the
     * fragment to search. Empty text leaves the field focused and shows the hint dialog instead.
     */
    private void touchActionSearch() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
            etSearch.clearFocus();
            // History is saved before setHistoryTagList so the new query appears among the tags at
            // once.
            SearchHistryUtil.saveSearchHistory(keyWords, Const.SEARCH_NEWS_ALL);
            setHistoryTagList();
            KeyboardUtils.hideSoftInput(this);
            searchAllFragment.doSearch(keyWords);
        } else {
            showHintDialog();
        }
    }

    @Override
    protected void iniView(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }

    @Override
    protected void iniViewModel() {

        // Created before getHotWordList runs, because its success callback writes this cache and
        // its error callback reads it.
        preferenceUtil = new PreferenceUtil(App.getInstance(), Const.SEARCH_NEWS_HOT);

        setHistoryTagList();

        // A history tap fills the field, puts the cursor at the end, looks up a matching hot word
        // id (empty if none) and searches.
        tagView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                etSearch.setText(list.get(position));
                etSearch.setSelection(list.get(position).length());
                mHotWordId = getHotWordId(list.get(position));
                touchActionSearch();
                return true;
            }
        });
        tagView_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Ignores taps while no hot list is loaded; position indexes hotWordList because
                // the adapter was built from that same list.
                if (hotWordList!=null&&hotWordList.size()>0){
                    etSearch.setText(hotWordList.get(position).getName());
                    etSearch.setSelection(hotWordList.get(position).getName().length());
                    mHotWordId = hotWordList.get(position).getId();
                    touchActionSearch();
                }

                return true;
            }
        });
        // Focus means the user is editing, so the results container is hidden; losing focus, as
        // touchActionSearch does after a search, shows it.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    container.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The clear icon is visible only while the field holds text.
                if (!TextUtils.isEmpty(s)) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; other editor actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //实现搜索方法
                    mHotWordId = getHotWordId(textView.getText().toString());
                    touchActionSearch();
                    return true;
                }
                return false;
            }
        });
        // The field starts empty and focused, so the results container stays hidden until the
        // first search.
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // The fragment is added here, before any path that reaches touchActionSearch can run.
        searchAllFragment = SearchVideoFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.container, searchAllFragment).commit();
        // Showing the keyboard is posted to the decor view with a 100 ms delay instead of being
        // called directly during setup.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(SearchNesActivity.this);
            }
        }, 100);
        getHotWordList(typeId);

    }

    /**
     * The dialog is built and shown on first use, then reused; its single action dismisses it.
     */
    private void showHintDialog() {
        if (sigonBtnDialog == null) {
            sigonBtnDialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("请输入要搜索的关键字")
                    .setTitle("提示")
                    .addAction("确定", (dialog, index) -> {
                        sigonBtnDialog.dismiss();
                    })
                    .show();
        } else {
            sigonBtnDialog.show();
        }
    }

    @OnClick({R.id.et_search, R.id.img_clear, R.id.tv_search, R.id.tv_clear_histry, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                KeyboardUtils.showSoftInput(this);
                break;
            // Clearing empties the field and refocuses it, which also hides the results container.
            case R.id.img_clear:
                requestFocus();
                KeyboardUtils.showSoftInput(this);
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString())){
                    showHintDialog();
                }else {
                    getHotWordId(etSearch.getText().toString());
                    touchActionSearch();
                }
                break;
            // Clears stored history and redraws, so the empty hint returns and the clear button
            // hides.
            case R.id.tv_clear_histry:
                SearchHistryUtil.clearSearchHistory(Const.SEARCH_NEWS_ALL);
                setHistoryTagList();
                break;
            // With text in the field, back clears it and hides the results instead of leaving;
            // with an empty field it closes the screen.
            case R.id.img_back:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    finish();
                }else {
                    etSearch.setText("");
                    container.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While results are visible, the hardware back key clears the query and hides the
        // container without calling super, so the screen stays open; in every other case back is
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (container.getVisibility() == View.VISIBLE) {
                etSearch.setText("");
                container.setVisibility(View.GONE);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Empties the field before focusing it; the clear icon uses this.
     */
    private void requestFocus() {
        etSearch.setText("");
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_new;
    }

    /**
     * A successful, non-empty response shows the hot words and caches them; a network error falls
     * back to the cached list. A successful response replaces hotWordList even when its result is
     * empty or null, and in that case no tags are redrawn.
     */
    private void getHotWordList(String typeId) {
        UserMoudle.hotWordsList(typeId, new OnHttpParseResponse<BaseResponse<List<HotWordBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HotWordBean>> listBaseResponse) {
                if (listBaseResponse.isSuccess()) {
                    hotWordList = listBaseResponse.getResult();
                    if (hotWordList != null && hotWordList.size()>0) {
                        setHotList(hotWordList);
                        preferenceUtil.setDataList(Const.SEARCH_NEWS_HOT, hotWordList);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hotWordList = preferenceUtil.getDataHot(Const.SEARCH_NEWS_HOT);
                if (hotWordList != null&& hotWordList.size()>0) {
                    setHotList(hotWordList);
                }
            }
        }, mCompositeDisposable);
    }

    /**
     * Matches keyName exactly, with case counting, against hot word names and returns the first
     * matching id, or an empty string when the list is missing or nothing matches. For example,
     * with a list holding name "news" and id "7", "news" gives "7" and "News" gives "".
     */
    private String getHotWordId(String keyName) {
        String hotWordId="";
        if (hotWordList!=null&&hotWordList.size()>0){
            for (int i=0;i<hotWordList.size();i++){
                if (TextUtils.equals(keyName,hotWordList.get(i).getName())){
                    hotWordId=hotWordList.get(i).getId();
                    return hotWordId;
                }
            }
        }
        return hotWordId;
    }
}
