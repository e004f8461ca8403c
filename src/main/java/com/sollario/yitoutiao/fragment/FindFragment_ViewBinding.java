/*
 * Connects a FindFragment to its views. The constructor looks up the list, the refresh layout and
 * the empty view in the fragment's inflated view and writes them into its fields. unbind nulls
 * those fields again and can run only once.
 */
package com.sollario.yitoutiao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollario.yitoutiao.R;

/**
 * Looks up the list, the refresh layout and the empty view and assigns them to the fragment's
 * fields.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type. A successful
   * bind therefore leaves all three fields non-null.
   */
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.qmuiEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'qmuiEmptyView'", QMUIEmptyView.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind call throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.qmuiEmptyView = null;
  }
}
