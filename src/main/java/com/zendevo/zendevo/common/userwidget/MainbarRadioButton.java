/*
 * Radio button for the main bottom bar whose text color follows the checked state, and which draws
 * a small filled dot near its top edge while setTipOn(true) is in effect.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

/**
 * 主界面底部mainbar的按钮，可显示提示圆点。
 */
public class MainbarRadioButton extends RadioButton {
	int tipRadius;
	int tipColor;
	public MainbarRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}
	private boolean tipOn = false;

	private void initStyle() {
		// 3.5 dp converted to pixels.
		tipRadius = (int)(3.5f * getContext().getResources().getDisplayMetrics().density);
		tipColor = getContext().getResources().getColor(R.color.mitkel);
        Resources resources = getResources();
		int isTheme=AppGlobals.appSetting.themeStyle;
		int defColor = (isTheme==0)?R.color.balck_54:R.color.green_aabbff;//未选中时的颜色
		// Checked text uses the color parsed from the app setting; unchecked text uses a resource
		// color chosen by themeStyle. ColorStateList takes the first matching state, so the empty
		// catch-all set must stay last.
		int[] colors =new int[]{Color.parseColor(AppGlobals.appSetting.variableColorNor), resources.getColor(defColor)};
		int[][] states = new int[2][];
		states[0] = new int[]{android.R.attr.state_checked};
		states[1] = new int[]{};
		ColorStateList colorStateList = new ColorStateList(states,colors);
		setTextColor(colorStateList);
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipOn) {
	        float x = getWidth() - tipRadius;
	        float y = tipRadius;
	        Drawable drawable = getCompoundDrawables()[1];
	        if (drawable != null) {
	            int width = drawable.getIntrinsicWidth();
	            if (width > 0) {
	                // With a top drawable of positive width, the dot sits at the icon's right
	                // edge; e.g. view width 200 and icon width 48 give x = 124.
	                x = (getWidth() * 1.0f / 2) + (width * 1.0f / 2);
	            }
	        }
	        Paint paint = getPaint();
	        // The text paint is borrowed, so its color is saved and restored after the dot is
	        // drawn.
	        int color = paint.getColor();
	        paint.setColor(tipColor);
	        paint.setStyle(Paint.Style.FILL);
	        canvas.drawCircle(x, y, tipRadius,paint);
	        paint.setColor(color);
        }
    }

    public void setTipOn(boolean tipOn) {
        this.tipOn = tipOn;
        invalidate();
    }
}
