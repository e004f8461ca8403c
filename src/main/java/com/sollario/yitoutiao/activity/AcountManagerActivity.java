/*
 * Account settings screen: a logout button that is enabled only when a user is logged in, a back
 * button, and an entry to the account cancellation screen. Logout asks first in a confirmation
 * dialog. If the device has a network, confirming clears the stored user info, calls
 * ActivityManager.retain with MainActivity, removes the "time" and "macAddress" preferences,
 * disables the button and posts EVENT_LOGIN_OUT on the default EventBus. Without a network only a
 * toast is shown.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sollario.yitoutiao.Event.EventType;
import com.sollario.yitoutiao.MainActivity;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.bean.AnyEvent;
import com.sollario.yitoutiao.util.ActivityManager;
import com.sollario.yitoutiao.util.IntentUtil;
import com.sollario.yitoutiao.util.NetUtils;
import com.sollario.yitoutiao.util.UserVoUtil;

import org.greenrobot.eventbus.EventBus;

public class AcountManagerActivity extends BaseActivity {


    @BindView(R.id.btn_login_out)
    QMUIRoundButton qmuiRoundButton;

    @Override
    protected void iniViewModel() {
        // The enabled state and color are set once, from the login state. The same color pair is
        // applied again after a logout, because this method does not run again then.
        if (UserVoUtil.isLogin()) {
            qmuiRoundButton.setEnabled(true);
            qmuiRoundButton.setBackgroundColor(getResources().getColor(R.color.color_19A3E3));
        } else {
            qmuiRoundButton.setEnabled(false);
            qmuiRoundButton.setBackgroundColor(getResources().getColor(R.color.color_4c000000));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_accout_manager;
    }

    @Override
    protected void iniView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.title_back, R.id.btn_login_out, R.id.rl_cancellation_acount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_login_out:
                showLoginOutDialog();
                break;
            case R.id.rl_cancellation_acount:
                IntentUtil.startCancellationAcountActivity(this);
                break;
        }
    }

    private void showLoginOutDialog() {

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否确定退出登录")
                .setTitle("退出登录")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    // Nothing is cleared without a network; the user stays logged in and sees a
                    // toast.
                    if (NetUtils.isNetworkAvailable(this)) {
                        UserVoUtil.cleanUserInfo(this);
                        ActivityManager.retain(MainActivity.class);
                        SPUtils.getInstance().remove("time");
                        SPUtils.getInstance().remove("macAddress");
                        qmuiRoundButton.setEnabled(false);
                        qmuiRoundButton.setBackgroundColor(getResources().getColor(R.color.color_4c000000));
                        // Posted last, so the user info and preferences are already cleared when
                        // this event is posted.
                        EventBus.getDefault().post(new AnyEvent(EventType.EVENT_LOGIN_OUT, null));
                    } else {
                        ToastUtils.showLong("网络错误");
                    }
                });
        builder.show();
    }

}
