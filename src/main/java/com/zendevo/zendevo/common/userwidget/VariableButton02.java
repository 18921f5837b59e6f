/*
 * Draws a 3-pixel rounded-rectangle border and sets the text color, each in a pressed, disabled or
 * default color read from AppGlobals.appSetting. A boolean styleable attribute, true by default,
 * decides whether the border background is installed; the text colors are set either way. The
 * context-only constructor passes null attributes, which keeps the default.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

import app.util.CommonUtils;

public class VariableButton02 extends AppCompatButton {

    public VariableButton02(Context context) {
        super(context);
        init(null);
    }

    public void init(AttributeSet attrs) {
        boolean defaultBackground;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VariableButton02);
            // Index 0 of the R.styleable.VariableButton02 array; it is true when the attribute is
            // absent. After recycle the TypedArray goes back to the pool and must not be read
            // again.
            defaultBackground = a.getBoolean(0, true);
            a.recycle();
        } else {
            defaultBackground = true;
        }
        if (defaultBackground) {
            GradientDrawable d = new GradientDrawable();
            // The stroke width of 3 is in pixels, unlike the corner radius, which is converted
            // from dp; no fill color is set.
            d.setStroke(3, Color.parseColor(AppGlobals.appSetting.variableColorNor));
            d.setCornerRadius(CommonUtils.dpToPx(getContext(), 3.0F));
            d.setShape(GradientDrawable.RECTANGLE);

            GradientDrawable dPressed = new GradientDrawable();
            dPressed.setStroke(3, Color.parseColor(AppGlobals.appSetting.variableColorPress));
            dPressed.setCornerRadius(CommonUtils.dpToPx(getContext(), 3.0F));
            dPressed.setShape(GradientDrawable.RECTANGLE);

            GradientDrawable disabledPressed = new GradientDrawable();
            disabledPressed.setStroke(3, Color.parseColor(AppGlobals.appSetting.variableColorDisable));
            disabledPressed.setCornerRadius(CommonUtils.dpToPx(getContext(), 3.0F));
            disabledPressed.setShape(GradientDrawable.RECTANGLE);

            // The first matching state wins: pressed comes before disabled, and the empty set
            // comes last as the fallback.
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, dPressed);
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledPressed);
            stateListDrawable.addState(new int[]{}, d);
            setBackground(stateListDrawable);
        }

        // The colors line up with the state rows by index, in the same first-match order as the
        // background: pressed, disabled, then default.
        int[] textColors = new int[]{Color.parseColor(AppGlobals.appSetting.variableColorPress), Color.parseColor(AppGlobals.appSetting.variableColorDisable), Color.parseColor(AppGlobals.appSetting.variableColorNor)};
        int[][] state = new int[][]{
                {android.R.attr.state_pressed},
                {-android.R.attr.state_enabled},
                {}
        };
        setTextColor(new ColorStateList(state, textColors));
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public VariableButton02(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VariableButton02(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


}
