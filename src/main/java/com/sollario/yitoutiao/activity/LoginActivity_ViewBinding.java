/*
 * Connects a LoginActivity to its inflated views. The constructor looks views up by id, stores
 * them in the activity's package-visible fields and attaches debounced click listeners, keeping
 * the listener views in its own fields. All three listeners call the same onViewClicked, so that
 * method has to tell them apart by the view it receives. unbind undoes everything and works only
 * once per binding.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.weight.ZpPhoneEditText;

/**
 * ButterKnife binding: sets the six view fields and sends clicks on three views to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * The three listener views are kept here only so unbind can detach their listeners.
   */
  private View imgClearView;

  private View tvNextStepView;

  private View imgCloseView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is missing from source, and castView throws if the
   * view has a different type. Binding therefore fails at once instead of leaving a field null.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", ZpPhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    imgClearView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mNextStep' and method 'onViewClicked'");
    target.mNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // The close button only routes clicks and is not assigned to any field.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mImgClear = null;
    target.mTvErrorHint = null;
    target.mNextStep = null;
    target.checkBox = null;
    target.tvAgreement = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
