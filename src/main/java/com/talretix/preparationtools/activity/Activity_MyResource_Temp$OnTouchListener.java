/*
 * Receives each touch event the activity dispatches while tab 1 is shown.
 */
package com.talretix.preparationtools.activity;

import android.view.MotionEvent;

public interface Activity_MyResource_Temp$OnTouchListener {
	boolean handleTouch(MotionEvent ev);
}
