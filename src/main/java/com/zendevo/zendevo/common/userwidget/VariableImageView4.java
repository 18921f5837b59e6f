/*
 * Gives an ImageView a background tint that follows its state, using the pressed, disabled or
 * normal color from AppGlobals.appSetting. The tint is set once through init from each
 * constructor.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zendevo.zendevo.AppGlobals;

public class VariableImageView4 extends AppCompatImageView {
    public VariableImageView4(Context context) {
        super(context);
        init();
    }

    public VariableImageView4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VariableImageView4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int c[] = new int[]{ Color.parseColor(AppGlobals.appSetting.variableColorPress), Color.parseColor(AppGlobals.appSetting.variableColorDisable),Color.parseColor(AppGlobals.appSetting.variableColorNor)};
        // ColorStateList takes the first matching row, so a pressed view shows the pressed color
        // even when disabled. The empty row must stay last as the default, and the colors in c
        // pair with these rows by position.
        int[][] selectList=new int[][]{new int[]{android.R.attr.state_pressed},new int[]{-android.R.attr.state_enabled},new int[]{}};
        ColorStateList stateList = new ColorStateList(selectList,c);
        setBackgroundTintList(stateList);
    }
}
