/*
 * Stacks a PhotoView, which does the moving and zooming, under a FrameView overlay of the same
 * size. The overlay's drawing and clip both take the frame from frameSide and the current view
 * size, so the square drawn and the square cut agree. clip renders the PhotoView into a bitmap the
 * size of the view and crops the centred square from it.
 */
package com.talretix.preparationtools.view.clipimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * Image cropper: the picture can be moved and pinch-zoomed under a square frame centred in the
 * view (20dp in from the sides, the rest dimmed); clip returns what lies inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

    private final PhotoView mImageView;
    private final int mHorizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20dp in pixels; at density 3 this is 60 px on each side.
        mHorizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        mImageView = new PhotoView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so it draws above the image. As a plain View without a click listener, it
        // leaves touches to the PhotoView beneath.
        addView(new FrameView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setClipImageDrawable(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
    }

    public Bitmap clip() {
        // Captures the image as currently shown, so the result is in screen pixels, not the source
        // bitmap's resolution.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mImageView.draw(new Canvas(whole));
        int side = frameSide();
        return Bitmap.createBitmap(whole, (getWidth() - side) / 2, (getHeight() - side) / 2, side, side);
    }

    private int frameSide() {
        // For example, a 1080 × 1920 view at density 3 gives min(1080 - 120, 1920) = 960, placed
        // 60 px from each side.
        return Math.min(getWidth() - 2 * mHorizontalPadding, getHeight());
    }

    /** Dims everything outside the square frame and outlines the frame. */
    private class FrameView extends View {

        private final Paint mMaskPaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameView(Context context) {
            super(context);
            mMaskPaint.setColor(0xAA000000);
            mBorderPaint.setColor(0xFFFFFFFF);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int side = frameSide();
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            // Four rectangles above, below, left and right of the frame dim everything outside it
            // without overlapping.
            canvas.drawRect(0, 0, getWidth(), top, mMaskPaint);
            canvas.drawRect(0, top + side, getWidth(), getHeight(), mMaskPaint);
            canvas.drawRect(0, top, left, top + side, mMaskPaint);
            canvas.drawRect(left + side, top, getWidth(), top + side, mMaskPaint);
            canvas.drawRect(left, top, left + side, top + side, mBorderPaint);
        }
    }
}
