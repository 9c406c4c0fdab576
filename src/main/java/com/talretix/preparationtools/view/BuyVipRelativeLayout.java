/*
 * Builds two TextViews in code, reads the bv_ attributes once in the constructor, and pins the
 * label to the left edge and the price to the right, both vertically centred. After inflation the
 * setters can change both texts, the left colour and the background. The right colour and the text
 * size are set only in the constructor.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * One selectable price row of the VIP and channel purchase screens: a label on the left (e.g.
 * "一个月"), the price on the right. Texts and colours come from bv_* attributes or the setters;
 * the selected look is switched with setBgDrawable and setLeftTextColor.
 */
public class BuyVipRelativeLayout extends RelativeLayout {

    private final TextView mLeftText;
    private final TextView mRightText;

    public BuyVipRelativeLayout(Context context) {
        this(context, null);
    }

    public BuyVipRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyVipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLeftText = new TextView(context);
        mRightText = new TextView(context);
        // Passing defStyleAttr lets a theme style supply defaults, while attributes written in the
        // layout XML still take precedence over it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BuyVipRelativeLayout, defStyleAttr, 0);
        mLeftText.setText(a.getString(R.styleable.BuyVipRelativeLayout_bv_leftText));
        mRightText.setText(a.getString(R.styleable.BuyVipRelativeLayout_bv_rightText));
        // Either colour left unset falls back to opaque dark grey 0xFF333333.
        mLeftText.setTextColor(a.getColor(R.styleable.BuyVipRelativeLayout_bv_leftTextColor, 0xFF333333));
        mRightText.setTextColor(a.getColor(R.styleable.BuyVipRelativeLayout_bv_rightTextColor, 0xFF333333));
        // getDimension returns pixels; the default is 15 sp turned into pixels, 30 px when the
        // scaled density is 2.
        float textSize = a.getDimension(R.styleable.BuyVipRelativeLayout_bv_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        // Recycled only after the last read, since the TypedArray must not be touched once
        // returned to the pool.
        a.recycle();
        // The size is already in pixels, so it is passed as PX; the plain setTextSize(float) would
        // read it as sp and scale it a second time.
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mRightText.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(mLeftText, left);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(mRightText, right);
    }

    public void setLeftText(String text) {
        mLeftText.setText(text);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }

    public void setBgDrawable(Drawable drawable) {
        setBackground(drawable);
    }
}
