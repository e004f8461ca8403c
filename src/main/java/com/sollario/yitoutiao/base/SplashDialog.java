/*
 * Consent dialog built from the dialog_splash layout, whose message text initData fills from the
 * splash_start string resource. Every click arrives in onViewClicked: the two link views open web
 * pages through IntentUtil with mContext, the decline view ends the process, and the agree view
 * cancels the dialog and then tells the SplashCallBack. setSplashCallBack has to be called before
 * the agree view can be tapped, because onViewClicked calls splashCallBack with no null check.
 */
package com.sollario.yitoutiao.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.util.IntentUtil;

public class SplashDialog extends BaseDialog {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_no_use)
    TextView tvNoUse;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    private Context mContext;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    public void setSplashCallBack(SplashCallBack splashCallBack) {
        this.splashCallBack = splashCallBack;
    }

    private SplashCallBack splashCallBack;

    public SplashDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public SplashDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Each constructor stores mContext, which initData and the link clicks read.
     */
    public SplashDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_splash;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        setSpanClick();
    }

    /**
     * root and ll_container are listed here but match no case in the switch, so tapping them does
     * nothing.
     */
    @OnClick({R.id.tv_private_statement, R.id.tv_no_use, R.id.tv_agreement,R.id.tv_user_agreement,R.id.root,R.id.ll_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_private_statement:
                IntentUtil.startWebActivity(mContext, "https://res.sample-host.example/terms/privacy.html", "隐私权声明");
                break;
            case R.id.tv_no_use:
                // System.exit(0) ends the whole app process, not only the dialog.
                System.exit(0);
                break;
            case R.id.tv_agreement:
                // The dialog is cancelled before the callback runs, so it is already gone when the
                // caller carries on after consent.
                cancel();
                splashCallBack.agreeMent();
                break;
            case R.id.tv_user_agreement:
                IntentUtil.startWebActivity(mContext, "https://res.sample-host.example/terms/user_agreement.html", "用户协议");
                break;
        }
    }

    private void setSpanClick() {
        // Only plain text from resources is set here; no spans or click regions are added to
        // tvMsg.
        tvMsg.setText(mContext.getResources().getString(R.string.splash_start));
    }

    public interface SplashCallBack {
        void agreeMent();
    }

}
