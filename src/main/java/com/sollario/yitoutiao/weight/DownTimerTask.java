/*
 * Runs a countdown on the main looper, one step per second. It shows the seconds left on a
 * TextView and disables the view meanwhile, then restores its starting text and enabled state at
 * the end or on reset.
 */
package com.sollario.yitoutiao.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 验证码倒计时：倒计时期间按钮不可点，结束后恢复原文字
 */
public class DownTimerTask {
    private final int mSeconds;
    private final TextView mTextView;
    /**
     * The text is captured when the object is built, so any later text on the view is overwritten
     * on reset.
     */
    private final CharSequence mOriginalText;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            // With 60 seconds, the view shows 60s, then 59s and so on down to 1s, and one second
            // later the original text returns.
            if (mLeft <= 0) {
                resetDownTimer();
                return;
            }
            mTextView.setText(mLeft + "s");
            mHandler.postDelayed(this, 1000);
        }
    };

    public DownTimerTask(int seconds, TextView textView, Context context) {
        mSeconds = seconds;
        mTextView = textView;
        mOriginalText = textView.getText();
    }

    public void startDownTimer() {
        mHandler.removeCallbacks(mTick);
        mLeft = mSeconds;
        mTextView.setEnabled(false);
        mTextView.setText(mLeft + "s");
        mHandler.postDelayed(mTick, 1000);
    }

    public void resetDownTimer() {
        mHandler.removeCallbacks(mTick);
        mTextView.setText(mOriginalText);
        mTextView.setEnabled(true);
    }
}
