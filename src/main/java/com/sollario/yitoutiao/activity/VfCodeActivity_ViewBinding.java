/*
 * Connects a VfCodeActivity to its views. It stores the split code input, the phone text and the
 * resend text in the activity's fields, and routes debounced clicks on the resend text and the
 * back button to onViewClicked. Only the listener views are kept here, so that unbind can detach
 * them after nulling the three fields. A second unbind throws.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.al.open.SplitEditTextView;
import com.sollario.yitoutiao.R;

/**
 * ButterKnife binding: sets the code input and the two text fields and sends clicks on the back
 * button and the resend text to onViewClicked.
 */
public class VfCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private VfCodeActivity target;

  private View tvVfcodeView;

  private View titleBackView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public VfCodeActivity_ViewBinding(VfCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw, so the activity's layout must
   * contain all four ids.
   */
  public VfCodeActivity_ViewBinding(final VfCodeActivity target, View source) {
    this.target = target;

    View view;
    target.vfInput = Utils.findRequiredViewAsType(source, R.id.splitEdit2, "field 'vfInput'", SplitEditTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vfcode, "field 'tvVfcode' and method 'onViewClicked'");
    target.tvVfcode = Utils.castView(view, R.id.tv_vfcode, "field 'tvVfcode'", TextView.class);
    tvVfcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field of its own; it is kept in titleBackView only so its listener
    // can be removed later.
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
    VfCodeActivity target = this.target;
    // Guards against double release, since the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vfInput = null;
    target.tvPhone = null;
    target.tvVfcode = null;

    tvVfcodeView.setOnClickListener(null);
    tvVfcodeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
