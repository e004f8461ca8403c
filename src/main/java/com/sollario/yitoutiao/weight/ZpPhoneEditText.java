/*
 * Keeps phone number input grouped as 3-4-4 digits. A watcher strips non-digits, caps the count at
 * 11, puts the spaces back and restores the cursor by counting the digits before it. Backspacing
 * over a space also removes the digit before that space.
 */
package com.sollario.yitoutiao.weight;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框，输入和删除时按 xxx xxxx xxxx 格式显示
 */
public class ZpPhoneEditText extends AppCompatEditText {
    private boolean mFormatting;
    // 删除的是空格时记下它的位置，连同它前面的数字一起删掉
    private int mDeletedSpace = -1;

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records only a single-character deletion of a space, and never one made while
            // formatting is in progress.
            mDeletedSpace = !mFormatting && count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mFormatting) return;
            // This flag keeps the replace call below from re-entering this method.
            mFormatting = true;
            if (mDeletedSpace > 0) {
                // Example: with "138 1234" and the cursor after the space, backspace removes the
                // space and this line removes the 8. The text becomes "131 234", with the cursor
                // after 13.
                s.delete(mDeletedSpace - 1, mDeletedSpace);
            }
            int cursor = Math.max(getSelectionEnd(), 0);
            int digitsBeforeCursor = s.subSequence(0, Math.min(cursor, s.length())).toString().replaceAll("\\D", "").length();
            String digits = s.toString().replaceAll("\\D", "");
            if (digits.length() > 11) {
                digits = digits.substring(0, 11);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                if (i == 3 || i == 7) sb.append(' ');
                sb.append(digits.charAt(i));
            }
            if (!sb.toString().equals(s.toString())) {
                s.replace(0, s.length(), sb);
                int pos = 0;
                // Walks the new text until it has passed as many digits as were before the cursor.
                // So typing a fourth digit to get "138 1" puts the cursor at 5, past the inserted
                // space.
                for (int n = 0; pos < sb.length() && n < digitsBeforeCursor; pos++) {
                    if (sb.charAt(pos) != ' ') n++;
                }
                setSelection(pos);
            }
            mFormatting = false;
        }
    };

    public ZpPhoneEditText(Context context) {
        this(context, null);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(mWatcher);
    }
}
