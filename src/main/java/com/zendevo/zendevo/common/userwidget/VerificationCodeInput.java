/*
 * Shows a row of single-character EditText boxes for entering a code and reports what has been
 * typed. The constructor reads sizes, backgrounds and input type from styled attributes, then
 * setupBoxes creates codeLength boxes that share one text watcher and one key listener. Typing a
 * character moves focus to the first empty box and rebuilds the collected content, calling onInput
 * each time and onComplete once every box holds a character. The delete key moves focus back to
 * the last filled box. onMeasure works out equal gaps between the boxes, and onLayout places them
 * using that spacing.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class VerificationCodeInput extends ViewGroup {
    private int codeLength = 4;
    private int boxWidth = 120;
    private int boxHeight = 120;
    private int boxSpacing = 1;
    private int boxVerticalMargin = 1;
    /**
     * Overwritten in the constructor by the styled string, which is null when the attribute is
     * absent; any value other than number, password, text or phone leaves the boxes with the
     * default EditText input type.
     */
    private String inputType = "password";
    private Drawable focusedBackground = null;
    private Drawable normalBackground = null;
    private CompleteListener completeListener;
    private StringBuilder inputContent;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.vericationCodeInput);
        // Attributes are read by their position in the styleable array; when one is not set, the
        // field gets the default given here, which is 0 for spacing and margins and the field's
        // own value for width and height.
        codeLength = a.getInt(0, 4);
        boxSpacing = (int) a.getDimension(3, 0);
        boxVerticalMargin = (int) a.getDimension(5, 0);
        focusedBackground = a.getDrawable(1);
        normalBackground = a.getDrawable(2);
        inputType = a.getString(7);
        boxWidth = (int) a.getDimension(6, boxWidth);
        boxHeight = (int) a.getDimension(4, boxHeight);
        a.recycle();
        // Must come after the attributes are read, since the box count, sizes, margins,
        // backgrounds and input type are all taken from these fields.
        setupBoxes();
    }

    /**
     * Walks backwards from the last box and focuses the first one found holding a character, with
     * the cursor after it; if no box is filled, focus stays where it is.
     */
    private void focusLastFilled() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            EditText current = (EditText) getChildAt(i);
            if (current.getText().length() == 1) {
                current.requestFocus();
                current.setSelection(1);
                return;
            }
        }
    }

    /**
     * 检查所有输入框是否输入完成，完成的回调
     */
    private void checkAndCommit() {
        // Rebuilds the content from box 0 up to the first empty box, so boxes holding 1, 2, empty
        // and 4 give the content 12 with complete false; onInput fires either way, and onComplete
        // only when all codeLength boxes are filled.
        boolean complete = true;
        inputContent = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            String content = ((EditText) getChildAt(i)).getText().toString();
            if (content.length() == 0) {
                complete = false;
                break;
            } else {
                inputContent.append(content);
            }
        }
        if (completeListener != null) {
            completeListener.onInput();
        }
        Log.d("VerificationCodeInput","checkAndCommit:"+inputContent.toString());
        if (complete) {
            if (completeListener != null) {
                completeListener.onComplete(inputContent.toString());
            }
        }
    }

    /**
     * Focuses the first box with no text; when every box is filled nothing changes, so focus stays
     * on the box just typed in.
     */
    private void focusFirstEmpty() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            EditText current = (EditText) getChildAt(i);
            if (current.getText().length() < 1) {
                current.requestFocus();
                return;
            }
        }
    }

    private void setupBoxes() {
        TextWatcher watcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Only edits that leave text in the box move focus and report input; a deletion that
            // empties a box does neither.
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    focusFirstEmpty();
                    checkAndCommit();
                }
            }
        };
        // Runs for both press and release of the delete key, since the action is not checked;
        // returning false leaves the event unconsumed, so the box still handles it as usual.
        OnKeyListener keyListener = new OnKeyListener() {
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    focusLastFilled();
                }
                return false;
            }
        };
        // One box per codeLength; each gets its index as its view id, so ids run from 0 to
        // codeLength - 1.
        for (int i = 0; i < codeLength; i++) {
            EditText editText = new EditText(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxWidth, boxHeight);
            params.topMargin = boxVerticalMargin;
            params.bottomMargin = boxVerticalMargin;
            params.rightMargin = boxSpacing;
            params.leftMargin = boxSpacing;
            params.gravity = Gravity.CENTER;
            editText.setOnKeyListener(keyListener);
            // Theme 0 selects the theme1 text color, and any other theme selects the theme0 one.
            editText.setTextColor(getResources().getColor(
                    AppGlobals.appSetting.themeStyle == 0 ? R.color.theme1_text_1_color
                            : R.color.theme0_text_1_color));
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            // The shared resource is the base background; applyBackground then replaces it with
            // the styled normal drawable when one was given.
            editText.setBackgroundResource(R.drawable.xspace_roundbtn);
            applyBackground(editText, false);
            // Limits each box to one character, which focusLastFilled relies on when it tests for
            // a length of exactly 1.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setTextSize(15);
            if ("number".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("password".equals(inputType)) {
                editText.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else if ("text".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if ("phone".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            editText.setId(i);
            editText.setEms(1);
            editText.addTextChangedListener(watcher);
            addView(editText, i);
        }
    }

    private int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * This class only ever calls it with false; when the matching drawable is null, the background
     * is left as it was.
     */
    private void applyBackground(EditText et, boolean focused) {
        if (normalBackground != null && !focused) {
            et.setBackground(normalBackground);
        } else if (focusedBackground != null && focused) {
            et.setBackground(focusedBackground);
        }
    }

    /**
     * Returns LinearLayout params so children inflated from XML carry margins and gravity,
     * matching the params setupBoxes creates.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Returns the content built by the last checkAndCommit, or an empty string before any
     * character has been typed.
     */
    public String getCurrentInputContent() {
        return inputContent != null ? inputContent.toString() : "";
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = getMeasuredWidth();
        // A measured width of -1 falls back to the screen width in pixels.
        if (parentWidth == -1) {
            parentWidth = getScreenWidth();
        }
        Log.d(this.getClass().getName(), "onMeasure width " + parentWidth);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        if (childCount > 0) {
            View firstChild = getChildAt(0);
            int childWidth = firstChild.getMeasuredWidth();
            // Spacing becomes equal gaps at both ends and between boxes: a 1080 px width with four
            // 120 px boxes gives (1080 - 480) / 5 = 120, replacing the styled spacing, and
            // onLayout uses this new value.
            if (parentWidth != ViewGroup.LayoutParams.WRAP_CONTENT) {
                // calculate space between child.
                boxSpacing = (parentWidth - childWidth * childCount)
                        / (childCount + 1);
            }
            // The first box's size stands for every box; the width requested is the boxes plus
            // childCount + 1 gaps, so 4 × 120 + 5 × 120 = 1080 in the example above.
            int childHeight = firstChild.getMeasuredHeight()
                    + boxVerticalMargin * 2;
            setMeasuredDimension(
                    resolveSize(childWidth * childCount +
                            boxSpacing * (childCount + 1), widthMeasureSpec),
                    resolveSize(childHeight, heightMeasureSpec));
        }
    }

    protected void onLayout(final boolean changed, final int left,
                            final int top, final int right, final int bottom) {
        Log.d(this.getClass().getName(), "onLayout width = " + getMeasuredWidth());
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            // The LayoutParams margins are not read here; box i starts one gap plus i box-and-gap
            // steps in, so with 120 px boxes and 120 px spacing box 2 spans 600 to 720.
            int cl = boxSpacing+(cWidth + boxSpacing) * i;
            int cr = cl + cWidth;
            int ct = boxVerticalMargin;
            int cb = ct + cHeight;
            child.layout(cl, ct, cr, cb);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the flag to every box, so a disabled group stops taking input in all of them.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnCompleteListener(CompleteListener listener) {
        completeListener = listener;
    }

    /**
     * onInput is called after every character typed into a box, and onComplete right after it
     * whenever all boxes then hold a character.
     */
    public interface CompleteListener {
        void onComplete(String content);
        void onInput();
    }
}
