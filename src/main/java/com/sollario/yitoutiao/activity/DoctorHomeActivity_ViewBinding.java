/*
 * Connects DoctorHomeActivity's view fields and its click handler to the views of a layout, and
 * undoes all of it on unbind. The two-argument constructor looks up each id under the given root,
 * failing when a required view is absent or of the wrong type, and sends clicks on tv_follow and
 * title_back to onViewClicked through debouncing listeners. unbind clears every field and detaches
 * both listeners, and may be called only once per binding.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollario.yitoutiao.R;

/**
 * One instance binds one activity; the Unbinder interface lets the owner release the views when
 * they are no longer needed.
 */
public class DoctorHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DoctorHomeActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View tvFollowView;
  private View titleBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public DoctorHomeActivity_ViewBinding(DoctorHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorHomeActivity_ViewBinding(final DoctorHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.imgDoctorHeader = Utils.findRequiredViewAsType(source, R.id.img_doctor_header, "field 'imgDoctorHeader'", QMUIRadiusImageView2.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDoctorDept = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dept, "field 'tvDoctorDept'", TextView.class);
    // One lookup serves both the field and the click wiring; the description names both so a
    // missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoctorArticlCount = Utils.findRequiredViewAsType(source, R.id.tv_doctor_articlCount, "field 'tvDoctorArticlCount'", TextView.class);
    target.tvDoctorVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_doctor_videoCount, "field 'tvDoctorVideoCount'", TextView.class);
    target.tvDoctorFans = Utils.findRequiredViewAsType(source, R.id.tv_doctor_fans, "field 'tvDoctorFans'", TextView.class);
    target.tvDoctorVote = Utils.findRequiredViewAsType(source, R.id.tv_doctor_vote, "field 'tvDoctorVote'", TextView.class);
    target.imgHospitalHeader = Utils.findRequiredViewAsType(source, R.id.img_hospital_header, "field 'imgHospitalHeader'", QMUIRadiusImageView2.class);
    target.tvHospitalTitle = Utils.findRequiredViewAsType(source, R.id.tv_hospital_title, "field 'tvHospitalTitle'", TextView.class);
    target.tvHospitalArticlCount = Utils.findRequiredViewAsType(source, R.id.tv_hospital_articlCount, "field 'tvHospitalArticlCount'", TextView.class);
    target.tvHospitalVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_hospital_videoCount, "field 'tvHospitalVideoCount'", TextView.class);
    target.tvHospitalFans = Utils.findRequiredViewAsType(source, R.id.tv_hospital_fans, "field 'tvHospitalFans'", TextView.class);
    target.tvHospitalVote = Utils.findRequiredViewAsType(source, R.id.tv_hospital_vote, "field 'tvHospitalVote'", TextView.class);
    target.imgMediaHeader = Utils.findRequiredViewAsType(source, R.id.img_media_header, "field 'imgMediaHeader'", QMUIRadiusImageView2.class);
    target.tvMediaTitle = Utils.findRequiredViewAsType(source, R.id.tv_media_title, "field 'tvMediaTitle'", TextView.class);
    target.tvMediaArticlCount = Utils.findRequiredViewAsType(source, R.id.tv_media_articlCount, "field 'tvMediaArticlCount'", TextView.class);
    target.tvMediaVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_media_videoCount, "field 'tvMediaVideoCount'", TextView.class);
    target.tvMediaFans = Utils.findRequiredViewAsType(source, R.id.tv_media_fans, "field 'tvMediaFans'", TextView.class);
    target.tvMediaVote = Utils.findRequiredViewAsType(source, R.id.tv_media_vote, "field 'tvMediaVote'", TextView.class);
    target.tvMediaAuther = Utils.findRequiredViewAsType(source, R.id.tv_media_auther, "field 'tvMediaAuther'", TextView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
    target.qmuiEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'qmuiEmptyView'", QMUIEmptyView.class);
    // These three panels are bound as plain View with no type check, since showAutherType only
    // toggles their visibility.
    target.mMediaD = Utils.findRequiredView(source, R.id.media_d, "field 'mMediaD'");
    target.mMediaM = Utils.findRequiredView(source, R.id.media_m, "field 'mMediaM'");
    target.mMediaH = Utils.findRequiredView(source, R.id.media_h, "field 'mMediaH'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // title_back has no field in the activity; the view is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches the activity from its views so they are no longer reachable through its fields.
   */
  @Override
  public void unbind() {
    DoctorHomeActivity target = this.target;
    // Guards against a double unbind, which would otherwise clear nothing and hit the nulled
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them later, such as a
    // late network callback, would dereference null.
    target.tvTitleCenter = null;
    target.imgDoctorHeader = null;
    target.tvDoctorTitle = null;
    target.tvDoctorDept = null;
    target.tvFollow = null;
    target.tvDoctorArticlCount = null;
    target.tvDoctorVideoCount = null;
    target.tvDoctorFans = null;
    target.tvDoctorVote = null;
    target.imgHospitalHeader = null;
    target.tvHospitalTitle = null;
    target.tvHospitalArticlCount = null;
    target.tvHospitalVideoCount = null;
    target.tvHospitalFans = null;
    target.tvHospitalVote = null;
    target.imgMediaHeader = null;
    target.tvMediaTitle = null;
    target.tvMediaArticlCount = null;
    target.tvMediaVideoCount = null;
    target.tvMediaFans = null;
    target.tvMediaVote = null;
    target.tvMediaAuther = null;
    target.tvJj = null;
    target.qmuiEmptyView = null;
    target.mMediaD = null;
    target.mMediaM = null;
    target.mMediaH = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the references they hold to the activity.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
