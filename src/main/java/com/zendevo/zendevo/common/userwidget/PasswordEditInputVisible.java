/*
 * A FrameLayout wraps an inflated EditText with optional icons, an eye CheckBox and an alarm
 * TextView, all configured from XML attributes. Every constructor leads to the three-argument one,
 * which reads the attributes into fields before initView applies them. Those fields decide icon
 * visibility, input type, padding, hint, length limit and alarm text. The eye box switches the
 * text between masked and plain. Focus changes show or hide the alarm message, and together with
 * every edit they feed an optional EditStateListener. The error methods swap in an error
 * background, and the next edit calls resetStyle to restore the normal one.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;

/**
 * 自定义输入框
 */
public class PasswordEditInputVisible extends FrameLayout {

    /**
     * paddingLeft starts as a dp count, and initView converts it to pixels only for styles 0 and
     * 1. paddingRight is always used as pixels.
     */
    private int paddingRight = 100;
    private int paddingLeft = 35;
    public EditText editText = null;
    private boolean enabled = true;
    private String hintText;
    private TextView alarmText;
    private ImageView wifiIcon;
    private ImageView pswIcon;
    private CheckBox eyeCheckBox;
    private String alarmMessage;
    /**
     * Optional. It receives focus gain, focus loss with the current text, and after every edit
     * whether the box holds any text.
     */
    private EditStateListener expandListener; // 内容变化监听
    private ActionDownListener actionDownListener;
    /**
     * Read from attribute index 0. Value 0 shows the wifi icon, 1 the password icon plus eye box,
     * 2 only the eye box, and any other value (including 4) shows no icons and no eye box.
     */
    private int inputStyle;
    private int maxLength = 100;
    private boolean defaultVisible = false;

    public PasswordEditInputVisible(Context context) {
        this(context, null);
    }

    public PasswordEditInputVisible(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditInputVisible(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads the editDefinedAttr styleable by position: 0 style, 1 enabled, 2 defaultVisible, 3
        // max length, 4 hint, 5 alarm message. Missing attributes fall back to the given defaults,
        // or to null for strings. recycle must come after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.editDefinedAttr);
        inputStyle = typedArray.getInt(0, 0);
        enabled = typedArray.getBoolean(1, true);
        hintText = typedArray.getString(4);
        alarmMessage = typedArray.getString(5);
        maxLength = typedArray.getInt(3, 100);
        defaultVisible = typedArray.getBoolean(2,false);
        typedArray.recycle();
    }


    void initView(Context context) {
        // 加载布局资源
        LayoutInflater.from(context).inflate(R.layout.common_password_edit_input, this, true);

        editText = (EditText) findViewById(R.id.et_password_input);
        alarmText = (TextView) findViewById(R.id.tv_alarm);
        wifiIcon = (ImageView) findViewById(R.id.common_wifi_icon);
        pswIcon = (ImageView) findViewById(R.id.common_psw_icon);
        eyeCheckBox = (CheckBox) findViewById(R.id.common_psw_eye);
        eyeCheckBox.setBackgroundResource(R.drawable.a_sel_checkbox_eye_password);

        // Text starts masked, matching the unchecked eye box. The click handler and setPwd swap
        // the method later.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        editText.setBackgroundResource(R.drawable.a_sel_input_login);

        switch (inputStyle) {
            case 0://wifi 密码
                wifiIcon.setVisibility(View.VISIBLE);
                pswIcon.setVisibility(View.INVISIBLE);
                eyeCheckBox.setVisibility(View.GONE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Converted once, here. At density 2.0, 35 dp gives (int)(70 + 0.5) = 70 px.
                // Styles 2, 4 and the default skip this step and use 35 directly as pixels.
                paddingLeft = dpToPx(paddingLeft);
                editText.setTextColor(getResources().getColor(R.color.text_main));
                break;
            case 1://密码
                wifiIcon.setVisibility(View.INVISIBLE);
                pswIcon.setVisibility(View.VISIBLE);
                eyeCheckBox.setVisibility(View.VISIBLE);
                paddingLeft = dpToPx(paddingLeft);
                break;
            case 2:

                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                wifiIcon.setVisibility(View.INVISIBLE);
                pswIcon.setVisibility(View.INVISIBLE);
                eyeCheckBox.setVisibility(View.VISIBLE);
                break;
            case 4:
                wifiIcon.setVisibility(View.INVISIBLE);
                pswIcon.setVisibility(View.INVISIBLE);
                eyeCheckBox.setVisibility(View.GONE);
                break;
            default:
                wifiIcon.setVisibility(View.INVISIBLE);
                pswIcon.setVisibility(View.INVISIBLE);
                eyeCheckBox.setVisibility(View.GONE);
                break;
        }

        editText.setPadding(paddingLeft, 0, paddingRight, 0);
        // Password input types switch TextView to a monospace face, so setting the default
        // typeface after setInputType undoes that change.
        editText.setTypeface(Typeface.DEFAULT);
        editText.setEnabled(enabled);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including setText, first restores the normal background over an error
                // background, then tells the listener whether the box holds text.
                resetStyle();

                if (expandListener != null) {
                    expandListener.onHasTextChanged(s.length() > 0);
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    // On focus gain, the alarm line is shown only when the alarm message attribute
                    // is non-empty.
                    if (!TextUtils.isEmpty(alarmMessage)) {
                        alarmText.setVisibility(View.VISIBLE);
                        editText.setBackgroundResource(R.drawable.a_sel_input_login);
                    } else {
                        editText.setBackgroundResource(R.drawable.a_sel_input_login);
                        alarmText.setVisibility(View.GONE);
                    }
                    // 请求验证
                    if (null != expandListener) {
                        expandListener.onFocusGained();
                    }
                } else {
                    // 请求验证
                    alarmText.setVisibility(View.GONE);

                    if (null != expandListener) {
                        expandListener.onFocusLost(getText());
                    }
                }
            }
        });

        eyeCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eyeCheckBox.isChecked()) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the cursor after the last character once the display mode has changed.
                editText.setSelection(editText.getText().length());
            }
        });

        editText.setHint(hintText);
        // Replaces every input filter with a single length limit (100 unless the attribute sets
        // one). Input beyond that limit is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        alarmText.setText(alarmMessage);
    }

    public void setHint(String hintText) {
        if (hintText != null && editText != null) {
            editText.setHint(hintText);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Changing the background can replace padding with the drawable's own, so the fixed insets
        // are applied again on every layout.
        editText.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 35 dp at density 1.5 gives (int)(52.5 + 0.5) = 53.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 显示输入框输入错误样式
     */
    public void setInputErrorEditStyle(int messageId) {
        editText.setBackgroundResource(R.drawable.edit_bg_error);
        // Resource ids are positive, so a value of 0 or less only switches to the error background
        // and leaves the alarm text alone. The selected state set here is cleared by resetStyle,
        // but only when an alarm message exists.
        if (messageId > 0) {
            alarmText.setVisibility(View.VISIBLE);
            alarmText.setSelected(true);
            alarmText.setText(messageId);
        }
    }

    public void showErrorStyle() {
        editText.setBackgroundResource(R.drawable.bg_input_login_error);
    }

    public void setPwd(boolean isChecked) {
        eyeCheckBox.setChecked(isChecked);
        // Uses the same checked-to-transformation mapping as the eye click handler, but does not
        // move the cursor.
        if (eyeCheckBox.isChecked()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void resetStyle() {
        editText.setBackgroundResource(R.drawable.a_sel_input_login);
        // With an empty alarm message attribute, the alarm text is left as it is, including any
        // message and selected state set by setInputErrorEditStyle.
        if (!TextUtils.isEmpty(alarmMessage)) {
            alarmText.setSelected(false);
            alarmText.setText(alarmMessage);
        }
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setTypeface(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Changes only the inner EditText; the FrameLayout's own enabled state is not passed to
        // super.
        editText.setEnabled(enabled);
    }

    @Override
    public void setFocusable(boolean enabled) {
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        // Requests focus even when false is passed; an EditText that is not focusable does not
        // take it.
        editText.requestFocus();
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sees ACTION_DOWN before the children do. Returning the superclass result normally means
        // no interception, so the EditText and CheckBox still receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (actionDownListener != null) {
                actionDownListener.onActionDown();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 切换为正常背景
     */
    public void setNormalBackground() {
        editText.setBackgroundResource(R.drawable.a_sel_input_login);
    }

    /**
     * 获取内容后的监听器
     *
     * @param expandListener
     */
    public void setEditExpandFuncListener(EditStateListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * 按下时的回调
     *
     * @param actionDownListener
     */
    public void setEditActionDownListener(ActionDownListener actionDownListener) {
        this.actionDownListener = actionDownListener;
    }

    /**
     * 内容监听回调接口
     */
    public interface EditStateListener {
        void onFocusGained();

        void onFocusLost(String text);

        void onHasTextChanged(boolean hasText);
    }

    public interface ActionDownListener {
        void onActionDown();
    }
}
