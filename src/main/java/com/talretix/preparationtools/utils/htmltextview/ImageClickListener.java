package com.talretix.preparationtools.utils.htmltextview;

import android.view.View;

/**
 * Told which picture of an HTML text was tapped.
 */
public interface ImageClickListener {

    /** source is the tapped picture's src. */
    void onImageClick(View widget, String source);
}
