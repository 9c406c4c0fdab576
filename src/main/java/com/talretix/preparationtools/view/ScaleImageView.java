/*
 * The setters store the image's pixel size and request a new layout. onMeasure then gives the view
 * a width and derives the height from the image's ratio. Until both sizes are positive, the view
 * measures as a plain ImageView.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView sized by the caller: once setImageWidth and setImageHeight are given, it fills the
 * width it is offered and keeps that width-to-height ratio.
 */
public class ScaleImageView extends AppCompatImageView {

    private int mImageWidth;
    private int mImageHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
        requestLayout();
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mImageWidth <= 0 || mImageHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Under UNSPECIFIED there is no offered width, so the image's own width is used; under
        // EXACTLY or AT_MOST the full offered size is taken.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mImageWidth : MeasureSpec.getSize(widthMeasureSpec);
        // Multiplying before dividing keeps integer precision: an offered 720 with a 1000x750
        // image gives a height of 720 * 750 / 1000 = 540.
        setMeasuredDimension(width, width * mImageHeight / mImageWidth);
    }
}
