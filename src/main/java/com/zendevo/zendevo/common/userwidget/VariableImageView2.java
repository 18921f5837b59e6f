/*
 * Tints the image of an ImageView with the single color AppGlobals.appSetting.variableColorNor,
 * set once through init from each constructor. The same tint applies in every state, and an
 * unparsable color string makes Color.parseColor throw during construction.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zendevo.zendevo.AppGlobals;

/*
 * 主题变色图片
 */
public class VariableImageView2 extends AppCompatImageView {
    public VariableImageView2(Context context) {
        super(context);
        init();
    }

    public VariableImageView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VariableImageView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
    }
}
