/*
 * onDraw clips the canvas to a rounded rectangle the size of the view before anything is drawn, so
 * both the picture and the tag are cut at the corners. The tag is a filled rectangle sized to its
 * text plus padding, with white text on it. Both setters only store their value and invalidate the
 * view to redraw it.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail with rounded corners and a small label in its top-left corner (setTagText on the
 * colour given by setTagBgColor), used for a sent resource's review state.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private String mTagText;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 4dp corner radius, also used as the tag's padding.
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mTagPaint.setColor(0xFF666666);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTagText(String tagText) {
        mTagText = tagText;
        invalidate();
    }

    public void setTagBgColor(int color) {
        mTagPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving the canvas and restoring it to this count at the end keeps the clip from reaching
        // any drawing done after this view.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mTagText)) {
            float pad = mRadius;
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            // mRect is reused for the tag: it is the text width plus the padding on each side, and
            // the text height plus one padding.
            mRect.set(0, 0, mTextPaint.measureText(mTagText) + 2 * pad, textHeight + pad);
            canvas.drawRect(mRect, mTagPaint);
            // A baseline of pad / 2 - ascent leaves half the padding above the text; with an
            // ascent of -10 and a padding of 8, the baseline is at 14.
            canvas.drawText(mTagText, pad, pad / 2 - fm.ascent, mTextPaint);
        }
        canvas.restoreToCount(save);
    }
}
