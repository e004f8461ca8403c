/*
 * Shows each VideoBean as a cover tile in an item_video_cover row. The cover image loads into a
 * rounded image view, and a round button laid over it shows the formatted duration.
 */
package com.sollario.yitoutiao.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.image.ImageLoaderUtil;
import com.sollario.yitoutiao.util.DateUtil;

import java.util.List;

public class MediaVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public MediaVideoAdapter(List<VideoBean> data) {
        super(R.layout.item_video_cover, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, VideoBean videoBean) {
        QMUIRoundButton qmuiRoundButton = baseViewHolder.getView(R.id.button_time);
        QMUIRadiusImageView2 imageView = baseViewHolder.getView(R.id.img_video);
        ImageLoaderUtil.getInstance().loadImage(getContext(), videoBean.getCoverUrl(), imageView);
        // The duration is in seconds and is multiplied by 1000L into milliseconds for formattime,
        // so 90 becomes 90000. The long literal makes the product a long, so large durations
        // cannot overflow int.
        qmuiRoundButton.setText(DateUtil.formattime(videoBean.getDuration() * 1000L));
    }
}
