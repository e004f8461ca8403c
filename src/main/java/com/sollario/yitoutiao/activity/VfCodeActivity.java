/*
 * Handles the SMS-code login step: it reads the phone number and its display form from the intent,
 * requests a code at once, and logs in as soon as the split code input is filled. A DownTimerTask
 * on the resend view is started when a code request succeeds and reset when it fails, and tapping
 * that view requests another code. A successful login stores the user and pops both this screen
 * and LoginActivity.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.al.open.OnInputListener;
import com.al.open.SplitEditTextView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.moudle.LoginMoudle;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.constant.IntentKey;
import com.sollario.yitoutiao.http.ErrorMessageCode;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.util.ActivityManager;
import com.sollario.yitoutiao.util.UserVoUtil;
import com.sollario.yitoutiao.weight.DownTimerTask;

/**
 * <Pre>
 * 验证页面
 * </Pre>
 */
public class VfCodeActivity extends BaseActivity {
    @BindView(R.id.splitEdit2)
    SplitEditTextView vfInput;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_vfcode)
    TextView tvVfcode;
    /**
     * The number sent to the server; showMobile is only shown to the user.
     */
    private String mobile;
    private String showMobile;
    private DownTimerTask downTimerTask;

    @Override
    protected void iniView(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void iniViewModel() {
        mobile = getIntent().getStringExtra(IntentKey.MOBILE_KEY);
        showMobile = getIntent().getStringExtra(IntentKey.SHOW_MOBILE);
        // Fires with the whole entered code; the keyboard is hidden before the login request.
        vfInput.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String result) {
                KeyboardUtils.hideSoftInput(VfCodeActivity.this);
                mobileLogin(mobile, result);
            }
        });
        tvPhone.setText(showMobile);
        // The timer must exist before getSmsCode, since that call's callbacks start or reset it.
        downTimerTask =new DownTimerTask(60,tvVfcode,this);
        getSmsCode(mobile);
    }

    @OnClick({R.id.title_back, R.id.tv_vfcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_vfcode:
                getSmsCode(mobile);
                break;
        }
    }

    /**
     * A success response starts the timer; a response flagged unsuccessful resets it and shows the
     * server message, and a network error resets it and shows a fixed toast.
     */
    private void getSmsCode(String mobile){
        LoginMoudle.smsCode(mobile, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
            if (response.isSuccess()){
                tvPhone.setText(showMobile);
                downTimerTask.startDownTimer();
            }else {
                downTimerTask.resetDownTimer();
                ToastUtils.showLong(response.getMessage());
            }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.showLong("验证码获取失败");
                downTimerTask.resetDownTimer();
            }
        },mCompositeDisposable);
    }
    /**
     * Shows a loading state that each callback dismisses first; passes null as the third login
     * argument.
     */
    private void mobileLogin(String mobile, String msmCode) {
        showLoading();
        LoginMoudle.mobileLogin(mobile, msmCode,null, new OnHttpParseResponse<BaseResponse<UserVo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> response) {
                dismissLoading();
                if (response.isSuccess()) {
                    // The logged-in user is saved before the screens are popped.
                    UserVoUtil.saveUserInfo(response.getResult());
                    // Pops LoginActivity and this activity from the ActivityManager stack, closing
                    // the login flow.
                    ActivityManager.popClass(LoginActivity.class);
                    ActivityManager.popClass(VfCodeActivity.class);
                }else if (response.getCode()== ErrorMessageCode.ERR_9003.getCode()){
                    ToastUtils.showLong(response.getMessage());
                    vfInput.setText("");
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
                // Network failures show the throwable's message.
                ToastUtils.showLong(responeThrowable.message);
            }
        }, mCompositeDisposable);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_vfcode;
    }
}
