/*
 * Colors a radio button's compound drawables, text and background by checked state; the checked
 * color is AppGlobals.appSetting.variableColorNor. applyAttributes, called by the constructor,
 * reads three on/off flags and three optional unchecked colors from XML. Missing drawable and text
 * colors fall back to theme-dependent resources chosen by whether appSetting.themeStyle is 0.
 * applyTheme re-applies only the drawable and text tints from the current settings. It drops any
 * XML override colors and leaves the background tint as it was.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class VariableRadioButton2 extends RadioButton {

    public VariableRadioButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
       applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        boolean useTextTint = true;// 使用文本的颜色
        boolean useBackgroundTint = true;// 是否使用背景色
        boolean useDrawableTint = true;// 是否使用图片颜色
        int drawableTintColor = 0;// 图片颜色
        int backgroundColor = 0;// 背景颜色
        int textTintColor = 0;// 文本颜色

        // 取出一些属性值：
        if (attrs != null) {
            // 取值：
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VariableRadioButton2);
            // Index 4 is the text flag, 1 the background flag and 3 the drawable flag, all
            // defaulting to true. Indices 0, 2 and 5 are colors defaulting to 0, which the code
            // below reads as not set.
            useTextTint = typedArray.getBoolean(4, true);
            useBackgroundTint = typedArray.getBoolean(1, true);
            useDrawableTint = typedArray.getBoolean(3, true);
            backgroundColor = typedArray.getColor(0, 0);
            drawableTintColor = typedArray.getColor(2, 0);
            textTintColor = typedArray.getColor(5, 0);
            typedArray.recycle();
        }

        // 设置图片颜色：
        if (useDrawableTint) {
            // drawable
            Drawable[] drawables = getCompoundDrawables();
            for (Drawable drawable: drawables) {
                if (drawable != null) {
                    drawable.mutate();
                    drawable = DrawableCompat.wrap(drawable);

                    int enbleColorRes = AppGlobals.appSetting.themeStyle == 0 ? 2131100217 : 2131099812;
                    int enbleColor = getResources().getColor(enbleColorRes);
                    // A drawable color of 0 falls back to the theme resource. With no drawable
                    // color in XML, the unchecked icon gets the resource color, while a set color
                    // such as opaque red replaces it. A color set to fully transparent is 0 too,
                    // so it is treated as unset.
                    enbleColor = drawableTintColor == 0 ? enbleColor : drawableTintColor;
                    int c[] = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor), enbleColor};
                    int[][] selectList=new int[][]{new int[]{android.R.attr.state_checked},new int[]{}};
                    ColorStateList stateList = new ColorStateList(selectList,c);
                    DrawableCompat.setTintList(drawable, stateList);
                }
            }
        }

        // 使用文本的颜色
        if (useTextTint) {
            // 填充文本色：
            int enbleColorRes = AppGlobals.appSetting.themeStyle == 0 ? 2131100260 : 2131099855;
            int enbleColor = getResources().getColor(enbleColorRes);
            // Same fallback as for the drawables: a text color of 0 means the theme resource color
            // is used when unchecked.
            enbleColor = textTintColor == 0 ? enbleColor : textTintColor;
            int c[] = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor), enbleColor};
            int[][] selectList=new int[][]{new int[]{android.R.attr.state_checked},new int[]{}};
            ColorStateList textStateList = new ColorStateList(selectList,c);
            setTextColor(textStateList);
        }

        // 使用背景色
        if (useBackgroundTint) {
            // Unlike the drawables and text, the background has no fallback, so with no color at
            // index 0 the unchecked tint is 0, which is fully transparent.
            int[] c = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor), backgroundColor};
            int[][] selectList=new int[][]{new int[]{android.R.attr.state_checked},new int[]{}};
            ColorStateList textStateList = new ColorStateList(selectList,c);
            setBackgroundTintList(textStateList);
        }
    }

    /**
     * Reads appSetting again on each call, so calling it after the settings change moves the icons
     * and text to the new colors.
     */
    public void applyTheme() {
        // 设置图片颜色：
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable drawable: drawables) {
            if (drawable != null) {
                drawable.mutate();
                drawable = DrawableCompat.wrap(drawable);

                int enbleColor = getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100217 : 2131099812);
                int c[] = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor),enbleColor};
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
}
