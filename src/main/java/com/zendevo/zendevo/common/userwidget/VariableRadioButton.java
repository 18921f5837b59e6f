/*
 * Colors a radio button's compound drawables and text by checked state:
 * AppGlobals.appSetting.variableColorNor when checked and a resource color otherwise. The
 * constructor calls applyTint, which sets both. retint redoes only the drawable part from the
 * current settings, so after appSetting changes it refreshes the icons while the text keeps its
 * first colors. Each unchecked resource is one of two ids, chosen by whether appSetting.themeStyle
 * is 0.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zendevo.zendevo.AppGlobals;

public class VariableRadioButton extends RadioButton {
    public VariableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    public void applyTint() {
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable drawable: drawables) {
            if (drawable != null) {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // views using the same drawable resource.
                drawable.mutate();
                drawable = DrawableCompat.wrap(drawable);

                int enbleColor = getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100217 : 2131099812);
                int c[] = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor),enbleColor};
                // The checked row goes first because the empty row matches every state; the colors
                // pair with the rows by position.
                int[][] selectList=new int[][]{new int[]{android.R.attr.state_checked},new int[]{}};
                ColorStateList stateList = new ColorStateList(selectList,c);
                DrawableCompat.setTintList(drawable, stateList);
            }
        }

        // 设置文本颜色：
        int enbleColor = getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100260 : 2131099855);
        int c[] = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor), enbleColor};
        int[][] selectList=new int[][]{new int[]{android.R.attr.state_checked},new int[]{}};
        ColorStateList textStateList = new ColorStateList(selectList,c);
        setTextColor(textStateList);
    }

    public void retint() {
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable drawable: drawables) {
            if (drawable != null) {
                drawable.mutate();
                drawable = DrawableCompat.wrap(drawable);

                int enbleColor = getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100217 : 2131099812);
                int c[] = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor), enbleColor};
                int[][] selectList=new int[][]{new int[]{android.R.attr.state_checked},new int[]{}};
                ColorStateList stateList = new ColorStateList(selectList,c);
                DrawableCompat.setTintList(drawable, stateList);
            }
        }
    }
}
