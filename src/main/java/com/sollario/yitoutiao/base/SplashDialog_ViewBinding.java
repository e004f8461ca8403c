/*
 * Connects SplashDialog's annotated fields and click handler to the views of a layout. The
 * constructor finds each view by id, assigns the matching dialog fields, and gives six views a
 * DebouncingOnClickListener that forwards to onViewClicked; tvMsg gets a field only, while
 * tv_user_agreement and tv_private_statement get a listener but no field. unbind undoes this,
 * nulling the fields and removing the listeners, and can run only once.
 */
package com.sollario.yitoutiao.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.yitoutiao.R;

public class SplashDialog_ViewBinding implements Unbinder {
  private SplashDialog target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can later remove its
   * listener.
   */
  private View view7f0a0375;

  private View view7f0a033b;

  private View view7f0a01bb;

  private View view7f0a0288;

  private View view7f0a038a;

  private View view7f0a037a;

  public SplashDialog_ViewBinding(SplashDialog target) {
    // The dialog's window decor view is the root that every id is searched under, so the dialog's
    // content must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashDialog_ViewBinding(final SplashDialog target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail with an exception whose message names the field or method when
    // the id is missing from the layout.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_use, "field 'tvNoUse' and method 'onViewClicked'");
    target.tvNoUse = Utils.castView(view, R.id.tv_no_use, "field 'tvNoUse'", TextView.class);
    view7f0a0375 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on the agree or
    // decline view reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f0a033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onViewClicked'");
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view7f0a01bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    view7f0a0288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No dialog field exists for this view, so it is found only to attach the click handler and
    // kept only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view7f0a038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_statement, "method 'onViewClicked'");
    view7f0a037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashDialog target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.tvNoUse = null;
    target.tvAgreement = null;
    target.llContainer = null;
    target.root = null;

    // Removing the listeners stops these views from calling back into the dialog after the
    // bindings are cleared.
    view7f0a0375.setOnClickListener(null);
    view7f0a0375 = null;
    view7f0a033b.setOnClickListener(null);
    view7f0a033b = null;
    view7f0a01bb.setOnClickListener(null);
    view7f0a01bb = null;
    view7f0a0288.setOnClickListener(null);
    view7f0a0288 = null;
    view7f0a038a.setOnClickListener(null);
    view7f0a038a = null;
    view7f0a037a.setOnClickListener(null);
    view7f0a037a = null;
  }
}
