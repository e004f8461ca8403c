/*
 * Binds MeFragment's views from the inflated layout and routes clicks on six views to
 * onViewClicked. Each lookup fails with the given description if the view is missing or of the
 * wrong type. The constructor stores the target and every clickable view; unbind uses those
 * references to clear the four view fields and detach all listeners. It may run once, and a second
 * call throws IllegalStateException.
 */
package com.sollario.yitoutiao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sollario.yitoutiao.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private MeFragment target;

  /**
   * Each clickable view is kept only so unbind can remove the listener set on it.
   */
  private View loginClickView;
  private View userClickView;
  private View ysSettingView;
  private View ystkView;
  private View userXyView;
  private View userAqView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The login layout is both a field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.constraint_login, "field 'mConstraintLayoutLogin' and method 'onViewClicked'");
    target.mConstraintLayoutLogin = Utils.castView(view, R.id.constraint_login, "field 'mConstraintLayoutLogin'", ConstraintLayout.class);
    loginClickView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after one already
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_user, "field 'mConstraintLayoutUser' and method 'onViewClicked'");
    target.mConstraintLayoutUser = Utils.castView(view, R.id.constraint_user, "field 'mConstraintLayoutUser'", ConstraintLayout.class);
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header image and name are fields only, with no click handling.
    target.mRoundImageHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mRoundImageHeader'", QMUIRadiusImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNickName'", TextView.class);
    // The four text entries have no field; each View is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ys_setting, "method 'onViewClicked'");
    ysSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ystk, "method 'onViewClicked'");
    ystkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_xy, "method 'onViewClicked'");
    userXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_aq, "method 'onViewClicked'");
    userAqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released views.
    target.mConstraintLayoutLogin = null;
    target.mConstraintLayoutUser = null;
    target.mRoundImageHeader = null;
    target.mNickName = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold
    // listeners that capture target.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    ysSettingView.setOnClickListener(null);
    ysSettingView = null;
    ystkView.setOnClickListener(null);
    ystkView = null;
    userXyView.setOnClickListener(null);
    userXyView = null;
    userAqView.setOnClickListener(null);
    userAqView = null;
  }
}
