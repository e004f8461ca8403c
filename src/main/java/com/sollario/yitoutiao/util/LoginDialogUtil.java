package com.sollario.yitoutiao.util;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class LoginDialogUtil {


    public static void showLoginDialog(Context context, String msg) {
        // The cancel action closes the dialog, and the confirm action opens the login screen.
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(msg)
                .setTitle("确定")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    IntentUtil.startLoginActivity(context);
                }).show();

    }

}
