package com.sollario.yitoutiao.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs. The layout is set and bound when the dialog is first shown, so
 * subclasses can finish their own constructors before initUI and initData run.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initUI();

    protected abstract void initData();
}
