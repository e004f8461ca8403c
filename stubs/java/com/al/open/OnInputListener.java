/*
 * Stand-in for com.al.open.OnInputListener of the SplitEditTextView library (not served by any
 * reachable registry). Written from VfCodeActivity's use.
 */
package com.al.open;

public interface OnInputListener {

    /**
     * 输入满位数时回调
     */
    void onInputFinished(String content);
}
