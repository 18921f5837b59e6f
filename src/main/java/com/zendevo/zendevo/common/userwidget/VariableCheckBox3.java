/*
 * Builds a CheckBox's border and text colours in code from shared app settings. The theme style
 * chooses between two sets of colour resources, and the variableColorNor colour string is used for
 * the checked state. The constructor applies the style once; calling applyStyle again redraws it
 * from the current settings and enabled state. When attributes are given, two booleans from the
 * VariableCheckBox2 styleable can turn off the background or the text colours.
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

public class VariableCheckBox3 extends CheckBox {

    public VariableCheckBox3(Context context) {
        super(context);
        applyStyle(null);
    }
    
    /**
     * Reads AppGlobals at each call, so calling it again after a theme or enabled-state change
     * picks up the new values.
     */
    public void applyStyle(final AttributeSet attrs){
        boolean bTextSelector = true;
        boolean bBackground = true;
        if (null != attrs) {
            final TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.VariableCheckBox2);
            // Index 1 controls the text colours and index 0 the background; both default to true
            // when the attribute is missing.
            bTextSelector = typedArray.getBoolean(1, true);
            bBackground = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
        
        if(bBackground){
            // 默认边框
            GradientDrawable checkNor = new GradientDrawable();
            // The stroke is 3 px wide and the corner radius is 3 px, with the same values for all
            // three states.
            checkNor.setStroke(3, 
                    this.getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 
                            R.color.bg_check_nor : R.color.bg_check_black));
            checkNor.setCornerRadius(3.0f);
            checkNor.setShape(GradientDrawable.RECTANGLE);

            // 选中后边框
            GradientDrawable checkSelected = new GradientDrawable();
			// Color.parseColor throws IllegalArgumentException if the setting is not a colour
			// string it can parse.
			checkSelected.setStroke(3, Color.parseColor(AppGlobals.appSetting.variableColorNor));
			checkSelected.setCornerRadius(3.0f);
			checkSelected.setShape(GradientDrawable.RECTANGLE);
			
			// 不可选边框
			GradientDrawable checkDisable = new GradientDrawable();
			checkDisable.setStroke(3,
					this.getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 
						R.color.bg_check_unable : R.color.bg_check_black_able));
			checkDisable.setCornerRadius(3.0f);
			checkDisable.setShape(GradientDrawable.RECTANGLE);
			
			StateListDrawable stateList = new StateListDrawable();
			// A StateListDrawable uses the first matching entry, so a checked box shows this
			// border even when it is disabled.
			stateList.addState(new int[] { android.R.attr.state_checked }, checkSelected);
			// This entry requires both enabled and unchecked; disabled, unchecked boxes fall
			// through to the next one.
			stateList.addState(new int[] { android.R.attr.state_enabled,-android.R.attr.state_checked }, checkNor);
			stateList.addState(new int[] { -android.R.attr.state_enabled }, checkDisable);
			this.setBackground(stateList);
        }
		
		// The checked colour comes first; the enabled and disabled entries cover every other state.
		if(bTextSelector){
		    //设定文字颜色
	        ColorStateList textColor = new ColorStateList(
					new int[][] {
					    new int[] { android.R.attr.state_checked }, 
					    new int[] { android.R.attr.state_enabled },
					    new int[] { -android.R.attr.state_enabled }
					},
					new int[] { 
					        Color.parseColor(AppGlobals.appSetting.variableColorNor), 
					        this.getResources().getColor(
					                AppGlobals.appSetting.themeStyle == 0 ? 
					                    R.color.bg_check_nor : R.color.bg_check_black),
					        this.getResources().getColor(
					                AppGlobals.appSetting.themeStyle == 0 ? 
					                    R.color.bg_check_unable_text : R.color.text_color_variable_line)});
	         // Applied before the enabled check so that an enabled box keeps a colour list that
	         // follows its checked state.
	         this.setTextColor(textColor);
			 // A disabled box gets one plain colour, which replaces the list; if it is enabled
			 // again, applyStyle must run again to restore state-based colours.
			 if(!this.isEnabled()){
			     this.setTextColor(this.getResources().getColor(
			                AppGlobals.appSetting.themeStyle == 0 ? 
			                    R.color.bg_check_unable_text : R.color.text_color_variable_line));
			 }
		}
    }
}
