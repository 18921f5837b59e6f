/*
 * Colors a text view's text, and optionally one compound drawable, from AppGlobals.appSetting
 * according to XML attributes. Every constructor reaches init through the three-argument one. init
 * does all the work, and only when attrs is non-null, so a view built in code without attributes
 * keeps its default colors. Three flags choose the text mode in order of priority: pressed colors,
 * then selected colors, then a single normal color.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

public class VariableTextView extends AppCompatTextView {
    public VariableTextView(Context context) {
        this(context, null);
    }

    public VariableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VariableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VariableTextView);
            boolean useNormalColor = typedArray.getBoolean(4, true);
            boolean usePressColor = typedArray.getBoolean(5, false);
            boolean useSelectColor = typedArray.getBoolean(6, false);
            int changeDrawable = typedArray.getInt(3, -1);
            // getResourceId returns -1 when the attribute is absent, so -1 marks an unset color
            // and leaves the matching int at 0.
            int normalColor = typedArray.getResourceId(0, -1);
            int pressColor = typedArray.getResourceId(1, -1);
            int selectColor = typedArray.getResourceId(2, -1);

            int nc = 0;
            if (normalColor != -1) {
                nc = getResources().getColor(normalColor);
            }

            int pc = 0;
            if (pressColor != -1) {
                pc = getResources().getColor(pressColor);
            }

            int sc = 0;
            if (selectColor != -1) {
                sc = getResources().getColor(selectColor);
            }

            // A resolved color of 0 counts as unset and is replaced by an app color. For example,
            // usePressColor with no colors given yields variableColorPress while pressed and
            // variableColorNor otherwise.
            if (usePressColor) {
                pc = pc == 0 ? Color.parseColor(AppGlobals.appSetting.variableColorPress) : pc;
                nc = nc == 0 ? Color.parseColor(AppGlobals.appSetting.variableColorNor) : nc;
                int c[] = new int[]{pc, nc};
                int[][] selectList=new int[][]{new int[]{android.R.attr.state_pressed},new int[]{}};
                ColorStateList stateList = new ColorStateList(selectList, c);
                setTextColor(stateList);
            } else if (useSelectColor) {
                sc = sc == 0 ? Color.parseColor(AppGlobals.appSetting.variableColorPress) : sc;
                nc = nc == 0 ? Color.parseColor(AppGlobals.appSetting.variableColorNor) : nc;
                int c[] = new int[]{sc, nc};
                int[][] selectList=new int[][]{new int[]{android.R.attr.state_selected},new int[]{}};
                ColorStateList stateList = new ColorStateList(selectList, c);
                setTextColor(stateList);
            } else if (useNormalColor) {
                setTextColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
            }

            Drawable[] drawables = getCompoundDrawables();
            // Index 3 selects which of the compound drawables to tint, in left, top, right, bottom
            // order. The default -1, and any index past the end of the array, leave every drawable
            // alone.
            if (changeDrawable >= 0 && drawables.length > changeDrawable) {
                Drawable drawable = drawables[changeDrawable];
                if (drawable != null) {
                    drawable.mutate();
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable, Color.parseColor(AppGlobals.appSetting.variableColorNor));
                }
            }
            typedArray.recycle();
        }
    }
}
