/*
 * onDraw draws the image first. Unless the tag is disabled or has no text, it then fills a
 * diagonal band across the top-left corner and writes the text along it, rotated to run with the
 * band. The setters change the text, colours or visibility, and each one invalidates the view to
 * redraw it.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Resource thumbnail with a diagonal ribbon across its top-left corner naming the resource type
 * (setTagText). The ribbon's colours can be changed, and setTagEnable(false) hides it.
 */
public class SimpleTagImageView extends AppCompatImageView {

    private final Paint mTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mTagText;
    private boolean mTagEnable = true;

    public SimpleTagImageView(Context context) {
        this(context, null);
    }

    public SimpleTagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTagPaint.setColor(0xFFE94A35);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTagText(String tagText) {
        mTagText = tagText;
        invalidate();
    }

    public void setTagBackgroundColor(int color) {
        mTagPaint.setColor(color);
        invalidate();
    }

    public void setTagTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setTagEnable(boolean enable) {
        mTagEnable = enable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mTagEnable || TextUtils.isEmpty(mTagText)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float inner = 16 * density;
        // The band lies between the lines x + y = inner and x + y = outer; at density 2 these are
        // 32px and 72px from the corner along each edge.
        float outer = inner + 20 * density;
        // A band between two diagonals cut off the top-left corner.
        mPath.reset();
        mPath.moveTo(0, inner);
        mPath.lineTo(inner, 0);
        mPath.lineTo(outer, 0);
        mPath.lineTo(0, outer);
        mPath.close();
        canvas.drawPath(mPath, mTagPaint);
        // Each diagonal crosses the line x = y at half its offset, so the band's middle on that
        // line is at (inner + outer) / 4; at density 2 that is (32 + 72) / 4 = 26.
        float centre = (inner + outer) / 4;
        int save = canvas.save();
        // Turning the canvas -45 degrees about the band's middle makes the text run up and to the
        // right along the band.
        canvas.rotate(-45, centre, centre);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mTagText, centre, centre - (fm.ascent + fm.descent) / 2, mTextPaint);
        canvas.restoreToCount(save);
    }
}
