/*
 * An ImageButton with only the layout-inflation constructor and no added behaviour.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MyImageButton extends ImageButton {


	private static final String TAG = "MyImageButton";

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
