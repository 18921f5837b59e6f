/*
 * Builds a rounded, dark box holding a spinner and a message line, and moves it between two
 * states: loading, with the spinner shown, and result, with the spinner hidden and only the text
 * left. A single Runnable on a main-thread Handler closes the dialog; showResult restarts it,
 * while reset and every close cancel it, so an old timer cannot close a dialog that was shown
 * again.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The wait dialog of the screens: a spinner with an optional message. showResult shows the
 * outcome text in place of the spinner and closes the dialog a moment later.
 */
public class LoadingDialog extends Dialog {
    /** How long a result stays on screen before the dialog closes itself. */
    private static final long RESULT_MILLIS = 1500;

    private final ProgressBar progress;
    private final TextView message;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so removeCallbacks can cancel exactly this Runnable.
     */
    private final Runnable closer = this::dismissSafely;

    public LoadingDialog(Context context) {
        this(context, true);
    }

    /**
     * cancelable controls the back key only; touches outside never close the dialog.
     */
    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        box.addView(progress);
        box.addView(message);
        setContentView(box);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
    }

    /** The spinner alone. */
    public void showLoadingOnly() {
        reset();
        // Unlike showLoading, this also hides any message left from an earlier setMessage or
        // result.
        hideMessage();
        show();
    }

    public void showLoading() {
        reset();
        show();
    }

    public void setMessage(String text) {
        message.setText(text);
        // Null or empty text hides the line so no blank gap sits under the spinner.
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }

    public void onMessageChanged(String text) {
        setMessage(text);
    }

    public void hideMessage() {
        message.setVisibility(View.GONE);
    }

    /** Back to the spinner, with no pending close. */
    public void reset() {
        // Cancels a close scheduled by showResult and brings back the spinner it hid; the message
        // text is left as it is.
        handler.removeCallbacks(closer);
        progress.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        dismissSafely();
    }

    public void showResult(boolean success, String text) {
        progress.setVisibility(View.GONE);
        setMessage(text);
        // Shows the dialog when needed, so a result can appear without an earlier showLoading.
        if (!isShowing()) {
            show();
        }
        handler.removeCallbacks(closer);
        // Restarting the timer means a second result keeps the dialog up for a full RESULT_MILLIS
        // from the latest call.
        handler.postDelayed(closer, RESULT_MILLIS);
    }

    public void showResult(boolean success, int resId) {
        showResult(success, getContext().getString(resId));
    }

    public void showResultText(boolean success, String text) {
        showResult(success, text);
    }

    private void dismissSafely() {
        // Cancels any pending close so it cannot fire after a manual stop.
        handler.removeCallbacks(closer);
        if (isShowing()) {
            try {
                dismiss();
            } catch (IllegalArgumentException e) {
                // the window of the screen is already gone
            }
        }
    }
}
