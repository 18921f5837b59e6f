/*
 * Tints a toggle button's background by checked state, set once from its only constructor. The
 * checked state takes the color read into unselectColor, a resource chosen by whether
 * AppGlobals.appSetting.themeStyle is 0. Every other state takes a fixed resource color.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;

public class VariableToggleButton extends ToggleButton {
    public VariableToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    private void applyTint() {
        int unselectColor = getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100196 : 2131099791);
        int selectColor = getContext().getResources().getColor(2131099875);
        int c[] = new int[]{unselectColor, selectColor};
        int[][] selectList=new int[][]{new int[]{android.R.attr.state_checked},new int[]{}};
        ColorStateList stateList = new ColorStateList(selectList,c);
        setBackgroundTintList(stateList);
    }
}
