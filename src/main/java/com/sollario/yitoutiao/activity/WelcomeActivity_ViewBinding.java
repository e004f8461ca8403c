/*
 * Fills WelcomeActivity's two view fields by id, from the window's decor view or a given root.
 * unbind() clears them again and throws if it is called a second time.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.yitoutiao.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type fails here, with the quoted field
    // name in the message.
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'mSplashContainer'", FrameLayout.class);
    target.mIVEntry = Utils.findRequiredViewAsType(source, R.id.iv_entry, "field 'mIVEntry'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.mIVEntry = null;
  }
}
