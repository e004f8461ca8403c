/*
 * Template for the app's activities. onCreate runs a fixed order: set the layout, bind views with
 * ButterKnife, style the status bar, register with EventBus if the class carries BindEventBus,
 * create the disposable container, then call iniView and iniViewModel. onDestroy reverses the
 * shared state: it closes the loading dialog, disposes pending subscriptions and unregisters from
 * EventBus. Subclasses provide the layout id and the two init hooks.
 */
package com.sollario.yitoutiao.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sollario.yitoutiao.Event.BindEventBus;
import com.sollario.yitoutiao.R;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's activities: content view, view binding, status bar, request disposal and a
 * loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate before iniView, so subclasses can add subscriptions in either init hook.
     * All of them are disposed in onDestroy.
     */
    protected CompositeDisposable mCompositeDisposable;
    private QMUITipDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means the screen has no layout of its own.
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
        // Runs after setContentView, because binding looks the views up in the content hierarchy.
        ButterKnife.bind(this);
        initSystemFit();
        // The annotation is looked up on the runtime class, so only subclasses that carry
        // BindEventBus themselves are registered; onDestroy makes the same check to unregister.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        mCompositeDisposable = new CompositeDisposable();
        // iniView runs before iniViewModel, so views exist before any data-loading code touches
        // them.
        iniView(savedInstanceState);
        iniViewModel();
    }

    protected abstract void iniViewModel();

    protected abstract void iniView(Bundle savedInstanceState);

    protected abstract int getContentView();

    /**
     * 白色状态栏、深色字体，内容不延伸到状态栏下
     */
    protected void initSystemFit() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    public void showLoading() {
        // Built once on first use and reused, so repeated calls show the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中")
                    .create();
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // Checks both null and showing, so dismissLoading works before any showLoading call and
        // can be called repeatedly.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void onFailed(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        mCompositeDisposable.dispose();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
