// Stand-in for com.androidkun.xtablayout.XTabLayout (XTabLayout, not served): the material TabLayout, whose Tab
// and OnTabSelectedListener it inherits, plus setxTabDisplayNum: each tab takes 1/n of the tab bar's own width, and
// more than n tabs scroll.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {
    private int displayNum;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxTabDisplayNum(int displayNum) {
        this.displayNum = displayNum;
        setTabMode(MODE_SCROLLABLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (displayNum > 0) {
            int each = MeasureSpec.getSize(widthMeasureSpec) / displayNum;
            for (int i = 0; i < getTabCount(); i++) {
                getTabAt(i).view.setMinimumWidth(each);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
