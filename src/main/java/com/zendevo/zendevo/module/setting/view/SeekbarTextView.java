/*
 * Draws one text label whose horizontal position follows a seekbar position from 0 to max. A
 * pre-draw listener records the measured size before each draw, rebuilds the paint and recomputes
 * unit, the pixel width of one step across the view minus padding on both sides. setProgressText
 * stores the position and text and invalidates. onDraw centers the text at that position, clamped
 * inside the padded area, on a baseline at the view's bottom edge.
 */
package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.AppGlobals;

public class SeekbarTextView extends View {
    private final String tag = SeekbarTextView.class.getSimpleName();
    private int position = 0;
    private double unit;
    private String text = "";
    private Paint paint;
    private Context context;
    private int textColor;
    private int max = 100;
    private int viewHeight;
    private int viewWidth;
    private int textSizeDp = 12;
    private float padding;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public SeekbarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Color, padding and max are set only when attrs is given; otherwise padding stays 0 and
        // max stays 100.
        if (context != null && attrs != null) {
            textColor = Color.parseColor(AppGlobals.appSetting.variableColorNor);
            padding = 10;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Seekbar_textview_style);
            // Reads max from the first attribute of the styleable, with 100 as the default.
            max = typedArray.getInt(0, 100);
            typedArray.recycle();
        }
        //在layout发生变化的时候添加监听
        addLayoutListener();
    }

    public static int dpToPx(Context context, float dp) {
        //根据当前手机的设备参数进行计算
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 11 dp at
        // density 1.5 gives 16.5 + 0.5, which becomes 17.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    private void drawLabel(Canvas canvas) {
        // Example: a width of 300, padding 10 and max 100 give a unit of 2.8. Position 50 puts the
        // text center at 140 - 5 = 135. With text 40 wide, the right edge 155 stays under 290, and
        // 135 + 10 is not below 20, so the text is drawn centered at 145 after the translate.
        float positionX = (float) (position * unit);
        float textWidth = paint.measureText(text);
        //中间值
        float width = positionX - 5;
        //文本右边缘的位置
        float middle = width + textWidth / 2;
        //修正位置
        if (middle > viewWidth - padding) {
            width = width - ((middle) - (viewWidth - padding));
        }
        if (width + padding < textWidth / 2) {
            width += (textWidth / 2 - (width + padding));
        }
        //根据修正内容实际位置
        canvas.translate(padding, 0);
        canvas.drawText(text, width, viewHeight, paint);
    }

    private void computeUnit() {
        // Pixels per step; for example, (300 - 20) / 100 = 2.8.
        unit = (double) (viewWidth - padding * 2) / max;
    }

    private void addLayoutListener() {
        //获取观察者
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取视图的高度和宽度的值
                viewHeight = getMeasuredHeight();
                viewWidth = getMeasuredWidth();
                initPaint();
                computeUnit();
                // Returning true lets the draw go ahead. Because this runs before every draw, size
                // changes are picked up and the paint exists before onDraw uses it.
                return true;
            }
        };
        viewTreeObserver.addOnPreDrawListener(preDrawListener);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(dpToPx(context, textSizeDp));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    public void setProgressText(int position, String text) {
        this.position = position;
        this.text = text;
        //刷新重新绘制
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Removing first keeps the listener from being registered twice on the same observer.
        viewTreeObserver.removeOnPreDrawListener(preDrawListener);
        viewTreeObserver.addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLabel(canvas);
        super.onDraw(canvas);
    }
}
