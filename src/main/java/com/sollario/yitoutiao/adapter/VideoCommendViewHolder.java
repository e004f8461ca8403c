package com.sollario.yitoutiao.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * ViewHolder of VideoCommendListAdapter. BaseQuickAdapter creates it by reflection through the
 * public (View) constructor.
 */
public class VideoCommendViewHolder extends BaseViewHolder {

    public VideoCommendViewHolder(View view) {
        super(view);
    }
}
