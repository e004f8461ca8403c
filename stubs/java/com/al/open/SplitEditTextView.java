/*
 * Stand-in for com.al.open.SplitEditTextView of the SplitEditTextView library (not served by any
 * reachable registry). A plain digits-only field of 6 digits; written from VfCodeActivity's use.
 */
package com.al.open;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Shows as a plain text field, unlike the library's view, which draws one box per digit and takes
 * the digit count from XML.
 */
public class SplitEditTextView extends AppCompatEditText {
    private static final int CONTENT_NUMBER = 6;

    private OnInputListener mOnInputListener;

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(CONTENT_NUMBER)});
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 只在最后一位刚输入时回调一次
        int oldLength = text.length() - lengthAfter + lengthBefore;
        if (mOnInputListener != null && text.length() == CONTENT_NUMBER && oldLength < CONTENT_NUMBER) {
            mOnInputListener.onInputFinished(text.toString());
        }
    }
}
