/*
 * Receives each touch event the activity dispatches while tab 0 is shown.
 */
package com.talretix.preparationtools.activity;

import android.view.MotionEvent;

public interface Activity_MyResource_Temp$OnTouchListenerHuoQu {
	boolean handleFetchTouch(MotionEvent ev);
}
