/*
 * Records the horizontal direction of the current drag and leaves all paging to ViewPager. Every
 * event is passed to super.onTouchEvent; MOVE events also compare x against the first MOVE of the
 * gesture and set one of two flags, which isLeft and isRight expose.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyMonthRiLiViewPager extends ViewPager  {

    private float mLastX, mLastY;
    private boolean isLeft = false;
    private boolean isRight = false;
    private boolean isMoving = false;

    public MyMonthRiLiViewPager(Context context) {
        super(context);
    }

    public MyMonthRiLiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                // The anchor is the first MOVE of a gesture, because DOWN is not tracked. It is
                // reset on UP or CANCEL.
                if (!isMoving) {
                    mLastX = x;
                    mLastY = y;
                    isMoving = true;
                }
                // A finger moving left sets isRight and one moving right sets isLeft; an unchanged
                // x keeps the old flags, and they persist after the gesture until the next drag
                // changes them.
                if (x - mLastX < 0) {
                    isRight = true;
                    isLeft = false;
                } else if (x - mLastX > 0) {
                    isLeft = true;
                    isRight = false;
                }
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMoving = false;
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);

        }
    }

    public boolean isLeft() {
        return isLeft;
    }

    public boolean isRight() {
        return isRight;
    }
}
