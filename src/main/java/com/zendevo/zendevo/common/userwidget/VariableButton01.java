/*
 * Gives the button a rounded (3 dp) filled background whose colors come from hex strings in
 * AppGlobals.appSetting: one for pressed, one for disabled and one for every other state. Each
 * constructor calls init, so the colors are read when the button is created. A string that
 * Color.parseColor cannot read makes it throw IllegalArgumentException. Calling init again
 * rebuilds the background from the current settings.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zendevo.zendevo.AppGlobals;

import app.util.CommonUtils;

public class VariableButton01 extends AppCompatButton {

    public VariableButton01(Context context) {
        super(context);
        init();
    }

    public void init() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
        d.setCornerRadius(CommonUtils.dpToPx(getContext(), 3.0F));
        d.setShape(GradientDrawable.RECTANGLE);

        GradientDrawable dPressed = new GradientDrawable();
        dPressed.setColor(Color.parseColor(AppGlobals.appSetting.variableColorPress));
        dPressed.setCornerRadius(CommonUtils.dpToPx(getContext(), 3.0F));
        dPressed.setShape(GradientDrawable.RECTANGLE);

        GradientDrawable disabledPressed = new GradientDrawable();
        disabledPressed.setColor(Color.parseColor(AppGlobals.appSetting.variableColorDisable));
        disabledPressed.setCornerRadius(CommonUtils.dpToPx(getContext(), 3.0F));
        disabledPressed.setShape(GradientDrawable.RECTANGLE);

        // StateListDrawable uses the first state set that matches, so order matters: pressed wins
        // even over disabled, and the empty set matches everything, so it must stay last as the
        // fallback.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, dPressed);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledPressed);
        stateListDrawable.addState(new int[]{}, d);
        setBackground(stateListDrawable);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public VariableButton01(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VariableButton01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


}
