/*
 * Plain holder for one swipe-menu button's look and width. Callers fill it through the public
 * setters. SwipeMenuListView's MenuRow reads the values through the package-private getters when
 * it builds each button as a TextView.
 */
package com.talretix.preparationtools.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: a title on a background, width in pixels, title size in sp.
 */
public class SwipeMenuItem {

    private final Context mContext;
    /**
     * Button width in pixels. A row's menu width is the sum of these, so if every item keeps 0 the
     * row cannot be swiped at all.
     */
    private int mWidth;
    private String mTitle;
    private int mTitleColor;
    /**
     * Applied with COMPLEX_UNIT_SP, so 14 means 14 sp whatever the screen density.
     */
    private int mTitleSize;
    private Drawable mBackground;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    int getWidth() {
        return mWidth;
    }

    String getTitle() {
        return mTitle;
    }

    int getTitleColor() {
        return mTitleColor;
    }

    int getTitleSize() {
        return mTitleSize;
    }

    Drawable getBackground() {
        return mBackground;
    }
}
