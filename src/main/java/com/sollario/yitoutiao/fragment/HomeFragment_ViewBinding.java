/*
 * Connects a HomeFragment to its views. The constructor assigns the tab strip, the empty view, the
 * channel pager and the search text from the fragment's inflated view. unbind clears all four
 * fields, and a binding cannot be reused after that.
 */
package com.sollario.yitoutiao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sollario.yitoutiao.R;

/**
 * Looks up the tab strip, the empty view, the pager and the search bar and assigns them to the
 * fragment's fields.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Lookups throw when an id is absent or a view is of another type, so the layout must provide
    // all four views.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", QMUIEmptyView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mContentViewPager'", ViewPager.class);
    // The layout id is tv_sreach, spelled as it is in the resources; renaming it on only one side
    // breaks this lookup.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_sreach, "field 'tvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a repeated unbind, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mEmptyView = null;
    target.mContentViewPager = null;
    target.tvSearch = null;
  }
}
