package com.talretix.preparationtools.interface_;

import android.view.MotionEvent;

/**
 * Touch events the host activity forwards from dispatchTouchEvent to its resource list.
 */
public interface OnTouchForListener {
    boolean myToucherEvent(MotionEvent event);
}
