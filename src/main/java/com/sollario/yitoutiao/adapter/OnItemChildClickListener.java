/*
 * Callback that receives only the list position of a clicked child view.
 */
package com.sollario.yitoutiao.adapter;

public interface OnItemChildClickListener {
    void onItemChildClick(int position);
}
