/*
 * Provides a compound text input that inflates common_edit_input and arranges a wifi icon, a
 * password icon and a show-password checkbox by mode. The constructor reads the XML attributes
 * first, because initViews uses those fields. Editing resets the alarm text and reports whether
 * any text exists. Focus changes show or hide the alarm and notify the optional expand listener.
 * setInputErrorEditStyle switches to an error background and message, and resetAlarm undoes that
 * on the next edit.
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
 * 描述：通用输入框：可显示wifi图标和密码图标，默认显示wifi图标
 */

public class CommonEditInputVisible extends FrameLayout {

    /**
     * Called for each ACTION_DOWN that passes through onInterceptTouchEvent, before the children
     * receive it.
     */
    public interface EditActionDownListener {
        public void onActionDown();
    }

    /**
     * Receives focus-gain, focus-loss and text-presence events from the inner EditText.
     */
    public interface EditExpandListener {
        // 输入框失去焦点
        public void onFocusLost(String editString);

        public void onFocusGained();

        // 编辑内容变化
        public void onHasText(boolean hasText);
    }

    private ImageView wifiIcon, pswIcon;
    private CheckBox pswEyeCheck;
    /**
     * 0 selects wifi, 1 password with icon, 2 password, and 4 plain; any other value, including 3,
     * takes the default branch, which acts like 4.
     */
    private int inputMode; // 输入框的模式，是普通，还是wifi，还是密码
    /**
     * paddingLeft starts in dp and is converted to px in place only in modes 0 and 1, so in other
     * modes 30 is applied as raw pixels; paddingRight is always used as pixels. Because the
     * conversion is in place, calling initViews twice would scale the value again.
     */
    private int paddingLeft = 30, paddingRight = 70;
    public EditText editText = null;
    private String hint, alarmText;
    private TextView alarmView; // 提示用户输入错误的文本
    private EditActionDownListener actionDownListener;
    private EditExpandListener expandListener;
    private boolean editable = true; // 输入框是否可编辑
    private int maxLength = 100;
    private boolean passwordMode = false;

    public CommonEditInputVisible(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditInputVisible(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 读取自定义属性
        readAttributes(context, attrs);
        // 设置子View和属性值
        initViews(context);
    }

    /**
     * Indices 0 to 5 map to mode, editable, passwordMode, maxLength, hint and alarmText. They must
     * match the order of R.styleable.editDefinedAttr.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // All reads must finish before recycle, since the TypedArray must not be used afterwards.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.editDefinedAttr);
        inputMode = array.getInt(0, 0);
        editable = array.getBoolean(1, true);
        hint = array.getString(4);
        alarmText = array.getString(5);
        maxLength = array.getInt(3, 100);
        passwordMode = array.getBoolean(2, false);
        array.recycle();
    }

    int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; at density 3.0, 30 dp gives
        // 90.5, which becomes 90.
        return (int) (dp * scale + 0.5f);
    }

    void initViews(Context context) {

        // Passing attachToRoot true adds the layout's children to this FrameLayout, so the
        // findViewById lookups below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.common_edit_input, this, true);
        editText = (EditText) findViewById(R.id.et_input);
        alarmView = (TextView)findViewById(R.id.tv_alarm);
        wifiIcon = (ImageView)findViewById(R.id.common_wifi_icon);
        pswIcon = (ImageView)findViewById(R.id.common_psw_icon);
        pswEyeCheck = (CheckBox)findViewById(R.id.common_psw_eye);

        switch (inputMode){
            case 0: { // wifi
                wifiIcon.setVisibility(View.VISIBLE);
                pswIcon.setVisibility(View.INVISIBLE);
                pswEyeCheck.setVisibility(View.GONE);
                // The visible-password variation keeps the typed wifi text readable rather than
                // masked.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                paddingLeft = dpToPx(paddingLeft);
                editText.setTextColor(getResources().getColor(R.color.text_main));
            }
            break;
            case 1:{ // 带密码图标的密码模式
                // The text is masked by default, and the eye checkbox is shown so the user can
                // reveal it.
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_CLASS_TEXT);
                wifiIcon.setVisibility(View.INVISIBLE);
                pswIcon.setVisibility(View.VISIBLE);
                pswEyeCheck.setVisibility(View.VISIBLE);
                paddingLeft = dpToPx(paddingLeft);
            }
            break;
            case 2: { // 密码模式
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD| InputType.TYPE_CLASS_TEXT);
                wifiIcon.setVisibility(View.INVISIBLE);
                pswIcon.setVisibility(View.INVISIBLE);
                pswEyeCheck.setVisibility(View.VISIBLE);
            }
            break;
            // The input type is left as the layout defines it, and only the icons are hidden.
            case 4: {
                wifiIcon.setVisibility(View.INVISIBLE);
                pswIcon.setVisibility(View.INVISIBLE);
                pswEyeCheck.setVisibility(View.GONE);
            }
            break;
            default: {
                wifiIcon.setVisibility(View.INVISIBLE);
                pswIcon.setVisibility(View.INVISIBLE);
                pswEyeCheck.setVisibility(View.GONE);
            }
        }

        // Padding is applied here and again after every layout pass in onLayout.
        editText.setPadding(paddingLeft, 0, paddingRight, 0);
        editText.setTypeface(Typeface.DEFAULT);
        editText.setEnabled(editable);
        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Any edit clears an error style set by setInputErrorEditStyle, including edits
                // made through setText.
                resetAlarm();
                if (expandListener != null) {
                    expandListener.onHasText(s.length() > 0);
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // On gaining focus the background is reset in both branches, and the alarm line is
                // shown only when the alarmText attribute is non-empty.
                if (hasFocus) { // 获得焦点
                    // alarmView正常状态
                    if (!TextUtils.isEmpty(alarmText)) {
                        alarmView.setVisibility(VISIBLE);
                        editText.setBackgroundResource(R.drawable.a_sel_edit_bg);
                    } else {
                        editText.setBackgroundResource(R.drawable.a_sel_edit_bg);
                        alarmView.setVisibility(GONE);
                    }


                    if (expandListener != null) {
                        expandListener.onFocusGained();
                    }
                } else { // 焦点丧失
                    // On losing focus the alarm line is always hidden, and the listener receives
                    // the current text.
                    alarmView.setVisibility(GONE);
                    if (expandListener != null) {
                        expandListener.onFocusLost(getText());
                    }
                }
            }
        });

        // 设置密码显示与不显示的监听
        pswEyeCheck.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Checked shows plain text through HideReturnsTransformationMethod; unchecked
                // masks it again.
                if (pswEyeCheck.isChecked()) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text.
                editText.setSelection(editText.getText().length());

            }
        });
        /* 设置 hint 提示用户输入 */
        editText.setHint(hint);
        // setFilters replaces any filters declared in the layout; input beyond maxLength (default
        // 100) is cut off.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        // 设置错误提示内容
        alarmView.setText(alarmText);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {

        return editText.getText().toString();

    }

    /**
     * resetAlarm restores the normal background and, when alarmText exists, the unselected state
     * and the original text; it does not change visibility.
     */
    public void resetAlarm() {
        editText.setBackgroundResource(R.drawable.a_sel_edit_bg);
        if (!TextUtils.isEmpty(alarmText)) {
            alarmView.setSelected(false);
            alarmView.setText(alarmText);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN notifies the listener; returning the super result means this
        // notification never intercepts the gesture itself.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (actionDownListener != null) {
                actionDownListener.onActionDown();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setBackgroundResource can replace padding with the drawable's own padding, and
        // reapplying it here restores the mode's padding on the next layout.
        editText.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    public void setEditActionDownListener(EditActionDownListener l) {
        actionDownListener = l;
    }

    public void setEditExpandFuncListener(EditExpandListener l) {
        expandListener = l;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner EditText is enabled or disabled; the FrameLayout's own enabled state is
        // not changed.
        editText.setEnabled(enabled);
    }

    @Override
    public void setFocusable(boolean enabled) {
        // Focus is requested even when enabled is false.
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.requestFocus();
    }

    public void setHint(String hint) {
        // A null hint is ignored, so the current hint stays.
        if (null != hint && null != editText) {
            editText.setHint(hint);
        }
    }

    /**
     * The error background is always applied; the message is shown only for a positive resource
     * id, and the selected state lets the alarm view draw in its error style.
     */
    public void setInputErrorEditStyle(int resId) {
        editText.setBackgroundResource(R.drawable.edit_bg_error);
        if (resId > 0) {
            alarmView.setVisibility(VISIBLE);
            alarmView.setSelected(true);
            alarmView.setText(resId);
        }
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * Setting text fires afterTextChanged, which resets the alarm and reports onHasText.
     */
    public void setText(String text) {
        editText.setText(text);
    }

    public void setTypeface(Typeface tf) {
        editText.setTypeface(tf);
    }

}
