/*
 * Tints the background, not the image, of an ImageView with
 * AppGlobals.appSetting.variableColorNor, applied once by init from each of the three
 * constructors. A view with no background has nothing to show this tint on, and a later change to
 * appSetting takes effect only if init is called again.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zendevo.zendevo.AppGlobals;

public class VariableImageView3 extends AppCompatImageView {
    public VariableImageView3(Context context) {
        super(context);
        init();
    }

    public VariableImageView3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VariableImageView3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
       setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
    }
}
