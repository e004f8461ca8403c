/*
 * Callback that reports a click on a whole list item, given its position.
 */
package com.sollario.yitoutiao.adapter.listener;

public interface OnItemClickListener {

    void onItemClick(int position);

}
