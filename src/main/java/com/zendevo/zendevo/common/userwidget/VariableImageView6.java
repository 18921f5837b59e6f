/*
 * Tints an ImageView's image, its background or both with a two-color state list: the app color
 * from AppGlobals.appSetting in one chosen state and a disable color otherwise. init, run by every
 * constructor, reads four optional XML attributes. Both tint flags default to false, so without
 * attributes the view is left untouched.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

/*
 *  设置图片的颜色或背景颜色
 */

public class VariableImageView6 extends AppCompatImageView {
    public VariableImageView6(Context context) {
        super(context);
        init(null);
    }

    public VariableImageView6(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VariableImageView6(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        boolean usePressTint = false;
        boolean useBackgroundTint = false;
        boolean useImageTint = false;
        // Default disable color resource: one of two, picked by whether appSetting.themeStyle is
        // 0. XML index 3 can replace it.
        int disableDrawableRes = AppGlobals.appSetting.themeStyle == 0 ? 2131100201 : 2131099796;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VariableImageView6);
            usePressTint = typedArray.getBoolean(1, false);
            useBackgroundTint = typedArray.getBoolean(0, false);
            useImageTint = typedArray.getBoolean(2, false);
            disableDrawableRes = typedArray.getResourceId(3, disableDrawableRes);
            typedArray.recycle();
        }

        // The app color shows while the view is selected, or while it is pressed when index 1 is
        // true. For example, with usePressTint and useImageTint both true, the image is tinted
        // variableColorNor only during a press.
        int tintR = android.R.attr.state_selected;
        if (usePressTint) {
            tintR = android.R.attr.state_pressed;
        }

        int disableC = getResources().getColor(disableDrawableRes);
        int pressC = Color.parseColor(AppGlobals.appSetting.variableColorNor);
        int c[] = new int[]{pressC, disableC};
        int[][] selectList=new int[][]{new int[]{tintR},new int[]{}};
        ColorStateList stateList = new ColorStateList(selectList,c);
        if (useImageTint) {
            setImageTintList(stateList);
        }
        if (useBackgroundTint) {
            setBackgroundTintList(stateList);
        }
    }
}
