/*
 * Lets the user choose a rectangle of a bitmap: updateImageRect maps the bitmap's bounds into view
 * coordinates, resetCrop places crop inside them, and touches move or resize crop through hitTest
 * and drag. A new bitmap, a ratio change or a changed layout resets the frame; getCroppedImage
 * maps it back to bitmap pixels.
 */
package com.talretix.preparationtools.utils.cropperimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture fitted to the view with a crop frame over it. The frame is moved by dragging
 * inside it and resized by dragging its edges or corners; it stays on the picture. With a fixed
 * aspect ratio the frame stays square. getCroppedImage returns the framed part of the picture
 * at its full resolution.
 */
public class CropImageView extends ImageView {

    /**
     * Edge flags are separate bits, so a corner is two of them, such as LEFT | TOP; MOVE is only
     * used alone.
     */
    private static final int NONE = 0, LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF crop = new RectF();
    private final RectF imageRect = new RectF();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int dragMode = NONE;
    private float lastX, lastY;
    private float handleSize;
    private float minSize;

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        // At density 2, a touch within 48 px grabs an edge, and resizing keeps sides of at least
        // 80 px.
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minSize = 40 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // The superclass call comes first so the new picture is in place before resetCrop measures
        // it.
        super.setImageBitmap(bm);
        resetCrop();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        fixedAspectRatio = fixAspectRatio;
        resetCrop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetCrop();
        }
    }

    /** Where the picture lies in the view. */
    private boolean updateImageRect() {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(imageRect);
        // The image matrix works inside the padding, while the frame and touches use view
        // coordinates.
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        return true;
    }

    /** The frame covers the middle 80% of the picture (a centred square when the ratio is fixed). */
    private void resetCrop() {
        if (!updateImageRect()) {
            return;
        }
        // A picture shown at 1000 by 600 px gets an 800 by 480 frame, or 480 by 480 with the ratio
        // fixed.
        float w = imageRect.width() * 0.8f;
        float h = imageRect.height() * 0.8f;
        if (fixedAspectRatio) {
            w = h = Math.min(w, h);
        }
        crop.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
                imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || crop.isEmpty()) {
            return;
        }
        // Side strips span only crop.top to crop.bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), crop.top, shadePaint);
        canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, shadePaint);
        canvas.drawRect(crop, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                // A touch off the frame and its handles is not consumed, so the gesture goes
                // elsewhere.
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != NONE) {
                    drag(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            default:
                dragMode = NONE;
                return true;
        }
    }

    private int hitTest(float x, float y) {
        int mode = NONE;
        // The bands reach handleSize past the frame, so a touch just beyond a corner grabs both
        // edges.
        boolean inY = y > crop.top - handleSize && y < crop.bottom + handleSize;
        boolean inX = x > crop.left - handleSize && x < crop.right + handleSize;
        // Left is tested first, so it wins in a narrow frame: with left 100, right 130 and
        // handleSize 24, x = 120 grabs the left edge.
        if (inY && Math.abs(x - crop.left) < handleSize) {
            mode |= LEFT;
        } else if (inY && Math.abs(x - crop.right) < handleSize) {
            mode |= RIGHT;
        }
        if (inX && Math.abs(y - crop.top) < handleSize) {
            mode |= TOP;
        } else if (inX && Math.abs(y - crop.bottom) < handleSize) {
            mode |= BOTTOM;
        }
        if (mode == NONE && crop.contains(x, y)) {
            mode = MOVE;
        }
        return mode;
    }

    private void drag(float dx, float dy) {
        if (dragMode == MOVE) {
            // Clamping keeps the frame on the picture: with crop.left 10 and imageRect.left 0, dx
            // = -30 becomes -10.
            dx = Math.max(imageRect.left - crop.left, Math.min(imageRect.right - crop.right, dx));
            dy = Math.max(imageRect.top - crop.top, Math.min(imageRect.bottom - crop.bottom, dy));
            crop.offset(dx, dy);
            return;
        }
        if ((dragMode & LEFT) != 0) {
            // Each edge stays on the picture and at least minSize from its opposite edge: left
            // 100, right 200, minSize 80 and dx 50 give left 120.
            crop.left = Math.max(imageRect.left, Math.min(crop.left + dx, crop.right - minSize));
        }
        if ((dragMode & RIGHT) != 0) {
            crop.right = Math.min(imageRect.right, Math.max(crop.right + dx, crop.left + minSize));
        }
        if ((dragMode & TOP) != 0) {
            crop.top = Math.max(imageRect.top, Math.min(crop.top + dy, crop.bottom - minSize));
        }
        if ((dragMode & BOTTOM) != 0) {
            crop.bottom = Math.min(imageRect.bottom, Math.max(crop.bottom + dy, crop.top + minSize));
        }
        if (fixedAspectRatio) {
            // Square: the shorter side wins, anchored at the edges not being dragged.
            float side = Math.min(crop.width(), crop.height());
            if ((dragMode & LEFT) != 0) {
                crop.left = crop.right - side;
            } else {
                crop.right = crop.left + side;
            }
            if ((dragMode & TOP) != 0) {
                crop.top = crop.bottom - side;
            } else {
                crop.bottom = crop.top + side;
            }
        }
    }

    /** The framed part of the picture, in the picture's own pixels. */
    public Bitmap getCroppedImage() {
        updateImageRect();
        // One factor serves both axes because the picture keeps its proportions: a 2000 px bitmap
        // shown 500 px wide gives 4, so a frame 50 px into the picture starts at pixel 200.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((crop.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((crop.top - imageRect.top) * scale));
        // The clamps stop rounding from reaching past the bitmap, which createBitmap rejects.
        int width = Math.min(bitmap.getWidth() - left, Math.round(crop.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(crop.height() * scale));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
