/*
 * Text view whose text colour follows its state: pressed, focused or selected text uses the app's
 * variable colour, and any other state uses the theme's normal text colour, chosen by themeStyle.
 * Every constructor routes through the three-argument one, so the colour list is always installed.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class StateableTextView extends AppCompatTextView {

    private float textSize = 16F;

    public StateableTextView(Context context) {
        this(context, null, 0);
    }

    public StateableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int[] colorArray = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor),
                Color.parseColor(AppGlobals.appSetting.variableColorNor), Color.parseColor(AppGlobals.appSetting.variableColorNor),
                getContext().getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.common_icon_text_color : R.color.black87p)};
        // ColorStateList uses the first state set that matches, so the empty set must stay last as
        // the default; its colour is the fourth entry of colorArray.
        int[][] stateArray = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected},
                new int[]{}};
        this.setTextColor(new ColorStateList(stateArray, colorArray));
    }
}
