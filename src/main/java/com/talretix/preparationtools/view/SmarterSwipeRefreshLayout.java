/*
 * onInterceptTouchEvent records where a gesture starts and clears the horizontal flag. On each
 * move it checks whether the drag has passed the touch slop sideways and is wider than it is tall.
 * Once that is true, it declines to intercept for the rest of the gesture, so the child keeps the
 * touch. Every other event is decided by SwipeRefreshLayout.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves a mostly horizontal drag to its children, so the pages and tabs
 * inside still swipe sideways; only a mostly vertical pull can start a refresh.
 */
public class SmarterSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mHorizontalDrag;

    public SmarterSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SmarterSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The flag is cleared on each new gesture, so a sideways drag does not block the
                // next vertical pull.
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // With a slop of 16, moving 20 across and 10 down marks the drag as horizontal;
                // moving 20 across and 25 down leaves the decision to SwipeRefreshLayout.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
