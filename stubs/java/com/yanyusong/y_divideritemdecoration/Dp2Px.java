/*
 * Stand-in for com.yanyusong.y_divideritemdecoration.Dp2Px of the Y_DividerItemDecoration library
 * (not served by any reachable registry). Written from Tiktok3Adapter's and VideoFragment's use.
 */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;

public class Dp2Px {

    /**
     * dp 转 px
     */
    public static int convert(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
