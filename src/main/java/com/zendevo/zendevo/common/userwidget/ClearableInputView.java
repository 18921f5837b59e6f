/*
 * Wraps an inflated layout in a FrameLayout that holds an EditText, a tip TextView and a clear
 * icon. A text watcher and a focus listener show the clear icon only while the field has text. The
 * focus listener also hides the icon when focus is lost. Every text change calls resetStyle, which
 * drops the error look that setInputErrorEditStyle applies. The normal and error backgrounds are
 * resolved from theme attributes once, in initView. Every constructor reaches initView, so all
 * setters rely on the child views it finds.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zendevo.zendevo.R;

public class ClearableInputView extends FrameLayout {
    /**
     * Assigned in initView during construction, so it is non-null once the view exists;
     * getEditText returns this same reference.
     */
    public EditText editText = null;
    /**
     * Read only once, in initView; setEnabled goes straight to the EditText and does not update
     * this field.
     */
    private boolean enabled = true;
    /**
     * Installed as a LengthFilter once in initView, so typing or pasting stops at 100 characters.
     */
    private int maxLength = 100;
    private ImageView clearIcon;

    //编辑框文本提示信息
    private String tipText;
    private String hint;
    private TextView tipView;
    /**
     * Pixel paddings for the EditText, applied in initView and again after every layout pass in
     * onLayout.
     */
    private int paddingRight = 70;
    private int paddingLeft = 30;
    /**
     * Resolved from the theme in initView; a field stays null if its lookup throws, and
     * setBackground(null) then removes the background.
     */
    private Drawable normalBackground;
    private Drawable errorBackground;
    public ClearableInputView(Context context) {
        this(context,null);
    }

    public ClearableInputView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs exactly once per instance
     * whichever constructor is used.
     */
    public ClearableInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /********************************初始化********************************************************************/
    void initView(Context context) {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.widget_clearable_inputview, this, true);
        editText = findViewById(R.id.et_input_text);
        tipView = findViewById(R.id.tip_text);
        clearIcon = findViewById(R.id.clear_icon);

        // A failed theme lookup or drawable load is caught and only printed; it leaves the
        // remaining drawable fields null instead of failing construction.
        try {
            TypedValue normal_value=new TypedValue();
            getContext().getTheme().resolveAttribute(
                    R.attr.value_bg_incollectview_editview_main,
                    normal_value,
                    true);
            normalBackground= ResourcesCompat.getDrawable(getResources(), normal_value.resourceId,null);

            TypedValue error_value=new TypedValue();
            getContext().getTheme().resolveAttribute(
                    R.attr.value_bg_incollectview_editview_red,
                    error_value,
                    true);
            errorBackground= ResourcesCompat.getDrawable(getResources(), error_value.resourceId,null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers afterTextChanged below, which resets the error
                // style and hides the icon again.
                editText.setText("");
                clearIcon.setVisibility(View.GONE);
            }
        });
        editText.setPadding(paddingLeft,0, paddingRight,0);
        editText.setTypeface(Typeface.DEFAULT);
        editText.setEnabled(enabled);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit resets the style first, including setText from code and the clear icon,
                // so an error shown by setInputErrorEditStyle lasts only until the text changes.
                resetStyle();
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });
        // On gaining focus, the tip is shown only when tipText is non-empty, and the background
        // returns to normal. On losing focus, the icon and tip are hidden even when the tip holds
        // an error message.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(tipText)) {
                        tipView.setVisibility(View.VISIBLE);
                        editText.setBackground(normalBackground);
                    } else {
                        editText.setBackground(normalBackground);
                        tipView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        clearIcon.setVisibility(View.VISIBLE);
                    } else {
                        clearIcon.setVisibility(View.GONE);
                    }

                } else {//失去焦点
                    clearIcon.setVisibility(View.GONE);
                    tipView.setVisibility(View.GONE);


                }
            }
        });
        editText.setHint(hint);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        tipView.setText(tipText);
    }

    /**
     * 将编辑框重置为正常样式
     */

    public void resetStyle(){
        // The tip text is restored from tipText, which overwrites any error message that
        // setInputErrorEditStyle loaded.
        editText.setBackground(normalBackground);
        // The tip's selected state marks the error look. It is always cleared; with no tipText
        // the tip is also emptied and hidden.
        tipView.setSelected(false);
        if (TextUtils.isEmpty(tipText)) {
            tipView.setText(null);
            tipView.setVisibility(View.GONE);
            return;
        }
        tipView.setText(tipText);
    }

    public interface EditActionDownListener {
    }

    public  interface EditExpandListener{
    }

    public void setEditExpandFuncListener(EditExpandListener editExpandListener) {
    }
    public void setEditActionDownListener(EditActionDownListener editActionDownListener) {
    }

    public EditText getEditText(){
        return  editText;
    }
    /**
     * Focus is requested whatever the argument; with false the EditText is not focusable, and the
     * request does not take focus.
     */
    public void setFocusable(boolean isFocusable) {
        editText.setFocusable(isFocusable);
        editText.setFocusableInTouchMode(isFocusable);
        editText.requestFocus();
    }

    /**
     * A null hint is ignored, so a hint cannot be removed this way; an empty string does replace
     * it.
     */
    public void setHint(String hint) {
        if (hint == null) {
            return;
        }

        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /**
     * Overrides View.setEnabled but only forwards the value to the inner EditText; the
     * FrameLayout's own enabled state stays unchanged.
     */
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public void setText(String text) {
        editText.setText(text);
    }


    public String getText() {
        return editText.getText().toString();
    }

    /**
     * 将错误信息返回给View
     * @param cid 错误提示信息
     */
    public void setInputErrorEditStyle(int cid){
        // The error background is applied for every cid. Only a positive id also shows the tip,
        // marks it selected and loads cid as a string resource. For example,
        // setInputErrorEditStyle(0) changes the background and shows no message.
        editText.setBackground(errorBackground);
        if (cid<=0) return;
        tipView.setVisibility(VISIBLE);
        tipView.setSelected(true);
        tipView.setText(cid);
    }



    public void  setInputType(int inputType){
        editText.setInputType(inputType);

    }
    public  void  setTypeface(Typeface typeface){
        editText.setTypeface(typeface);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout pass and replaces any padding a caller set on the EditText: zero
        // top and bottom, 30 px left and 70 px right.
        editText.setPadding(paddingLeft,0, paddingRight,0);
    }
}
