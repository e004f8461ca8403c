/*
 * Shows the launch screen. On a first launch it first shows a privacy dialog that can't be
 * dismissed. Accepting stores two flags in the "welcomePage" preferences and starts the app's
 * third-party SDK setup. Both paths then show the entry image, wait one second on an RxJava timer,
 * open MainActivity and finish this screen; onDestroy cancels that timer.
 */
package com.sollario.yitoutiao.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.MainActivity;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.base.SplashDialog;
import com.sollario.yitoutiao.constant.Const;
import com.sollario.yitoutiao.util.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends Activity{

  private boolean mForceGoMain;
  private static final int AD_TIME_OUT = 3000;

  public static final String spFileName = "welcomePage";
  private PreferenceUtil preferenceUtil;

  @BindView(R.id.iv_entry)
  ImageView mIVEntry;


  private String mCodeId = "YOUR_SPLASH_CODE_ID";

  //是否是模板渲染广告
  private boolean mIsExpress = false;

  @BindView(R.id.splash_ad_container)
  FrameLayout mSplashContainer;

  /**
   * Used by startAnim: the entry image grows from 100% to 115% of its size over 500 ms.
   */
  private static final float SCALE_END = 1.15f;
  private static final int ANIM_TIME = 500;
  /**
   * Only index 0 is read in this class.
   */
  private static final int[] Imgs = {
    R.mipmap.welcomimg1
  };
  /**
   * The pending one-second delay before MainActivity, kept so onDestroy can dispose it.
   */
  private Disposable mTimer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Transparent status bar and hidden navigation bar give the launch screen the full display.
    ImmersionBar.with(this)
      .statusBarColor(R.color.ps_color_transparent)
      .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
      .init();

    preferenceUtil = new PreferenceUtil(App.getInstance(),spFileName);
    // true is passed as the default, so a fresh install with no stored flag takes the first-launch
    // branch.
    boolean firstOpen = (boolean) preferenceUtil.get(Const.FIRST_OPEN,true);
    setContentView(R.layout.activity_welcome);
    // Binding must come before the branch below, because both paths set mIVEntry's image.
    ButterKnife.bind(this);

    if (firstOpen) {
      SplashDialog splashDialog = new SplashDialog(this);
      // Not cancelable, so the only way forward is the accept callback; dismissing it otherwise
      // would leave the screen with no timer running.
      splashDialog.setCancelable(false);
      // Runs on acceptance: both flags are committed before navigating, so the next launch reads
      // FIRST_OPEN as false and skips this dialog.
      splashDialog.setSplashCallBack(() -> {
        preferenceUtil.put(Const.AGREE_PRIVACY, true);
        preferenceUtil.put(Const.FIRST_OPEN, false);
        preferenceUtil.commit();

        // On this path the third-party SDKs start only after the user has agreed; the later-launch
        // branch does not call this here.
        App.getInstance().iniThridSdk();

        mIVEntry.setImageResource(Imgs[0]);
        startMainActivity();
      });
      splashDialog.show();

    } else {
      startMainActivity();
    }

  }

  private void startMainActivity() {
    mIVEntry.setImageResource(Imgs[0]);
    // Emits once after 1000 ms; observeOn delivers the callback on the main thread, where starting
    // the activity and finishing this one happen.
    mTimer = Observable.timer(1000, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(aLong -> {
        startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
        finish();
      });
  }

  /**
   * Scales the entry image on both axes together and opens MainActivity when the animation ends,
   * finishing this screen so back does not return to it.
   */
  private void startAnim() {
    ObjectAnimator animatorx = ObjectAnimator.ofFloat(mIVEntry, "scaleX", 1.0f, SCALE_END);
    ObjectAnimator animatory = ObjectAnimator.ofFloat(mIVEntry, "scaleY", 1.0f, SCALE_END);
    AnimatorSet set = new AnimatorSet();
    set.setDuration(ANIM_TIME).play(animatorx).with(animatory);
    set.start();
    set.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 启动页屏蔽返回键
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Returning true marks the key as handled, so the default back handling that would close
      // this activity never runs.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }



  @Override
  protected void onResume() {
    super.onResume();
  }


  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // A timer still pending when this screen goes must not open MainActivity from it.
    if (mTimer != null) {
      mTimer.dispose();
    }
    super.onDestroy();
  }


}
