/*
 * Callback that reports a click on a child view inside a list item, by position.
 */
package com.sollario.yitoutiao.adapter.listener;

public interface OnItemChildClickListener {
    void onItemChildClick(int position);

}
