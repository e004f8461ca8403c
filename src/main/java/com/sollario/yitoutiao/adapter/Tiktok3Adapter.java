/*
 * Adapter for a vertical video feed: each item_tik_tok row shows a cover, the author's avatar,
 * name, title and hospital, the video name, and a follow button styled from the author's subscribe
 * flag. Binding a row queues its video URL with PreloadManager under that position, and detaching
 * the row from the window removes the task, so preloading tracks the rows that are currently
 * attached. A follow click reaches the host's OnListListener only when the user is logged in. The
 * ViewHolder exposes public view fields, including a player container and TikTokView that this
 * adapter never touches.
 */
package com.sollario.yitoutiao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sollario.yitoutiao.App;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.image.ImageLoaderUtil;
import com.sollario.yitoutiao.util.IntentUtil;
import com.sollario.yitoutiao.util.UserVoUtil;
import com.sollario.yitoutiao.util.cache.PreloadManager;
import com.sollario.yitoutiao.weight.TikTokView;
import com.yanyusong.y_divideritemdecoration.Dp2Px;

import java.util.List;

public class Tiktok3Adapter extends RecyclerView.Adapter<Tiktok3Adapter.ViewHolder> {

    /**
     * The list is stored by reference, not copied, so whoever changes it must notify the adapter.
     */
    private List<VideoBean> mVideoBeans;

    public Tiktok3Adapter(List<VideoBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // applies the layout params from item_tik_tok.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        VideoBean tiktokBean = mVideoBeans.get(position);
        Glide.with(context)
                .load(tiktokBean.getCoverUrl())
                .placeholder(android.R.color.white)
                .into(holder.mThumb);
        // Author info is read here and below without a null check, so each bound bean must carry
        // it.
        String authorLogoUrl = tiktokBean.getAuthorInfo().getAuthorLogoUrl();
        String authorName = tiktokBean.getAuthorInfo().getAuthorName();
        String doctorTitle = tiktokBean.getAuthorInfo().getDoctorTitle();
        String hospitalName = tiktokBean.getAuthorInfo().getHospitalName();
        String name = tiktokBean.getName();
        ImageLoaderUtil.getInstance().loadImage(App.getInstance(), authorLogoUrl, holder.mHeaderImage);
        holder.mTvName.setText(authorName);
        holder.mTitle.setText(doctorTitle);
        holder.mTvHos.setText(hospitalName);
        holder.mVideoTitle.setText(name);
        // The bind position is stored so onViewDetachedFromWindow can find the bean whose preload
        // task it removes.
        holder.mPosition = position;
        // Tapping the avatar opens the author's media home screen with the author info and author
        // type.
        holder.mHeaderImage.setOnClickListener(v -> IntentUtil.startMediaHomeActivity(context, tiktokBean.getAuthorInfo(), tiktokBean.getAuthorType(), 0));
        // Only the flag "1" counts as followed. TextUtils.equals accepts null, so a missing flag
        // takes the unfollowed branch. Both branches set the text, text color, stroke and
        // background, so a recycled row keeps nothing from the other state.
        if (TextUtils.equals("1", tiktokBean.getAuthorInfo().getAuthorSubscribeFlag())) {
            holder.mRoundButton.setText("已关注");
            holder.mRoundButton.setTextColor(Color.parseColor("#ffffff"));
            holder.mRoundButton.setBackgroundColor(Color.parseColor("#bebebe"));
            holder.mRoundButton.setStrokeData(Dp2Px.convert(App.getInstance(), 1f), ColorStateList.valueOf(Color.parseColor("#bebebe"))); //这里或者QMUIRoundButton设置border的宽度和颜色
        } else {
            holder.mRoundButton.setText("+关注");
            holder.mRoundButton.setTextColor(Color.parseColor("#ffff0000"));
            holder.mRoundButton.setStrokeData(Dp2Px.convert(App.getInstance(), 1f), ColorStateList.valueOf(Color.parseColor("#ffff0000")));
            holder.mRoundButton.setBackgroundColor(Color.parseColor("#00000000"));
        }

        //点击关注按钮
        holder.mRoundButton.setOnClickListener(v -> {
            if (onListListener != null) {
                if (UserVoUtil.isLogin())
                    onListListener.onFollw(holder, tiktokBean);
                else
                    ToastUtils.showLong("请登录后进行访问");
            }
        });

        // Queues this video's URL for preloading, keyed by the row position.
        PreloadManager.getInstance(context).addPreloadTask(tiktokBean.getVideoUrl(), position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // This uses the mPosition recorded at the last bind, not the current adapter position.
        VideoBean tiktokBean = mVideoBeans.get(holder.mPosition);
        PreloadManager.getInstance(holder.itemView.getContext())
                .removePreloadTask(tiktokBean.getVideoUrl());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int mPosition;
        public FrameLayout mPlayerContainer;
        public ImageView mThumb;
        public TikTokView mTikTokView;
        public QMUIRadiusImageView2 mHeaderImage;
        public TextView mTvName;
        public TextView mTitle;
        public TextView mTvHos;
        public QMUIRoundButton mRoundButton;
        public TextView mVideoTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tik_view);
            mPlayerContainer = itemView.findViewById(R.id.container);
            mHeaderImage = itemView.findViewById(R.id.img_header);
            mTvName = itemView.findViewById(R.id.tv_dname);
            mThumb = itemView.findViewById(R.id.iv_thumb);
            mTitle = itemView.findViewById(R.id.tv_title);
            mTvHos = itemView.findViewById(R.id.tv_hos);
            mRoundButton = itemView.findViewById(R.id.round_button);
            mVideoTitle = itemView.findViewById(R.id.video_title);
            // The holder is stored as the view's tag so code that holds only the item view can get
            // back to its fields.
            itemView.setTag(this);
        }
    }

    private OnListListener onListListener;

    public void setOnListListener(OnListListener onListListener) {
        this.onListListener = onListListener;
    }

    /**
     * Host callbacks. In this adapter only onFollw is invoked, from the follow button after the
     * login check.
     */
    public interface OnListListener {
        // 播放当前项
        void playItem(ViewHolder holder, VideoBean data, int position);

        void onTitleClick(ViewHolder holder, VideoBean data, int position);

        void onFollw(ViewHolder holder, VideoBean data);
    }
}
