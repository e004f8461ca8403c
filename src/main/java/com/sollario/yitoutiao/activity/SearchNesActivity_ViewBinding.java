/*
 * Wires SearchNesActivity to its layout: each annotated field is looked up by id and cast, and
 * each of the five clickable views gets a debounced listener that forwards to onViewClicked. The
 * clickable views are kept in fields so that unbind can detach their listeners and drop the
 * references. unbind also nulls the activity's view fields and may run only once per binding.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.yitoutiao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchNesActivity_ViewBinding implements Unbinder {
  private SearchNesActivity target;

  private View etSearchClick;
  private View imgClearClick;
  private View tvSearchClick;
  private View tvClearHistryClick;
  private View imgBackClick;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SearchNesActivity_ViewBinding(SearchNesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchNesActivity_ViewBinding(final SearchNesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent, so
    // a layout missing any of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchClick = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_histry, "field 'tvClearHistry' and method 'onViewClicked'");
    target.tvClearHistry = Utils.castView(view, R.id.tv_clear_histry, "field 'tvClearHistry'", TextView.class);
    tvClearHistryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView_history, "field 'tagView'", TagFlowLayout.class);
    target.tagView_hot = Utils.findRequiredViewAsType(source, R.id.tagView_hot, "field 'tagView_hot'", TagFlowLayout.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'tvNoSearch'", TextView.class);
    // img_back is bound only for its click, so the activity has no field for it and unbind has no
    // field to clear.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchNesActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgClear = null;
    target.tvSearch = null;
    target.container = null;
    target.tvClearHistry = null;
    target.tagView = null;
    target.tagView_hot = null;
    target.tvNoSearch = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    etSearchClick.setOnClickListener(null);
    etSearchClick = null;
    imgClearClick.setOnClickListener(null);
    imgClearClick = null;
    tvSearchClick.setOnClickListener(null);
    tvSearchClick = null;
    tvClearHistryClick.setOnClickListener(null);
    tvClearHistryClick = null;
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
  }
}
