/*
 * The setters store a value and call postInvalidate, which works from any thread, and onDraw
 * rebuilds the ring from the current size and padding on each frame.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress indicator around the play button of the audio player: a grey track with a
 * coloured arc from twelve o'clock, clockwise, for progress out of max.
 */
public class CircleProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp in pixels, shared by track and arc: 9 px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0xFFDDDDDD);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF36C96B);
    }

    public synchronized void setMax(int max) {
        mMax = max;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Clamped to 0..mMax; with a negative max the result is 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so insetting by half its width keeps the whole ring
        // inside the padding.
        float half = mTrackPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(mOval, mTrackPaint);
        // The test avoids a division by zero; with max 100 and progress 25 the sweep is 90°,
        // ending at three o'clock.
        if (mMax > 0) {
            canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mProgressPaint);
        }
    }
}
