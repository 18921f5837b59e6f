/*
 * Six single-character EditText boxes, inflated from a layout, work together as one verification
 * code field. Each box's watcher trims the box back to one character, reports the edit to the
 * optional ExpandFuncListener, and moves focus forward when the box gains a character or back when
 * it empties, so typing and deleting walk along the row. Gaining focus puts the cursor at the end
 * of a box, which lets the trimming keep the newly typed character. The last box hides the soft
 * keyboard once it holds text, and getText joins the six boxes in order. Only the constructor
 * taking Context and AttributeSet inflates and wires the boxes.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zendevo.zendevo.R;

/**
 * 六位验证码输入控件
 */
public class ForgetpwdVerifyCodeInput extends LinearLayout {
    /**
     * The six boxes in left-to-right order. Focus moves between neighbours in this order and
     * getText joins them the same way. They are assigned only by initView.
     */
    private EditText verifyCode1;
    private EditText verifyCode2;
    private EditText verifyCode3;
    private EditText verifyCode4;
    private EditText verifyCode5;
    private EditText verifyCode6;

    /**
     * Optional; while it is null, edits are not reported. It is called after every text change in
     * any box, including the changes the trimming logic makes itself through setText.
     */
    private ExpandFuncListener expandListener; // 内容变化监听

    /**
     * Does not call initView, so this constructor neither inflates the layout nor sets the six box
     * fields.
     */
    public ForgetpwdVerifyCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Like the three-argument constructor, this one leaves the layout uninflated and the box
     * fields null.
     */
    public ForgetpwdVerifyCodeInput(Context context) {
        super(context);
    }

    /**
     * The only constructor that inflates the layout and attaches the watchers, focus listeners and
     * key listeners.
     */
    public ForgetpwdVerifyCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        // 加载布局资源
        LayoutInflater.from(context).inflate(R.layout.forgetpwd_verify_code_input, this, true);

        // The casts assume each of the six ids names an EditText in the inflated layout. A missing
        // id leaves the field null, and the addTextChangedListener call below would then throw
        // NullPointerException.
        verifyCode1 = (EditText) findViewById(R.id.verify_code1);
        verifyCode2 = (EditText) findViewById(R.id.verify_code2);
        verifyCode3 = (EditText) findViewById(R.id.verify_code3);
        verifyCode4 = (EditText) findViewById(R.id.verify_code4);
        verifyCode5 = (EditText) findViewById(R.id.verify_code5);
        verifyCode6 = (EditText) findViewById(R.id.verify_code6);

		/* 文字变化监听 */
        verifyCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims the box to one character whenever an edit leaves it longer. With the
                // cursor at the end, typing 7 into a box holding 5 gives s = "57" and start = 1,
                // so substring(1, 2) keeps the new 7. Inserting at the front gives start = 0, and
                // the first character is kept. setText re-enters this watcher: pasting "789" after
                // "5" first yields "789", then the re-entered call sees start = 0 and keeps "7".
                if (1 < s.length()) {
                    if (start == 0) {
                        verifyCode1.setText(s.toString().substring(start, 1));
                    } else {
                        verifyCode1.setText(s.toString().substring(start, s.length()));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode1.setBackgroundResource(R.drawable.a_sel_input_login);
                // 请求验证
                if (null != expandListener) {
                    expandListener.onTextEdited();
                }

                // Box 1 only moves forward. Emptying it keeps focus in place because there is no
                // box before it.
                if (s.length() > 0) {
                    verifyCode2.requestFocus();
                }
            }
        });

        verifyCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0) {
                        verifyCode2.setText(s.toString().substring(start, 1));
                    } else {
                        verifyCode2.setText(s.toString().substring(start, s.length()));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode2.setBackgroundResource(R.drawable.a_sel_input_login);
                // 请求验证
                if (null != expandListener) {
                    expandListener.onTextEdited();
                }

                // A non-empty box 2 passes focus right to box 3, and an emptied box 2 passes it
                // back to box 1, so repeated backspaces walk leftwards. The trimming setText calls
                // also pass through here, so each one requests focus on the next box again.
                if (s.length() > 0) {
                    verifyCode3.requestFocus();
                } else {
                    verifyCode1.requestFocus();
                }
            }
        });

        verifyCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0) {
                        verifyCode3.setText(s.toString().substring(start, 1));
                    } else {
                        verifyCode3.setText(s.toString().substring(start, s.length()));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode3.setBackgroundResource(R.drawable.a_sel_input_login);
                // 请求验证
                if (null != expandListener) {
                    expandListener.onTextEdited();
                }
                if (s.length() > 0) {
                    verifyCode4.requestFocus();
                } else {
                    verifyCode2.requestFocus();
                }
            }
        });

        verifyCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0) {
                        verifyCode4.setText(s.toString().substring(start, 1));
                    } else {
                        verifyCode4.setText(s.toString().substring(start, s.length()));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode4.setBackgroundResource(R.drawable.a_sel_input_login);
                // 请求验证
                if (null != expandListener) {
                    expandListener.onTextEdited();
                }
                if (s.length() > 0) {
                    verifyCode5.requestFocus();
                } else {
                    verifyCode3.requestFocus();
                }
            }
        });

        verifyCode5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0) {
                        verifyCode5.setText(s.toString().substring(start, 1));
                    } else {
                        verifyCode5.setText(s.toString().substring(start, s.length()));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode5.setBackgroundResource(R.drawable.a_sel_input_login);
                // 请求验证
                if (null != expandListener) {
                    expandListener.onTextEdited();
                }
                if (s.length() > 0) {
                    verifyCode6.requestFocus();
                } else {
                    verifyCode4.requestFocus();
                }
            }
        });

        verifyCode6.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0) {
                        verifyCode6.setText(s.toString().substring(start, 1));
                    } else {
                        verifyCode6.setText(s.toString().substring(start, s.length()));
                    }
                }
                // Each text change that leaves the last box with at least one character hides the
                // soft keyboard, because there is no further box for focus to move to.
                if (1 <= s.length()) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getSystemService can return null; in that case the keyboard is left as it
                    // is.
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(verifyCode6.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode6.setBackgroundResource(R.drawable.a_sel_input_login);
                // 请求验证
                if (null != expandListener) {
                    expandListener.onTextEdited();
                }
                // A filled last box keeps focus, since there is no forward move here. Emptying it
                // returns focus to box 5.
                if (s.length() == 0) {
                    verifyCode5.requestFocus();
                }
            }
        });

        // 焦点改变监听
        verifyCode1.setOnFocusChangeListener(new FocusSelectListener(verifyCode1));

        verifyCode2.setOnFocusChangeListener(new FocusSelectListener(verifyCode2));

        verifyCode3.setOnFocusChangeListener(new FocusSelectListener(verifyCode3));

        verifyCode4.setOnFocusChangeListener(new FocusSelectListener(verifyCode4));

        verifyCode5.setOnFocusChangeListener(new FocusSelectListener(verifyCode5));

        verifyCode6.setOnFocusChangeListener(new FocusSelectListener(verifyCode6));

        // 监听返回按键
        verifyCode1.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back clears focus from the box. Returning false leaves the key event unhandled,
                // so normal back handling still runs. onKey receives both the down and the up
                // event, so clearFocus can run twice.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    verifyCode1.clearFocus();
                }
                return false;
            }
        });

        verifyCode2.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    verifyCode2.clearFocus();
                }
                return false;
            }
        });

        verifyCode3.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    verifyCode3.clearFocus();
                }
                return false;
            }
        });

        verifyCode4.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    verifyCode4.clearFocus();
                }
                return false;
            }
        });

        verifyCode5.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    verifyCode5.clearFocus();
                }
                return false;
            }
        });

        verifyCode6.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    verifyCode6.clearFocus();
                }
                return false;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * When its box gains focus, moves the cursor after that box's last character. The trimming in
     * onTextChanged relies on this: a newly typed character then lands at start 1 and replaces the
     * old one.
     */
    public class FocusSelectListener implements OnFocusChangeListener {
        private EditText target;

        public FocusSelectListener(EditText target) {
            this.target = target;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                target.setSelection(target.getText().length());
            }
        }
    }

    /**
     * 获取文本内容
     *
     * @return EditText的文本内容
     */
    public String getText() {
        // Joins the boxes in order with nothing between them, and empty boxes add nothing. Boxes
        // holding 1, 2, empty, 4, empty, empty give "124"; only a fully filled row gives a
        // six-character result.
        return verifyCode1.getText().toString() + verifyCode2.getText().toString()
                + verifyCode3.getText().toString() + verifyCode4.getText().toString()
                + verifyCode5.getText().toString() + verifyCode6.getText().toString();
    }

    /**
     * 设置内容监听器
     *
     * @param expandListener 回调监听
     */
    public void setEditExpandFuncListener(ExpandFuncListener expandListener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.expandListener = expandListener;
    }

    /**
     * 内容监听回调接口
     */
    public interface ExpandFuncListener {
        /**
         * Carries no text; the receiver reads the current code through getText.
         */
        void onTextEdited();
    }
}
