/*
 * Builds a clickable, vertically centred settings row from an inflated layout that holds a title
 * text view and a value text view; the title comes from a styled XML attribute at construction,
 * and the value is set later through setItemValue.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.R;

public class SettingSelectItem extends LinearLayout {
    private TextView titleView;
    private TextView valueView;

    public SettingSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.libcommon_setting_select_item_layout, this, true);
        titleView = findViewById(R.id.item_title);
        valueView = findViewById(R.id.item_value);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_setting_select_item_style);
        // Reads the first attribute of the styleable as a string resource id; -1 marks it as
        // absent and leaves the layout's own title text in place.
        int titleText = typedArray.getResourceId(0, -1);
        if (titleText != -1) {
            titleView.setText(context.getString(titleText));
        }

        // Recycling returns the TypedArray, which must not be read afterwards.
        typedArray.recycle();
    }

    public void setItemValue(String value) {
        if (valueView != null) {
            valueView.setText(value);
        }
    }
}
