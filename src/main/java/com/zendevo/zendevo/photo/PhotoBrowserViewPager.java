package com.zendevo.zendevo.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the photo browsers. A pinch that a zoomed page hands back to the pager can leave it
 * with a pointer index it no longer knows; such an event is dropped instead of ending the screen.
 */
public class PhotoBrowserViewPager extends ViewPager {

    public PhotoBrowserViewPager(Context context) {
        super(context);
    }

    public PhotoBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
