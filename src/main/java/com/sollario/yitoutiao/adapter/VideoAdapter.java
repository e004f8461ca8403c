/*
 * Binds VideoBeans to item_video_list rows. Each row gets one author line built from name, title
 * and department, the author's avatar, and the cover loaded into the thumbnail inside the row's
 * PrepareView from the video controller library. BaseQuickAdapter inflates the layout and calls
 * convert for each row.
 */
package com.sollario.yitoutiao.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.bean.VideoBean;
import com.sollario.yitoutiao.image.ImageLoaderUtil;

import java.util.List;

import xyz.doikki.videocontroller.component.PrepareView;

public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoAdapter(List<VideoBean> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, VideoBean videoBean) {
        // The author info is dereferenced without a check, so each bean must carry it.
        String authorName = videoBean.getAuthorInfo().getAuthorName();
        String doctorTitle = videoBean.getAuthorInfo().getDoctorTitle();
        String deptName = videoBean.getAuthorInfo().getDeptName();
        String authorLogoUrl = videoBean.getAuthorInfo().getAuthorLogoUrl();
        QMUIRadiusImageView2 imageView = baseViewHolder.getView(R.id.img_header);
        PrepareView prepareView = baseViewHolder.getView(R.id.prepare_view);
        // The thumbnail sits inside the PrepareView, so it is looked up through that view.
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        // Only the parts that are not empty are joined, one space apart.
        StringBuilder content = new StringBuilder();
        for (String part : new String[]{authorName, doctorTitle, deptName}) {
            if (!TextUtils.isEmpty(part)) {
                // The separator is added only once content is non-empty, so there is no leading
                // space. For example, "A", an empty title and "B" give "A B", and three empty
                // parts give "".
                content.append(content.length() == 0 ? "" : " ").append(part);
            }
        }
        baseViewHolder.setText(R.id.tv_content, content);
        ImageLoaderUtil.getInstance().loadImage(getContext(), authorLogoUrl, imageView);
        ImageLoaderUtil.getInstance().loadImage(getContext(), videoBean.getCoverUrl(), thumb);
    }
}
