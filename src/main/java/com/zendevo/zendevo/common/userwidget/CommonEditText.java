/*
 * Adapts the screens' older listener interfaces and method names onto CommonEditInputVisible: each
 * listener setter wraps the screen's listener in the base's own listener type, and the many error
 * and reset methods each make one of two base calls.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendevo.zendevo.R;

/**
 * The input box of the account, device and password screens: a {@link CommonEditInputVisible}
 * with the listener forms those screens implement. The error forms all set or clear the same
 * error style.
 */
public class CommonEditText extends CommonEditInputVisible {

    /** focusValidate gets the text when the box loses focus, visibleTip runs when it gains focus. */
    public interface EditExpandListener {
        void focusValidate(String text);

        void visibleTip();

        void haveInput(boolean hasInput);
    }

    /**
     * Every method has an empty default, so a screen overrides only the ones it needs.
     */
    public interface ExpandFuncListener {
        default void onInputStatusChanged(boolean hasInput) {
        }

        default void onTextChanged(String text) {
        }

        default void onFocusChanged(boolean hasFocus) {
        }

        default void onExpandClicked() {
        }

        default void onExpandFuncClick() {
        }
    }

    public interface ActionDownListener {
        void onActionDown();
    }

    /** The box itself, for screens that size it. */
    public final View inputLayout = this;
    /** The same EditText as {@link #editText}. */
    public EditText inputField;

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Copies the base's editText reference once super returns; if the base later replaced that
        // field, inputField would keep the old view.
        inputField = editText;
    }

    public void setEditExpandFuncListener(final EditExpandListener l) {
        // A null listener passes null on to the base; otherwise each base callback is forwarded to
        // the matching old-style method.
        setEditExpandFuncListener(l == null ? null : new CommonEditInputVisible.EditExpandListener() {
            @Override
            public void onFocusLost(String editString) {
                l.focusValidate(editString);
            }

            @Override
            public void onFocusGained() {
                l.visibleTip();
            }

            @Override
            public void onHasText(boolean hasText) {
                l.haveInput(hasText);
            }
        });
    }

    public void setEditExpandFuncListener(final ExpandFuncListener l) {
        setEditExpandFuncListener(l == null ? null : new CommonEditInputVisible.EditExpandListener() {
            @Override
            public void onFocusLost(String editString) {
                // The text handed to onFocusLost is dropped; this form only learns the focus
                // state.
                l.onFocusChanged(false);
            }

            @Override
            public void onFocusGained() {
                l.onFocusChanged(true);
            }

            @Override
            public void onHasText(boolean hasText) {
                // Both calls run only when the base reports onHasText, and the text is read from
                // getText() at that moment.
                l.onInputStatusChanged(hasText);
                l.onTextChanged(getText());
            }
        });
    }

    public void setEditActionDownListener(final ActionDownListener l) {
        // The cast gives the method reference the base's listener type, so the call goes to the
        // base's overload instead of back into this method.
        setEditActionDownListener(l == null ? null : (EditActionDownListener) l::onActionDown);
    }

    /** Sets the text of the alarm line under the box. */
    public void setTextAlarm(String text) {
        ((TextView) findViewById(R.id.tv_alarm)).setText(text);
    }

    public void showError() {
        // The five error setters all make this same call, so they can be used interchangeably.
        setInputErrorEditStyle(0);
    }

    public void showErrorState() {
        setInputErrorEditStyle(0);
    }

    public void setErrorState() {
        setInputErrorEditStyle(0);
    }

    public void setErrorEditStyle() {
        setInputErrorEditStyle(0);
    }

    public void showInputError() {
        setInputErrorEditStyle(0);
    }

    public void hideError() {
        // The ten reset methods down to refresh all call resetAlarm and nothing else.
        resetAlarm();
    }

    public void clearError() {
        resetAlarm();
    }

    public void clearErrorState() {
        resetAlarm();
    }

    public void resetErrorState() {
        resetAlarm();
    }

    public void resetState() {
        resetAlarm();
    }

    public void resetInputState() {
        resetAlarm();
    }

    public void resetInputStyle() {
        resetAlarm();
    }

    public void setNormalEditStyle() {
        resetAlarm();
    }

    public void clearInputError() {
        resetAlarm();
    }

    public void refresh() {
        // refresh does not touch the text here; it only calls resetAlarm like the other resets.
        resetAlarm();
    }
}
