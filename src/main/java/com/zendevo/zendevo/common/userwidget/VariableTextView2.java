/*
 * Makes a text view's text switch to AppGlobals.appSetting.variableColorNor while selected and use
 * a resource color otherwise. All three constructors end in init, which does nothing when attrs is
 * null, so a view made in code keeps its default text color.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class VariableTextView2 extends AppCompatTextView {
    private float textSize = 16;

    public VariableTextView2(Context context) {
        this(context, null);
    }

    public VariableTextView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariableTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // selected, normal
            int colorStateArr[] = new int[2];
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VariableTextView2);

            // Index 0 names the unselected color resource; when it is absent, a fixed default
            // resource is used.
            int color = typedArray.getResourceId(0, 2131099852);
            int checkedColor = Color.parseColor(AppGlobals.appSetting.variableColorNor);

            colorStateArr[0] = checkedColor;
            colorStateArr[1] = getResources().getColor(color);
            // The selected row comes before the empty catch-all row, and colorStateArr holds its
            // colors in the same order.
            int[][] selectList=new int[][]{new int[]{android.R.attr.state_selected},new int[]{}};
            ColorStateList stateList = new ColorStateList(selectList, colorStateArr);
            setTextColor(stateList);
            typedArray.recycle();
        }
    }
}
