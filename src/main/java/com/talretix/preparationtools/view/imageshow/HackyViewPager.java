package com.talretix.preparationtools.view.imageshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the full-screen image review. It swallows the IllegalArgumentException that a
 * pinch inside a page can raise in ViewPager's touch handling; while locked it does not page.
 */
public class HackyViewPager extends ViewPager {

    private boolean mIsLocked;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIsLocked) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mIsLocked && super.onTouchEvent(ev);
    }

    public boolean isLocked() {
        return mIsLocked;
    }
}
