package com.talretix.preparationtools.interface_;

import android.view.View;

/**
 * Reports the copy, print and download choices (1 chosen, 0 not) of the rights dialog, with the
 * clicked view.
 */
public interface RightSelectListener {
	void selectRightResult(int copyTag, int printTag, int downTag, View v);
}
