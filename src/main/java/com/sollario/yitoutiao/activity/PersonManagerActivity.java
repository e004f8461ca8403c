/*
 * Shows and edits the signed-in user's avatar and nickname. onResume fills the views from
 * UserVoUtil.getUserInfo(). Tapping the avatar opens a picture picker through a result launcher
 * registered in iniViewModel, and each returned item's cropped path is uploaded. The nickname is
 * edited in a text dialog and sent through editUser. On success, both edit paths end in
 * updateUser, which fetches fresh user info and redraws it with setUiData, while showLoading and
 * dismissLoading bracket the network calls tied to mCompositeDisposable.
 */
package com.sollario.yitoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.apiService.BaseResponse;
import com.sollario.yitoutiao.apiService.UserUpdateCallBack;
import com.sollario.yitoutiao.apiService.moudle.LoginMoudle;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;
import com.sollario.yitoutiao.image.ImageLoaderUtil;
import com.sollario.yitoutiao.util.PhotoHelper;
import com.sollario.yitoutiao.util.UserVoUtil;

import java.util.ArrayList;

/**
 * description: 个人资料管理
 */
public class PersonManagerActivity extends BaseActivity {
    @BindView(R.id.img_header)
    QMUIRadiusImageView imgHeader;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    protected void iniView(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        tvTitleCenter.setText("个人资料管理");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints on every resume, so changes made while away show up on return; null user info
        // leaves the views as they are.
        setUiData(UserVoUtil.getUserInfo());

    }

    /**
     * Created once in iniViewModel and handed to the picker, which launches through it; the
     * results come back to the callback in createActivityResultLauncher.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    @Override
    protected void iniViewModel() {
        // registerForActivityResult must run before the activity reaches STARTED, so this call
        // belongs in early setup, not in a click handler.
        launcherResult = createActivityResultLauncher();
    }


    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled or failed pick returns a code other than RESULT_OK and is ignored.
            if (result.getResultCode() == RESULT_OK) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                analyticalSelectResults(selectList);
            }
        });
    }


    /**
     * Fills in a missing width and height by probing the file, choosing image or video probing
     * from the mime type. It then uploads the item's cropped path, and each item in the list
     * triggers its own upload.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {

        for (LocalMedia media : result) {

            // Zero in either dimension counts as unknown; media that is neither image nor video
            // keeps its zeros.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getBaseContext(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getBaseContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            // Uploads getCutPath rather than getPath, so the avatar sent is the cropped result.
            uploadImageHeader(media.getCutPath());
        }
    }



    @Override
    protected int getContentView() {
        return R.layout.activity_person_manager;
    }

    @OnClick({R.id.item_imgHeader, R.id.item_nick_name, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_imgHeader:
                // Opens the picker through launcherResult, so its result reaches the callback
                // built in createActivityResultLauncher.
                PhotoHelper.getInstance().openPictre(this, true, true, true, 1, null, launcherResult);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.item_nick_name:
                showEditNickNameDialog();
                break;
        }
    }

    //修改昵称
    public void showEditNickNameDialog() {
        // The current nickname becomes the dialog's placeholder; when none is shown, a prompt text
        // is used instead.
        String nickName = tvNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "在此输入您的昵称";
        }
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder
                .setTitle("昵称")
                .setPlaceholder(nickName)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Reads the typed text from the builder's edit field. An empty entry keeps
                        // the dialog open and shows a toast instead.
                        CharSequence text = builder.getEditText().getText();
                        String conNickName = text.toString();
                        if (conNickName != null && conNickName.length() > 0) {
                            // Only the nickname is sent; area code, birthday and sex go as null.
                            editUser(null, null, conNickName, null);
                            dialog.dismiss();
                        } else {
                            ToastUtils.showLong("请填入昵称");
                        }
                    }
                })
                .show();
    }

    /**
     * On success, the loading view stays up until updateUser finishes its fetch; each failure path
     * dismisses it directly.
     */
    private void uploadImageHeader(String cutPath) {
        showLoading();

        LoginMoudle.uploadImage(cutPath, new OnHttpParseResponse<BaseResponse>() {

            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    updateUser();
                } else {
                    ToastUtils.showLong(response.getMessage());
                    dismissLoading();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.showLong(responeThrowable.message);
                dismissLoading();
            }
        }, mCompositeDisposable);

    }

    /**
     * Fetches user info again and redraws it. It shows no loading of its own, but dismisses the
     * loading view on either outcome, which closes the one opened by the upload or the edit.
     */
    public void updateUser() {

        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userVo) {
                dismissLoading();
                setUiData(userVo);
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.showLong(responeThrowable.message);
                dismissLoading();
            }
        });

    }

    //修改用户信息
    private void editUser(String areaCode, String birthday, String nickname, String sex) {
        showLoading();
        // Here the loading view is dismissed as soon as the edit response arrives, even on
        // success, when updateUser has just been started; updateUser dismisses it again when its
        // fetch ends.
        LoginMoudle.editUser(areaCode, birthday, nickname, sex, new OnHttpParseResponse<BaseResponse>() {

            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    updateUser();
                } else {
                    ToastUtils.showLong(response.getMessage());
                }
                dismissLoading();
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastUtils.showLong(responeThrowable.message);
                dismissLoading();
            }
        }, mCompositeDisposable);

    }

    /**
     * Does nothing for null user info. An empty nickname keeps the current text. The avatar loads
     * from the head image URL, with R.mipmap.icon_login_n also passed to the loader.
     */
    public void setUiData(UserVo userVo) {
        if (userVo !=null){
            if (!TextUtils.isEmpty(userVo.getNickname()))
                tvNickName.setText(userVo.getNickname());
            ImageLoaderUtil.getInstance().loadImage(this,userVo.getHeadimgurl(),imgHeader,R.mipmap.icon_login_n);
        }
    }
}
