/*
 * Tints a checkbox with the app-wide color from AppGlobals.appSetting. Its compound drawables get
 * variableColorNor, and its background tint is either that one color or a checked/unchecked pair
 * chosen by XML attributes. All of this happens once, in applyTint, called from the only
 * constructor.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class VariableCheckBox extends CheckBox {
    public VariableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint(attrs);
    }

    public void applyTint(AttributeSet attrs) {
        boolean backgroundColor = false;
        int drawableTintColor = 0;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VariableCheckBox);
            // Index 0 turns on the two-color background, and index 1 names the color resource for
            // the unchecked state. Index 1 must be set whenever index 0 is true, because getColor
            // cannot resolve resource id 0.
            backgroundColor = typedArray.getBoolean(0, false);
            drawableTintColor = typedArray.getResourceId(1, 0);
            typedArray.recycle();
        }

        // 设置图片颜色：
        Drawable[] background = getCompoundDrawables();
        for (Drawable drawable : background) {
            if (drawable != null) {
                // mutate gives this drawable its own state, so the tint does not reach other views
                // that share it.
                drawable.mutate();
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
            }
        }

        // 设置背景颜色：
        if (backgroundColor) {
            int[] c = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor), getResources().getColor(drawableTintColor)};
            int[][] selectList = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
            ColorStateList stateList = new ColorStateList(selectList, c);
            setBackgroundTintList(stateList);
        } else {
            setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        }
    }
}
