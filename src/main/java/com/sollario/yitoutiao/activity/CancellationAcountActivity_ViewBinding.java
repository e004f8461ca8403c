/*
 * Butter Knife binding for the cancellation screen. The constructor finds the title text and the
 * checkbox and stores them in the activity's fields. It then gives the back button, the agreement
 * link and the next button click listeners that all call onViewClicked. unbind clears both fields
 * and all three listeners, and throws if the bindings are already cleared.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.yitoutiao.R;

public class CancellationAcountActivity_ViewBinding implements Unbinder {
  private CancellationAcountActivity target;

  private View titleBackView;

  private View tvCancellationAcountView;

  private View btnNextView;

  public CancellationAcountActivity_ViewBinding(CancellationAcountActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationAcountActivity_ViewBinding(final CancellationAcountActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; throws if the id is missing or the view is not a TextView.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so the next button does not open two
    // dialogs from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation_acount, "method 'onViewClicked'");
    tvCancellationAcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationAcountActivity target = this.target;
    // Clearing target first means a second unbind fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.cbCheck = null;

    // Removing the listeners drops the views' references to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvCancellationAcountView.setOnClickListener(null);
    tvCancellationAcountView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
