// Stand-in for com.androidkun.xtablayout.XTabLayout (XTabLayout, not served): the material TabLayout, whose Tab
// and OnTabSelectedListener it inherits, plus setxTabDisplayNum: a scrollable tab is at least 1/n of the screen width;
// the mode (tabMode: fixed, the default, or scrollable) comes from the layout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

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
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        if (displayNum > 0) {
            tab.view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels / displayNum);
        }
    }
}
