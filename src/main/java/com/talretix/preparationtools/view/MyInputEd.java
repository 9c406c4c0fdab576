package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Free-text box of the student observation form (performance, strategy, label): a MyEditText, so
 * long notes scroll inside the box within the scrolling form.
 */
public class MyInputEd extends MyEditText {

    public MyInputEd(Context context) {
        super(context);
    }

    public MyInputEd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInputEd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
