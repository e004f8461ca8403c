/*
 * Shows either a login prompt or the signed-in user's name and avatar by switching the visibility
 * of two layouts. onInitViewModel fills the screen from the locally stored user, and each onResume
 * refreshes it from the server through updateUser, whose success path also goes through setUiData.
 * Clicks on the bound views open the privacy and agreement web pages, login, account settings,
 * privacy settings or the personal page. Account settings require a stored user and fall back to
 * login.
 */
package com.sollario.yitoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.apiService.UserUpdateCallBack;
import com.sollario.yitoutiao.apiService.moudle.LoginMoudle;
import com.sollario.yitoutiao.base.BaseFragment;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.image.ImageLoaderUtil;
import com.sollario.yitoutiao.util.IntentUtil;
import com.sollario.yitoutiao.util.UserVoUtil;

public class MeFragment extends BaseFragment {
    @BindView(R.id.constraint_login)
    ConstraintLayout mConstraintLayoutLogin;
    @BindView(R.id.constraint_user)
    ConstraintLayout mConstraintLayoutUser;
    @BindView(R.id.img_header)
    QMUIRadiusImageView mRoundImageHeader;
    @BindView(R.id.tv_name)
    TextView mNickName;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made on other screens show up here.
        updateUser();
    }

    @Override
    protected void onInitViewModel() {
        // Draws from the cached user at once, before any server reply; a null user gives the login
        // layout.
        setUiData(UserVoUtil.getUserInfo());
    }

    @OnClick({R.id.tv_ystk, R.id.constraint_login, R.id.tv_user_xy, R.id.tv_user_aq, R.id.tv_ys_setting, R.id.constraint_user})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ystk:
                IntentUtil.startWebActivity(getContext(), "https://res.host.example/terms/privacy_医头条.html", "《医头条隐私政策》");
                break;
            case R.id.constraint_login:
                IntentUtil.startLoginActivity(getContext());
                break;
            case R.id.tv_user_xy:
                IntentUtil.startWebActivity(getContext(), "https://res.host.example/terms/医头条用户协议.html", "《医头条用户协议》");
                break;
            case R.id.tv_user_aq:
                // With no stored user, the click goes to login instead of account settings.
                if (UserVoUtil.getUserInfo() != null) {
                    IntentUtil.startAcountSetActivity(getContext());
                } else {
                    IntentUtil.startLoginActivity(getActivity());
                }
                break;

            case R.id.tv_ys_setting:
                IntentUtil.startPrivateSettingActvity(getContext());
                break;

            case R.id.constraint_user:
                IntentUtil.startPersonManagerActivity(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 更新本地用户信息索引
     */
    public void updateUser() {
        // Success replaces the shown data; an error changes the screen only for code 1000006, and
        // any other code leaves it as it is.
        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userVo) {
                setUiData(userVo);
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // For this code the login layout is shown; the avatar still loads the stored head
                // image, with icon_login_n as placeholder, when isLogin is true, otherwise the
                // default login icon.
                if (responeThrowable.code == 1000006) {
                    mConstraintLayoutLogin.setVisibility(View.VISIBLE);
                    mConstraintLayoutUser.setVisibility(View.INVISIBLE);
                    if(UserVoUtil.isLogin()){
                        ImageLoaderUtil.getInstance().loadImage(getActivity(), UserVoUtil.getUserInfo().getHeadimgurl(), mRoundImageHeader, R.mipmap.icon_login_n);
                    }else{
                        ImageLoaderUtil.getInstance().loadImage(getActivity(), R.mipmap.icon_default_login, mRoundImageHeader);
                    }
                }
            }
        });
    }

    /**
     * A user counts as signed in only when non-null with a non-empty uid. An empty nickname leaves
     * the earlier text in place; an empty head image URL shows icon_login_n.
     */
    public void setUiData(UserVo userVo) {
        if (userVo != null && !TextUtils.isEmpty(userVo.getUid())) {
            mConstraintLayoutUser.setVisibility(View.VISIBLE);
            mConstraintLayoutLogin.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(userVo.getNickname())) {
                mNickName.setText(userVo.getNickname());
            }
            if (!TextUtils.isEmpty(userVo.getHeadimgurl())) {
                ImageLoaderUtil.getInstance().loadImage(getActivity(), userVo.getHeadimgurl(), mRoundImageHeader);
            } else {
                ImageLoaderUtil.getInstance().loadImage(getActivity(), R.mipmap.icon_login_n, mRoundImageHeader);
            }
        } else {
            // INVISIBLE rather than GONE keeps the hidden layout's space in the parent.
            mConstraintLayoutLogin.setVisibility(View.VISIBLE);
            mConstraintLayoutUser.setVisibility(View.INVISIBLE);
            ImageLoaderUtil.getInstance().loadImage(getActivity(), R.mipmap.icon_default_login, mRoundImageHeader);
        }
    }
}
