/*
 * Collects a six-character code through six single-character EditText boxes inflated from a
 * layout. A text watcher on each box trims it to the newest character, moves focus to the next box
 * when a character arrives and back to the previous box when the current one is emptied, and
 * reports every change to an optional expand listener. The last box hides the soft keyboard once
 * it holds a character instead of moving on. getText joins the six boxes in order, and the focus
 * listener keeps the cursor at the end of each box so the trimming keeps the character just typed.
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

public class ShareDeviceCodeInput extends LinearLayout {

    private EditText codeBox1;
    private EditText codeBox2;
    private EditText codeBox3;
    private EditText codeBox4;
    private EditText codeBox5;
    private EditText codeBox6;
    private EditExpandListener expandListener;

    public ShareDeviceCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        initChildViews(context);
    }

    /**
     * Empty boxes add nothing, so a partly filled input yields fewer than six characters.
     */
    public String getText() {
        return codeBox1.getText().toString()
                + codeBox2.getText().toString()
                + codeBox3.getText().toString()
                + codeBox4.getText().toString()
                + codeBox5.getText().toString()
                + codeBox6.getText().toString();
    }

    void initChildViews(Context context) {

        LayoutInflater.from(context).inflate(R.layout.fragment_share_device_code_input, this, true);
        codeBox1 = findViewById(R.id.input_code_tv1);
        codeBox2 = findViewById(R.id.input_code_tv2);
        codeBox3 = findViewById(R.id.input_code_tv3);
        codeBox4 = findViewById(R.id.input_code_tv4);
        codeBox5 = findViewById(R.id.input_code_tv5);
        codeBox6 = findViewById(R.id.input_code_tv6);

        // Only the first box lacks a backward focus move, since no box comes before it.
        codeBox1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When a second character lands in the box, only the new one is kept: typing 7
                // after 5 gives s = 57 with start 1, which keeps 7, and typing before it gives 75
                // with start 0, which keeps the first character. The setText call re-enters this
                // watcher with length 1, which ends the trimming.
                if (1 < s.length()) {
                    if (start == 0)
                        codeBox1.setText(s.toString().substring(start, 1));
                    else
                        codeBox1.setText(s.toString().substring(start, s.length()));

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs for every edit, including the one made by the trimming setText, so the listener
            // may be notified more than once for a single keystroke.
            public void afterTextChanged(Editable s) {
                codeBox1.setBackgroundResource(R.drawable.common_select_tab_selector);
                if (expandListener != null)
                    expandListener.onEditExpand();
                // A non-empty box passes focus on; an emptied first box keeps focus because no box
                // comes before it.
                if (0 < s.length())
                    codeBox2.requestFocus();
            }

        });
        codeBox2.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0)
                        codeBox2.setText(s.toString().substring(start, 1));
                    else
                        codeBox2.setText(s.toString().substring(start, s.length()));

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                codeBox2.setBackgroundResource(R.drawable.common_select_tab_selector);
                if (expandListener != null)
                    expandListener.onEditExpand();
                // Moves forward on a character and backward when the box is cleared, so deleting a
                // box's character returns the cursor to the box before it.
                if (0 < s.length())
                    codeBox3.requestFocus();
                else
                    codeBox1.requestFocus();
            }

        });
        codeBox3.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0)
                        codeBox3.setText(s.toString().substring(start, 1));
                    else
                        codeBox3.setText(s.toString().substring(start, s.length()));

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                codeBox3.setBackgroundResource(R.drawable.common_select_tab_selector);
                if (expandListener != null)
                    expandListener.onEditExpand();
                if (0 < s.length())
                    codeBox4.requestFocus();
                else
                    codeBox2.requestFocus();
            }

        });
        codeBox4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0)
                        codeBox4.setText(s.toString().substring(start, 1));
                    else
                        codeBox4.setText(s.toString().substring(start, s.length()));

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                codeBox4.setBackgroundResource(R.drawable.common_select_tab_selector);
                if (expandListener != null)
                    expandListener.onEditExpand();
                if (0 < s.length())
                    codeBox5.requestFocus();
                else
                    codeBox3.requestFocus();
            }

        });
        codeBox5.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (1 < s.length()) {
                    if (start == 0)
                        codeBox5.setText(s.toString().substring(start, 1));
                    else
                        codeBox5.setText(s.toString().substring(start, s.length()));

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                codeBox5.setBackgroundResource(R.drawable.common_select_tab_selector);
                if (expandListener != null)
                    expandListener.onEditExpand();
                if (0 < s.length())
                    codeBox6.requestFocus();
                else
                    codeBox4.requestFocus();
            }

        });
        // The last box has no next box, so it closes the keyboard instead.
        codeBox6.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                InputMethodManager imm;
                if (1 < s.length()) {
                    if (start == 0)
                        codeBox6.setText(s.toString().substring(start, 1));
                    else
                        codeBox6.setText(s.toString().substring(start, s.length()));

                }
                // Runs after the trim, so any character in the last box closes the keyboard;
                // context is the constructor's parameter, captured by the watcher.
                if (1 <= s.length()) {
                    imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(codeBox6.getWindowToken(), 0);

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                codeBox6.setBackgroundResource(R.drawable.common_select_tab_selector);
                if (expandListener != null)
                    expandListener.onEditExpand();
                // Only the empty case moves focus, back to the fifth box.
                if (0 == s.length())
                    codeBox5.requestFocus();
            }

        });
        // Each box gets its own listener instance bound to that box.
        codeBox1.setOnFocusChangeListener(new FocusSelectListener(codeBox1));
        codeBox2.setOnFocusChangeListener(new FocusSelectListener(codeBox2));
        codeBox3.setOnFocusChangeListener(new FocusSelectListener(codeBox3));
        codeBox4.setOnFocusChangeListener(new FocusSelectListener(codeBox4));
        codeBox5.setOnFocusChangeListener(new FocusSelectListener(codeBox5));
        codeBox6.setOnFocusChangeListener(new FocusSelectListener(codeBox6));
        // Only the first box handles the back key: it drops focus and returns false so the key
        // event still reaches the other handlers.
        codeBox1.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    codeBox1.clearFocus();
                }
                return false;
            }

        });

    }

    /**
     * Moves the cursor to the end of a box when it gains focus, so a newly typed character lands
     * at start 1 and the trimming keeps it.
     */
    public class FocusSelectListener implements OnFocusChangeListener {
        private EditText editText;

        public FocusSelectListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                editText.setSelection(editText.getText().length());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * The listener is called after every text change in any box; passing null stops the calls,
     * since each watcher checks for null.
     */
    public void setEditExpandFuncListener(EditExpandListener listener) {
        expandListener = listener;
    }

    public interface EditExpandListener {
        void onEditExpand();
    }
}
