package com.talretix.preparationtools.view.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Column holding a CalendarView and, below it, the content about the chosen day. The calendar can
 * shrink to the single week of the selection (shrink, or an upward drag) and open again to the
 * whole month (a downward drag while the content is at its top); CalendarView reports each switch
 * to its OnViewChangeListener.
 */
public class CalendarLayout extends LinearLayout {

    private final int mTouchSlop;
    private CalendarView mCalendarView;
    private View mContentView;
    private float mDownX;
    private float mDownY;
    private boolean mHandled;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                mCalendarView = (CalendarView) child;
            } else if (mCalendarView != null && mContentView == null) {
                mContentView = child;
            }
        }
    }

    public boolean isExpand() {
        return mCalendarView == null || mCalendarView.isMonthMode();
    }

    public void shrink() {
        if (mCalendarView != null) {
            mCalendarView.setMonthMode(false);
        }
    }

    private void expand() {
        if (mCalendarView != null) {
            mCalendarView.setMonthMode(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mHandled || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mDownX)) {
                    break;
                }
                if (dy < 0 && isExpand()) {
                    shrink();
                    mHandled = true;
                } else if (dy > 0 && !isExpand() && (mContentView == null || !mContentView.canScrollVertically(-1))) {
                    expand();
                    mHandled = true;
                }
                return mHandled;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows the rest of a drag that opened or shrank the calendar.
        return mHandled;
    }
}
