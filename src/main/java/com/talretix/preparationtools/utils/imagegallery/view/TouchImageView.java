/*
 * One Matrix holds the whole transform: fitImage sets it to the centred fit, pinches scale it
 * about their focus, and drags translate it. Each change is clamped by fixTranslation before
 * setImageMatrix applies it. saveScale tracks the zoom relative to the fit; it bounds pinches and
 * decides whether a move drags.
 */
package com.talretix.preparationtools.utils.imagegallery.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for full-screen pictures: the picture is fitted to the view, can be pinched up to
 * three times that size and dragged while enlarged; it never moves past its edges. A tap
 * without dragging is a click.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    /**
     * last gives each move's delta; start is the down point for the tap test.
     */
    private final PointF last = new PointF();
    private final PointF start = new PointF();
    private ScaleGestureDetector scaleDetector;
    /**
     * Current size over fitted size, kept between 1 and MAX_SCALE.
     */
    private float saveScale = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // MATRIX mode makes ImageView draw with setImageMatrix as given.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is recomputed from the clamped scale: at 2.5, a pinch of 1.5 would
                // give 3.75, so the scale becomes 3 and the matrix grows by 1.2.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, saveScale * factor));
                factor = newScale / saveScale;
                saveScale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture or a new view size discards any zoom.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Centres the picture at the largest size that fits the view. */
    private void fitImage() {
        Drawable d = getDrawable();
        // Needs a laid-out view and a drawable with a real intrinsic size to map from.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        saveScale = 1f;
        setImageMatrix(matrix);
    }

    /** Keeps the picture's edges from moving into the view, and centres it on an axis where it is smaller than the view. */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = fix(rect.left, rect.right, getWidth());
        float dy = fix(rect.top, rect.bottom, getHeight());
        matrix.postTranslate(dx, dy);
    }

    /**
     * Gives the shift for one axis: with a view of 1000, a picture of 800 at min 50 moves by 50 to
     * be centred; one of 1500 at min 20 moves by -20, and at min -600 (max 900) by 100.
     */
    private static float fix(float min, float max, float viewSize) {
        float size = max - min;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - min;
        }
        if (min > 0) {
            return -min;
        }
        if (max < viewSize) {
            return viewSize - max;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                start.set(last);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging needs a zoomed picture and no pinch; last is updated anyway, so a drag
                // after a pinch does not jump.
                if (!scaleDetector.isInProgress() && saveScale > 1f) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // Movement under 5 px from the down point counts as a tap.
                if (Math.abs(event.getX() - start.x) < 5 && Math.abs(event.getY() - start.y) < 5) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Every event is consumed so the whole gesture, pinch included, reaches this view.
        return true;
    }
}
