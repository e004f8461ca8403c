/*
 * Connects a VideoDetailActivity to the views of its window. Each activity field is filled with
 * the view found by id under a root view. Six clickable views get debounced listeners that all
 * forward to the activity's single onViewClicked(View) handler, which must tell them apart by the
 * view it receives. Lookups are required, so a missing id or a view of the wrong type fails during
 * construction instead of leaving a null field. The clickable views are also kept here so unbind()
 * can detach their listeners; unbind() then nulls every field it set and may be called only once.
 */
package com.sollario.yitoutiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.sollario.yitoutiao.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a second unbind() call is detected.
   */
  private VideoDetailActivity target;

  /**
   * This field and the five below each hold a view that was given a click listener, so unbind()
   * can still reach it after the activity's own field is cleared.
   */
  private View imgLikeView;

  private View imgCollectionView;

  private View followView;

  private View imgDoctorHeaderView;

  private View imgHeaderView;

  private View imgBackView;

  /**
   * Uses the decor view as the root, so ids are searched across the whole window and the activity
   * must already have set its content view.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call into the activity long
   * after this constructor returns.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field for the error raised when the id is absent or the view
    // has another class.
    target.mCommendRecycle = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mCommendRecycle'", RecyclerView.class);
    target.mRlDoctor = Utils.findRequiredView(source, R.id.rl_doctor, "field 'mRlDoctor'");
    target.mRlHospital = Utils.findRequiredView(source, R.id.rl_hospital, "field 'mRlHospital'");
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_d_dept, "field 'tvDeptName'", TextView.class);
    target.mMediaView = Utils.findRequiredView(source, R.id.rl_media, "field 'mMediaView'");
    target.mViewInstruction = Utils.findRequiredView(source, R.id.ll_instruction, "field 'mViewInstruction'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'title'", TextView.class);
    // A view that is both stored and clickable is found once, cast into the activity field, kept
    // in a local field for unbind(), and then given its listener.
    view = Utils.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onViewClicked'");
    target.imgLike = Utils.castView(view, R.id.img_like, "field 'imgLike'", ImageView.class);
    imgLikeView = view;
    // Debounced listener: a quick repeat tap is dropped, so a double tap on like does not run
    // onViewClicked twice and undo itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed on unchanged so the shared handler can branch on which
        // view it is.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collection, "field 'imgCollection' and method 'onViewClicked'");
    target.imgCollection = Utils.castView(view, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    imgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_doctor_header, "field 'mImgDoctorHeader' and method 'onViewClicked'");
    target.mImgDoctorHeader = Utils.castView(view, R.id.img_doctor_header, "field 'mImgDoctorHeader'", QMUIRadiusImageView2.class);
    imgDoctorHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'mTvDoctorTitle'", TextView.class);
    target.mTvDoctroDept = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dept, "field 'mTvDoctroDept'", TextView.class);
    target.mTvDoctorGoode = Utils.findRequiredViewAsType(source, R.id.tv_doctor_goode, "field 'mTvDoctorGoode'", TextView.class);
    target.mImgHospitalHeader = Utils.findRequiredViewAsType(source, R.id.img_hospital_header, "field 'mImgHospitalHeader'", QMUIRadiusImageView2.class);
    target.mTvHospitalTitle = Utils.findRequiredViewAsType(source, R.id.tv_hospital_title, "field 'mTvHospitalTitle'", TextView.class);
    target.mTvHospitalSubTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'mTvHospitalSubTime'", TextView.class);
    target.mTvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'mTvInstruction'", TextView.class);
    target.mTvAutherName = Utils.findRequiredViewAsType(source, R.id.tv_auther_name, "field 'mTvAutherName'", TextView.class);
    target.mTvSubTime = Utils.findRequiredViewAsType(source, R.id.tv_sub_time, "field 'mTvSubTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header, "field 'mImgHeader' and method 'onViewClicked'");
    target.mImgHeader = Utils.castView(view, R.id.img_header, "field 'mImgHeader'", QMUIRadiusImageView2.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.qmuiEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmpty_view, "field 'qmuiEmptyView'", QMUIEmptyView.class);
    // The back button is bound only to the click method, so no activity field receives it and
    // imgBackView is its only reference here.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before any other work, so a second call fails at
    // the null check instead of running again.
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 23 view fields stops the activity from holding its views once the bindings are
    // released.
    target.mCommendRecycle = null;
    target.mRlDoctor = null;
    target.mRlHospital = null;
    target.tvDeptName = null;
    target.mMediaView = null;
    target.mViewInstruction = null;
    target.title = null;
    target.imgLike = null;
    target.imgCollection = null;
    target.mTvFollow = null;
    target.mImgDoctorHeader = null;
    target.mTvDoctorTitle = null;
    target.mTvDoctroDept = null;
    target.mTvDoctorGoode = null;
    target.mImgHospitalHeader = null;
    target.mTvHospitalTitle = null;
    target.mTvHospitalSubTime = null;
    target.mTvInstruction = null;
    target.mTvAutherName = null;
    target.mTvSubTime = null;
    target.mImgHeader = null;
    target.mVideoView = null;
    target.qmuiEmptyView = null;

    // Each anonymous listener holds the activity, so a view left with its listener would keep the
    // activity reachable. These six views are always non-null here because the constructor either
    // set every one of them or threw.
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    imgCollectionView.setOnClickListener(null);
    imgCollectionView = null;
    followView.setOnClickListener(null);
    followView = null;
    imgDoctorHeaderView.setOnClickListener(null);
    imgDoctorHeaderView = null;
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
