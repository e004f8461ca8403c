/*
 * Butter Knife binding for the account screen. The constructor finds the logout button and stores
 * it in qmuiRoundButton, then gives the logout button, the cancellation row and the back button
 * click listeners that all call onViewClicked. unbind clears the field and the three listeners. A
 * second call to unbind throws.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sollario.yitoutiao.R;

public class AcountManagerActivity_ViewBinding implements Unbinder {
  private AcountManagerActivity target;

  private View btnLoginOutView;

  private View rlCancellationAcountView;

  private View titleBackView;

  public AcountManagerActivity_ViewBinding(AcountManagerActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public AcountManagerActivity_ViewBinding(final AcountManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'qmuiRoundButton' and method 'onViewClicked'");
    target.qmuiRoundButton = Utils.castView(view, R.id.btn_login_out, "field 'qmuiRoundButton'", QMUIRoundButton.class);
    btnLoginOutView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancellation_acount, "method 'onViewClicked'");
    rlCancellationAcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcountManagerActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiRoundButton = null;

    // Removing each listener drops the views' references to the activity.
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    rlCancellationAcountView.setOnClickListener(null);
    rlCancellationAcountView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
