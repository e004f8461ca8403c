/*
 * Builds a horizontal row of bottom tabs from TabItem data and reports taps. Every tap goes to the
 * OnTabSelectedListener, and a second tap on the same tab within 300 ms also goes to the
 * double-click listener. The selected look changes only through setSelected, which a tap does not
 * call.
 */
package com.sollario.yitoutiao.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollario.yitoutiao.R;

import java.util.List;

/**
 * 首页底部tab
 */
public class MainBottomTabGroupView extends LinearLayout {
    // 同一个tab两次点击间隔小于此值视为双击
    private static final long DOUBLE_CLICK_TIME = 300;

    private OnTabDoubleClickListener mOnTabDoubleClickListener;
    /**
     * -1 means no earlier tap is waiting to be paired into a double click.
     */
    private int mLastClickIndex = -1;
    private long mLastClickTime;

    public MainBottomTabGroupView(Context context) {
        this(context, null);
    }

    public MainBottomTabGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initView(List<TabItem> items, OnTabSelectedListener listener) {
        // The old tabs are removed first, so initView can be called again with new items.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final TabItem item = items.get(i);
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_main_tab, this, false);
            ((ImageView) tabView.findViewById(R.id.iv_tab_icon)).setImageResource(item.drawable);
            ((TextView) tabView.findViewById(R.id.tv_tab_text)).setText(item.text);
            tabView.setOnClickListener(v -> {
                long now = SystemClock.uptimeMillis();
                // Example: taps on tab 1 at 1000 ms and 1200 ms form a double click. The index
                // then resets to -1, so a third tap at 1350 ms starts a new pair instead of
                // counting again.
                if (index == mLastClickIndex && now - mLastClickTime < DOUBLE_CLICK_TIME) {
                    mLastClickIndex = -1;
                    if (mOnTabDoubleClickListener != null) {
                        mOnTabDoubleClickListener.onTabDoubleClick(item, v);
                    }
                } else {
                    mLastClickIndex = index;
                    mLastClickTime = now;
                }
                if (listener != null) {
                    listener.onTabSelected(v, item);
                }
            });
            addView(tabView);
        }
        setSelected(0);
    }

    /**
     * 选中第index个tab，其它取消选中
     */
    public void setSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the range of children leaves every tab unselected.
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnTabDoubleClickListener(OnTabDoubleClickListener listener) {
        mOnTabDoubleClickListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(View view, TabItem item);
    }

    public interface OnTabDoubleClickListener {
        void onTabDoubleClick(TabItem tabItem, View tabView);
    }
}
