/*
 * Binds each SuggestDocterBean to an item_header row, filling the name, department and hospital
 * text views. BaseQuickAdapter inflates the layout and calls convert once for each row it binds.
 */
package com.sollario.yitoutiao.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.bean.SuggestDocterBean;

import java.util.List;

public class HeaderAdapter extends BaseQuickAdapter<SuggestDocterBean, BaseViewHolder> {

    public HeaderAdapter(List<SuggestDocterBean> data) {
        super(R.layout.item_header, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SuggestDocterBean item) {
        baseViewHolder.setText(R.id.tv_name, item.getDoctorName());
        // The department view shows the bean's content name.
        baseViewHolder.setText(R.id.tv_dept, item.getContentName());
        baseViewHolder.setText(R.id.tv_hos, item.getHospitalName());
    }
}
