package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.youngkaaa.yviewpager.YViewPager;

/**
 * YViewPager for the zoomable answer sheets of the landscape marking screens. It swallows the
 * IllegalArgumentException that a pinch inside a page can raise in the pager's touch handling.
 */
public class HackyViewPagerV2 extends YViewPager {

    public HackyViewPagerV2(Context context) {
        super(context);
    }

    public HackyViewPagerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
