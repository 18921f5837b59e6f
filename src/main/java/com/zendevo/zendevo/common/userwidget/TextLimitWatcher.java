package com.zendevo.zendevo.common.userwidget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the problem text of a support ticket (CreateTicketSendEmailActivity) within the 3000
 * characters that the send check refuses from: longer input is cut back to that length.
 */
public class TextLimitWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 3000;
    private final EditText editText;

    public TextLimitWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
            editText.setSelection(MAX_LENGTH);
        }
    }
}
