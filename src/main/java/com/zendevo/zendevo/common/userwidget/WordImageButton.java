package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The image buttons of the layouts, whose pictures are plain placeholders: the button writes its
 * word (android:contentDescription) over its picture, so that a user sees what it does. It is an
 * ImageButton without the button style, so the screens take it for the ImageView or ImageButton
 * that they bind, and the word shows and hides with the button.
 */
public class WordImageButton extends AppCompatImageButton {

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        wordPaint.setColor(Color.parseColor("#212121"));
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        CharSequence word = getContentDescription();
        setMinimumWidth((int) wordPaint.measureText(word == null ? "" : word.toString()) + 2 * padding);
        setMinimumHeight((int) (wordPaint.descent() - wordPaint.ascent()) + 2 * padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            float baseline = (getHeight() - wordPaint.descent() - wordPaint.ascent()) / 2;
            canvas.drawText(word.toString(), getWidth() / 2f, baseline, wordPaint);
        }
    }
}
