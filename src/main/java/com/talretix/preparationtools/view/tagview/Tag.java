package com.talretix.preparationtools.view.tagview;

import android.graphics.drawable.Drawable;

/**
 * One tag of a TagView: its text, an id of the caller's choosing, colours, an optional
 * background, and whether a tap on its "×" removes it.
 */
public class Tag {

    final String text;
    public String id_;
    public boolean isDeletable;
    public int tagTextColor = 0xFF333333;
    public int deleteIndicatorColor = 0xFF999999;
    public Drawable background;

    public Tag(String text) {
        this.text = text;
    }
}
