/*
 * Callback that receives only the list position of a clicked row.
 */
package com.sollario.yitoutiao.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
