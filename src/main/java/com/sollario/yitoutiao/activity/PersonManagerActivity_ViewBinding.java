/*
 * Connects PersonManagerActivity's annotated fields and click handler to views under a root, and
 * undoes this on unbind. The constructor looks up each view by id and fails if one is missing.
 * Clicks on the avatar row, nickname row and back button reach onViewClicked through debounced
 * listeners. unbind clears the fields and listeners so the activity's views are no longer held,
 * and it may run only once.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sollario.yitoutiao.R;

public class PersonManagerActivity_ViewBinding implements Unbinder {
  private PersonManagerActivity target;

  private View itemImgHeaderView;

  private View itemNickNameView;

  private View titleBackView;

  @UiThread
  public PersonManagerActivity_ViewBinding(PersonManagerActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonManagerActivity_ViewBinding(final PersonManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", QMUIRadiusImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_imgHeader, "method 'onViewClicked'");
    itemImgHeaderView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap does
    // not open the picker or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_nick_name, "method 'onViewClicked'");
    itemNickNameView = view;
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
  @CallSuper
  public void unbind() {
    PersonManagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.imgHeader = null;
    target.tvNickName = null;

    // Removes the listeners as well as the fields, since each listener holds a reference to the
    // activity.
    itemImgHeaderView.setOnClickListener(null);
    itemImgHeaderView = null;
    itemNickNameView.setOnClickListener(null);
    itemNickNameView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
