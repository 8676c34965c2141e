/*
 * An EditText that regroups its content into blocks of four characters separated by spaces while
 * the user types. One TextWatcher records in beforeTextChanged whether the edit removes a single
 * space. afterTextChanged then strips all spaces, rebuilds the grouped string, replaces the text
 * only if it differs, and puts the cursor back after the same number of digits. The formatting
 * flag keeps the watcher from reacting to its own delete and replace calls.
 */
package com.caltavan.epos.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框：输入时每 4 位数字自动插入一个空格，如 6222 0212 3456 7890
 */
public class BankCardEditText extends EditText {

    public BankCardEditText(Context context) {
        super(context);
        init();
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the watcher is attached however the view is created.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            private boolean formatting = false;     //正在重排，忽略自身引起的变化
            private boolean deletedSpace = false;   //本次删除的是一个空格
            // Index of the removed character, read later in afterTextChanged.
            private int deleteStart;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // True only when exactly one character is removed, none is inserted, and that
                // character is a space; backspace right after the space in "6222 0" gives start 4.
                deletedSpace = !formatting && count == 1 && after == 0 && s.charAt(start) == ' ';
                deleteStart = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                // 退格删掉空格时，连同其前面的一位数字一起删除，否则空格会被立即补回
                if (deletedSpace && deleteStart > 0) {
                    s.delete(deleteStart - 1, deleteStart);
                }
                String text = s.toString();
                // A negative selection end means no selection is set, so the cursor is taken to be
                // at the end of the text.
                int cursor = getSelectionEnd() < 0 ? text.length() : Math.min(getSelectionEnd(), text.length());
                // 光标前的数字个数，重排后光标仍放在这些数字之后
                int digitsBeforeCursor = text.substring(0, cursor).replace(" ", "").length();
                String digits = text.replace(" ", "");
                StringBuilder formatted = new StringBuilder();
                int newCursor = 0;
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before indexes 4, 8, 12 and so on, so 9 digits become "1234
                    // 5678 9".
                    if (i > 0 && i % 4 == 0) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                    // The cursor lands right after the digit that ends the counted prefix; when
                    // digitsBeforeCursor is 0 it stays at 0, the start.
                    if (i + 1 == digitsBeforeCursor) {
                        newCursor = formatted.length();
                    }
                }
                // An unchanged string is left alone, so the text is not rewritten and the cursor
                // does not move.
                if (!formatted.toString().equals(text)) {
                    s.replace(0, s.length(), formatted);
                    // Clamped so the cursor never passes the end of the new text.
                    setSelection(Math.min(newCursor, s.length()));
                }
                formatting = false;
            }
        });
    }
}
