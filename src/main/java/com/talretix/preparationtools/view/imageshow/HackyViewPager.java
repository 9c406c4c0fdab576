package com.talretix.preparationtools.view.imageshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The image viewer's pager: a zoomed image's multi-touch can make ViewPager's intercept throw
 * IllegalArgumentException (pointer index out of range); such an event is not intercepted.
 * A locked pager does not swipe.
 */
public class HackyViewPager extends ViewPager {
    private boolean isLocked;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isLocked) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** A locked pager keeps its page: swipes go to the zoomed image. */
    public boolean isLocked() {
        return isLocked;
    }
}
