/*
 * Draws 27 labels in equal rows over the full height, and maps a touch's y back to the same rows.
 * One selected index is shared by drawing, touch and selectLetter. Selections made by touch notify
 * the listener, while selectLetter only moves the highlight.
 */
package com.zendevo.zendevo.common.userwidget.SideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z (and "#") letter bar beside the grouped country list of LocationActivity. Touching
 * or dragging over a letter reports it; selectLetter highlights the letter of the group on top.
 */
public class SideBarLayout extends View {

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;
    /**
     * -1 means no letter is highlighted until the first touch or selectLetter call.
     */
    private int selectedIndex = -1;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A letter not in LETTERS, or null, changes nothing. A redraw is asked for only when the index
     * really changes.
     */
    public void selectLetter(String letter) {
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(letter)) {
                if (selectedIndex != i) {
                    selectedIndex = i;
                    invalidate();
                }
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal cell with its baseline at three quarters. A height of 540
        // gives cells of 20, so A's baseline is at 15 and #'s at 535.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Uses the same cell math as onDraw: y 100 of 540 gives 100 / 540 * 27 = 5, the letter
            // F. A y past the bottom gives 27 or more and is ignored. A y just above the top
            // truncates to 0 and still gives A.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            if (index >= 0 && index < LETTERS.length
                    && (index != selectedIndex || action == MotionEvent.ACTION_DOWN)) {
                selectedIndex = index;
                invalidate();
                if (listener != null) {
                    listener.onLetterSelected(LETTERS[index]);
                }
            }
            // Claiming down and move events keeps the rest of the gesture coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
