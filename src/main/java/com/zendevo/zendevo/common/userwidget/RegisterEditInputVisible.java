/*
 * An EditText inside a FrameLayout, inflated from a layout, appears as either a password field or
 * an email-style field depending on the passwordMode attribute. initView applies the attribute
 * fields to set the input type, icon, hint and length limit. Every edit and every focus change is
 * reported to an optional RegisterStateListener together with the fixed extraText attribute. Each
 * edit also restores the normal background after showErrorStyle.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zendevo.zendevo.R;

/**
 * 注册页面使用的输入框
 */
public class RegisterEditInputVisible extends FrameLayout {

    private int paddingRight = 100;
    private int paddingLeft = 35;
    public EditText editText = null;
    private boolean enabled = true;
    private String hintText;
    /**
     * Read from attribute index 5. It is passed unchanged to every listener callback from this
     * instance and is null if the attribute is not set.
     */
    private String extraText;
    private ImageView pswIcon;
    private ImageView emailIcon;
    private RegisterStateListener stateListener;
    /**
     * Read from attribute index 2. When it is false, or when the one-argument constructor is used,
     * the field shows the email icon and uses the visible-password input type.
     */
    private boolean passwordMode;
    private int maxLength = 100;

    public RegisterEditInputVisible(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor inflates the layout, and those given attributes also read them. Every
     * method here uses editText.
     */
    public RegisterEditInputVisible(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public RegisterEditInputVisible(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.editDefinedAttr);
        passwordMode = typedArray.getBoolean(2, false);
        enabled = typedArray.getBoolean(1, true);
        hintText = typedArray.getString(4);
        extraText = typedArray.getString(5);
        maxLength = typedArray.getInt(3, 100);
        typedArray.recycle();
    }


    void initView(Context context) {
        // 加载布局资源
        LayoutInflater.from(context).inflate(R.layout.register_edit_input, this, true);

        editText = (EditText) findViewById(R.id.et_input);
        emailIcon = (ImageView) findViewById(R.id.register_email_icon);
        pswIcon = (ImageView) findViewById(R.id.register_psw_icon);

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back clears focus, which fires onFocusChanged with hasFocus false when the box
                // had focus. Returning false lets the system still handle the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    editText.clearFocus();
                }
                return false;
            }
        });

        if (passwordMode) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            emailIcon.setVisibility(View.INVISIBLE);
            pswIcon.setVisibility(View.VISIBLE);
            // Both branches convert the 35 dp inset exactly once, for example to 105 px at density
            // 3.0. paddingRight stays 100 px.
            paddingLeft = dpToPx(paddingLeft);
        } else {
            emailIcon.setVisibility(View.VISIBLE);
            pswIcon.setVisibility(View.INVISIBLE);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            paddingLeft = dpToPx(paddingLeft);
        }
        editText.setPadding(paddingLeft, 0, paddingRight, 0);
        // Undoes the monospace face that password input types apply.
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
                editText.setBackgroundResource(R.drawable.a_sel_input_login);
                // 请求验证
                if (null != stateListener) {
                    // Runs for programmatic setText as well as for typing.
                    stateListener.onTextEdited(extraText);
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 请求验证
                if (null != stateListener) {
                    // Runs on both focus gain and focus loss, passing the text as it stands at
                    // that moment.
                    stateListener.onFocusChanged(hasFocus, getText(), extraText);
                }
            }
        });

        editText.setHint(hintText);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Applied again after each layout because a background change can replace padding with the
        // drawable's own.
        editText.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void showErrorStyle() {
        editText.setBackgroundResource(R.drawable.bg_input_login_error);
    }


    /**
     * Changes only the background; this widget has no alarm text.
     */
    public void resetStyle() {
        editText.setBackgroundResource(R.drawable.a_sel_input_login);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hintText) {
        editText.setHint(hintText);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setFilters(InputFilter[] filters) {
        // Replaces the whole filter array, including the maxLength limit set in initView; a
        // LengthFilter must be included to keep that limit.
        editText.setFilters(filters);
    }

    public void setTypeface(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void setInputType(int inputType) {
        // Replaces the type chosen from passwordMode; for password types the typeface falls back
        // to monospace until setTypeface is called.
        editText.setInputType(inputType);
    }

    /**
     * 获取内容后的监听器
     *
     * @param stateListener
     */
    public void setEditExpandFuncListener(RegisterStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 内容监听回调接口
     */
    public interface RegisterStateListener {
        void onTextEdited(String extra);

        void onFocusChanged(boolean hasFocus, String text, String extra);
    }
}
