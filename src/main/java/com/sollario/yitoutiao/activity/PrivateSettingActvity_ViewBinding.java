/*
 * Binds PrivateSettingActvity's five annotated views and its back-button handler to a root view,
 * and clears them again in unbind. A lookup fails if an id is missing from the layout. The back
 * button's click reaches onViewClicked through a debounced listener.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.yitoutiao.R;

public class PrivateSettingActvity_ViewBinding implements Unbinder {
  private PrivateSettingActvity target;

  private View titleBackView;

  @UiThread
  public PrivateSettingActvity_ViewBinding(PrivateSettingActvity target) {
    // Uses the window's decor view as the root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateSettingActvity_ViewBinding(final PrivateSettingActvity target, View source) {
    this.target = target;

    View view;
    target.mTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTitleCenter'", TextView.class);
    target.mTvTsHint = Utils.findRequiredViewAsType(source, R.id.tv_ts_hine, "field 'mTvTsHint'", TextView.class);
    target.mSwitchTs = Utils.findRequiredViewAsType(source, R.id.switch_ts, "field 'mSwitchTs'", Switch.class);
    target.mTvPersonTj = Utils.findRequiredViewAsType(source, R.id.tv_person_tj, "field 'mTvPersonTj'", TextView.class);
    target.mSwitchTj = Utils.findRequiredViewAsType(source, R.id.swithc_tj, "field 'mSwitchTj'", Switch.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // Ignores repeat clicks that come in quick succession.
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
    PrivateSettingActvity target = this.target;
    // A second unbind throws, since target is nulled on the first call. The listener is removed
    // too, because it holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleCenter = null;
    target.mTvTsHint = null;
    target.mSwitchTs = null;
    target.mTvPersonTj = null;
    target.mSwitchTj = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
