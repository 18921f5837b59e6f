/*
 * Builds a pill-shaped background for a button from three colors held in AppGlobals.appSetting:
 * normal, pressed and disabled. Each constructor calls init. init makes one GradientDrawable per
 * color and stacks them in a StateListDrawable set as the background, so the colors follow the
 * button's state without further code. The color strings are read only at construction, so a later
 * change to appSetting does not recolor an existing button unless init runs again.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.util.CommonUtils;

import com.zendevo.zendevo.AppGlobals;

public class VariableButton03 extends AppCompatButton {

    public VariableButton03(Context context) {
        super(context);
        init();
    }

    public VariableButton03(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VariableButton03(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so an invalid
     * setting value makes construction fail here.
     */
    public void init() {
        // 正常：
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
        normalDrawable.setCornerRadius(CommonUtils.dpToPx(getContext(), 25.0F));
        normalDrawable.setShape(GradientDrawable.RECTANGLE);

        // 摁下：
        GradientDrawable pressDrawable = new GradientDrawable();
        pressDrawable.setColor(Color.parseColor(AppGlobals.appSetting.variableColorPress));
        pressDrawable.setCornerRadius(CommonUtils.dpToPx(getContext(), 25.0F));
        pressDrawable.setShape(GradientDrawable.RECTANGLE);

        // 禁用：
        GradientDrawable disableDrawable = new GradientDrawable();
        disableDrawable.setColor(Color.parseColor(AppGlobals.appSetting.variableColorDisable));
        disableDrawable.setCornerRadius(CommonUtils.dpToPx(getContext(), 25.0F));
        disableDrawable.setShape(GradientDrawable.RECTANGLE);

        // StateListDrawable uses the first entry whose states match. A button that is both pressed
        // and disabled therefore shows the pressed color. The empty state set must stay last
        // because it matches every state.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);

        setBackground(stateListDrawable);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
