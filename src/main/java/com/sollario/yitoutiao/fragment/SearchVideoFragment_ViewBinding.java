/*
 * Binds SearchVideoFragment's list, refresh layout and empty view from the inflated layout. Each
 * lookup fails with the field's description if the view is missing or of the wrong type. unbind
 * clears the three fields and may run only once, throwing IllegalStateException on a second call.
 */
package com.sollario.yitoutiao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollario.yitoutiao.R;

public class SearchVideoFragment_ViewBinding implements Unbinder {
  private SearchVideoFragment target;

  public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerVeiw = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerVeiw'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.qmuiEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmpty_view, "field 'qmuiEmptyView'", QMUIEmptyView.class);
  }

  @Override
  public void unbind() {
    SearchVideoFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are set by this binding, so unbinding only drops the view references.
    target.mRecyclerVeiw = null;
    target.smartRefreshLayout = null;
    target.qmuiEmptyView = null;
  }
}
