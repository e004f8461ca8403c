/*
 * Screen for asking to delete the account. The user must tick the agreement checkbox; the
 * agreement link opens a web page with Const.CANCELLATION_LINK. "Next" with the box ticked shows a
 * confirmation dialog, and confirming calls destroyAcount. That method shows a loading indicator
 * and sends the delete request through UserMoudle, passing mCompositeDisposable. Both callbacks
 * hide the indicator first. On a successful response it clears the user info and calls
 * ActivityManager.popAll; on an error it shows the error message as a toast.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.UserMoudle;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.constant.Const;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.util.ActivityManager;
import com.sollario.yitoutiao.util.IntentUtil;
import com.sollario.yitoutiao.util.UserVoUtil;

public class CancellationAcountActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;

    @Override
    protected int getContentView() {
        return R.layout.activity_cancellation_acount;
    }

    @Override
    protected void iniView(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        tvTitleCenter.setText("申请注销账号");
    }

    @Override
    protected void iniViewModel() {

    }


    @OnClick({R.id.title_back, R.id.tv_cancellation_acount, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_cancellation_acount:
                IntentUtil.startWebActivity(this, Const.CANCELLATION_LINK, "注销协议");
                break;
            case R.id.btn_next:
                // An unchecked box stops the flow with a toast, and no request is sent.
                if (cbCheck.isChecked()) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                            .setMessage("注销账号你将无法再使用就医号账号或找回你浏览、关注、添加、绑定的任何内容或信息")
                            .setTitle("温馨提示")
                            .addAction("取消", (dialog, index) -> {
                                dialog.dismiss();
                            })
                            .addAction("确定", (dialog, index) -> {
                                // Only the confirm action sends the request; cancel just closes
                                // the dialog.
                                destroyAcount();
                            });
                    builder.show();
                } else {
                    ToastUtils.showLong("请勾选注销协议！");
                }

                break;
        }
    }

    public void destroyAcount() {
        showLoading();
        UserMoudle.destroyAcount(new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                dismissLoading();
                // A response that arrives but is not a success only hides the loading indicator:
                // no toast, and the user stays on this screen.
                if (baseResponse.isSuccess()) {
                    UserVoUtil.cleanUserInfo(CancellationAcountActivity.this);
                    // User info is cleared before popAll is called.
                    ActivityManager.popAll();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
                ToastUtils.showLong(responeThrowable.message);
            }
        }, mCompositeDisposable);
    }
}
