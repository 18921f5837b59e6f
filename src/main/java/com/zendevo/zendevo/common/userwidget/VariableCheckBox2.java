/*
 * Styles a checkbox as a thin outlined box whose stroke and text turn to the app color from
 * AppGlobals.appSetting when checked. Both constructors run applyStyle. It reads two optional XML
 * flags, then builds a StateListDrawable for the outline and a ColorStateList for the text. The
 * single-argument constructor passes null, so both parts are applied. Unchecked colors come from
 * one of two resources, chosen by whether appSetting.themeStyle is 0.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class VariableCheckBox2 extends CheckBox {
    public VariableCheckBox2(Context context) {
        super(context);
        applyStyle(null);
    }

    public VariableCheckBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(attrs);
    }

    public void applyStyle(AttributeSet attrs) {
        boolean useTextTint = true;
        boolean useBackgroundTint = true;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VariableCheckBox2);
            // Index 1 controls the text colors and index 0 the outline; both default to true when
            // absent.
            useTextTint = typedArray.getBoolean(1, true);
            useBackgroundTint = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }

        // 设置背景：未选中色，可选中色
        if (useBackgroundTint) {
            GradientDrawable normalBg = new GradientDrawable();
            int normalColorRes = AppGlobals.appSetting.themeStyle == 0 ? 2131100281 : 2131099877;
            normalBg.setStroke(3, getResources().getColor(normalColorRes));
            // The stroke width 3 and the corner radius 3 are raw pixels, not dp, so the outline
            // looks thinner on denser screens.
            normalBg.setCornerRadius(3);
            normalBg.setShape(GradientDrawable.RECTANGLE);

            GradientDrawable checkedBg = new GradientDrawable();
            checkedBg.setStroke(3, Color.parseColor(AppGlobals.appSetting.variableColorNor));
            checkedBg.setCornerRadius(3);
            checkedBg.setShape(GradientDrawable.RECTANGLE);

            StateListDrawable stateListDrawable = new StateListDrawable();
            // The checked entry must come before the empty state set, which matches any state and
            // would otherwise always win.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedBg);
            stateListDrawable.addState(new int[]{}, normalBg);

            setBackground(stateListDrawable);
        }
        // 设置文本颜色
        if (useTextTint) {
            int markColorRes = AppGlobals.appSetting.themeStyle == 0 ? 2131100265 : 2131099860;
            int[] c = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor), getResources().getColor(markColorRes)};
            int[][] selectList = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
            ColorStateList textStateList = new ColorStateList(selectList, c);
            setTextColor(textStateList);
        }
    }
}
