/*
 * ACTION_DOWN records the finger's screen position and the button's position. A move past the
 * touch slop starts a drag that shifts the button by the finger's offset. The release then
 * animates the button to the left or right edge. Until a drag starts, events fall through to the
 * parent class, so a tap without movement still clicks.
 */
package com.talretix.preparationtools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Floating round button that the finger can drag anywhere inside its parent; on release it
 * settles against the nearer side edge. A touch that does not move is an ordinary click. Its word
 * (android:contentDescription) shows in its right padding, as a WordImageView's does.
 */
public class DragFloatActionButton extends WordImageView {

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // view-local ones.
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // With a slop of 16, dx 10 and dy 14 give a distance of about 17.2, so the drag
                // begins.
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                    setPressed(false);
                    // This stops the grandparent and the views above it from taking over the
                    // gesture, for example to scroll.
                    parent.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // The position is clamped so the button stays inside the parent: with a parent
                    // width of 1080 and a button width of 150, x stays within 0 to 930.
                    setX(Math.max(0, Math.min(mStartX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(mStartY + dy, parent.getHeight() - getHeight())));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The button's center picks the side: a center left of the parent's middle
                    // snaps to 0, otherwise the button snaps to the right edge.
                    float endX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(endX).setDuration(200).start();
                    // Consuming the release keeps super from turning the drag into a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
