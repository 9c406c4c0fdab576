package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search box of the resource lists: a CleanableEditText, so the typed keyword can be wiped
 * with the clear icon.
 */
public class CleanableSerachEditText extends CleanableEditText {

    public CleanableSerachEditText(Context context) {
        super(context);
    }

    public CleanableSerachEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanableSerachEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
