/*
 * Forces an exact height derived from the width's measure spec before the normal RelativeLayout
 * measuring runs, so children are laid out in a box of fixed aspect ratio. setRatio requests a new
 * layout so a change takes effect at once.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zendevo.zendevo.R;

/**
 * A RelativeLayout whose height follows its width: height = width / ratio (the "ratio"
 * attribute or setRatio). A ratio of 0 or less measures as a plain RelativeLayout.
 */
public class RatioRelativeLayout extends RelativeLayout {
    private float ratio;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
            ratio = a.getFloat(R.styleable.RatioRelativeLayout_ratio, 0f);
            a.recycle();
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Uses the spec's size whatever its mode and truncates: width 1080 with ratio 1.5
            // gives 720, and with ratio 16/9 it gives 607 rather than 607.5.
            int height = (int) (width / ratio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
