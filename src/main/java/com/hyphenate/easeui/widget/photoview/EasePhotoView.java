/*
 * Write mode swaps the picture's gestures for ink: dispatchTouchEvent records each touch as a
 * point list in strokes, onDraw paints those lists over the picture, and every lift posts
 * recognizeTask, which the next touch-down cancels. recognize passes strokes to DigitReader.read,
 * then empties the list and redraws before calling back. strokes is the state these steps share,
 * and all of them run on the UI thread, where View.postDelayed queues the task.
 */
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * A zoomable picture of an answer sheet (PhotoView: pinch, double tap, setMaxScale). In write mode
 * (setWriteModel) one finger writes a score on the picture instead of moving it; when the pen rests for
 * RECOGNIZE_DELAY the strokes are read as digits and a decimal point and handed to the ShouXieDaFenCallBack
 * (e.g. "8.5"; "" when nothing is read), then wiped. A tap before anything is written stays a tap; after that
 * it is a dot.
 */
public class EasePhotoView extends PhotoView {

    public interface ShouXieDaFenCallBack {
        void onResult(String score);
    }

    /**
     * Milliseconds the pen must stay up before reading. A touch-down inside this window cancels
     * the read, so the three parts of "8.5" are read as one score.
     */
    private static final long RECOGNIZE_DELAY = 800;

    private final Paint inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One list of view-coordinate points per touch, from down to up. The touch handler appends to
     * it, onDraw paints it, and recognize reads it and then empties it.
     */
    private final List<List<PointF>> strokes = new ArrayList<>();
    private final Path inkPath = new Path();
    private final Runnable recognizeTask = this::recognize;
    /**
     * Pixels the finger must move from the down point before a touch counts as writing rather than
     * a tap.
     */
    private final int touchSlop;
    private boolean writeModel;
    private boolean writing;
    private float downX;
    private float downY;
    private View parentLayout;
    /**
     * In write mode PhotoView sees no touches, so its tap listener never fires and
     * dispatchTouchEvent calls this listener itself.
     */
    private OnClickListener clickListener;
    private ShouXieDaFenCallBack mShouXieDaFenCallBack;

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        inkPaint.setColor(0xffff3b30);
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeCap(Paint.Cap.ROUND);
        inkPaint.setStrokeJoin(Paint.Join.ROUND);
        inkPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the picture from its top (tall answer sheets are read downwards).
     */
    public void setVertical() {
        setScaleType(ScaleType.FIT_START);
    }

    /**
     * The layout holding the pages: while a score is written it may not take the touch over (to swipe pages).
     */
    public void setParentLayout(View parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void setWriteModel() {
        writeModel = true;
    }

    public void setmShouXieDaFenCallBack(ShouXieDaFenCallBack callBack) {
        mShouXieDaFenCallBack = callBack;
    }

    /**
     * Called with this view when the picture is tapped.
     */
    public void setOnClickListenner(OnClickListener listener) {
        clickListener = listener;
        setOnViewTapListener((view, x, y) -> listener.onClick(this));
    }

    /**
     * Overriding dispatch rather than onTouchEvent keeps write-mode touches away from PhotoView's
     * zoom, pan and tap handling; each one is consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!writeModel) {
            return super.dispatchTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a read that is still pending, so this stroke joins those already on
                // screen.
                removeCallbacks(recognizeTask);
                // ViewGroup resets the disallow-intercept flag with each new gesture, so it is
                // asked for again on every down; otherwise a pager above could take a stroke as a
                // swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (parentLayout instanceof ViewGroup) {
                    ((ViewGroup) parentLayout).requestDisallowInterceptTouchEvent(true);
                }
                downX = x;
                downY = y;
                writing = false;
                strokes.add(new ArrayList<>());
                addPoint(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 24 px, a finger that wanders 10 px is still a tap; once past 24
                // px, the flag stays set for the rest of this touch.
                if (!writing && Math.hypot(x - downX, y - downY) > touchSlop) {
                    writing = true;
                }
                addPoint(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                // Only a first, unmoved touch is a click: it is wiped and nothing is read. The
                // same touch after earlier strokes stays as ink, the way a decimal point is
                // written, so a point cannot be written first.
                if (!writing && strokes.size() == 1) {
                    strokes.clear();
                    invalidate();
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                } else {
                    addPoint(x, y);
                }
                writing = false;
                if (!strokes.isEmpty()) {
                    postDelayed(recognizeTask, RECOGNIZE_DELAY);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                writing = false;
                return true;
            default:
                return true;
        }
    }

    private void addPoint(float x, float y) {
        strokes.get(strokes.size() - 1).add(new PointF(x, y));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture is drawn first and the ink over it, in view coordinates, so zooming or
        // panning does not move the ink.
        super.onDraw(canvas);
        for (List<PointF> stroke : strokes) {
            inkPath.reset();
            for (int i = 0; i < stroke.size(); i++) {
                PointF p = stroke.get(i);
                if (i == 0) {
                    inkPath.moveTo(p.x, p.y);
                } else {
                    inkPath.lineTo(p.x, p.y);
                }
            }
            canvas.drawPath(inkPath, inkPaint);
        }
    }

    /**
     * Reads the strokes, then clears them and redraws before the callback, so the next score
     * starts on a blank overlay. Without a callback, the score is dropped but the ink is still
     * wiped.
     */
    private void recognize() {
        String score = DigitReader.read(strokes);
        strokes.clear();
        invalidate();
        if (mShouXieDaFenCallBack != null) {
            mShouXieDaFenCallBack.onResult(score);
        }
    }

    /**
     * Reads handwritten digits and a decimal point. Strokes overlapping horizontally form one character, left to
     * right; a character much smaller than the writing is a point, any other is the digit whose template path
     * (its strokes in writing order, scaled into a unit square and resampled) lies nearest, the character's path
     * taken forwards or backwards. 4 and 5 have a template for each usual stroke order.
     */
    static class DigitReader {

        /**
         * Characters and templates are both resampled to this many points, so the arrays hold 64
         * floats and each distance sums 32 terms.
         */
        private static final int SAMPLES = 32;
        /**
         * TEMPLATES[d] reads as DIGITS.charAt(d). The last two rows are second templates for 4 and
         * 5, so both arrays must keep 12 entries in the same order.
         */
        private static final String DIGITS = "012345678945";
        /**
         * Each row is x, y pairs in the unit square, with y growing downwards, forming one
         * polyline per digit. A pen jump between strokes is part of the path, as in the first 4,
         * which goes from (1, .7) to (.75, .35).
         */
        private static final float[][] TEMPLATES = {
                {.5f, 0, .15f, .15f, 0, .5f, .15f, .85f, .5f, 1, .85f, .85f, 1, .5f, .85f, .15f, .5f, 0},
                {.5f, 0, .5f, 1},
                {.05f, .25f, .3f, .02f, .7f, .02f, .95f, .25f, .85f, .5f, .05f, 1, 1, 1},
                {.05f, .1f, .5f, 0, .9f, .15f, .85f, .35f, .4f, .5f, .9f, .65f, .95f, .85f, .5f, 1, .05f, .9f},
                {.7f, 0, 0, .7f, 1, .7f, .75f, .35f, .75f, 1},
                {.9f, 0, .15f, 0, .1f, .45f, .6f, .4f, .95f, .65f, .7f, .95f, .05f, .9f},
                {.8f, 0, .3f, .3f, .05f, .7f, .3f, 1, .75f, .95f, .9f, .7f, .6f, .5f, .1f, .65f},
                {0, 0, 1, 0, .35f, 1},
                {.9f, .15f, .5f, 0, .1f, .15f, .2f, .35f, .8f, .65f, .9f, .85f, .5f, 1, .1f, .85f, .2f, .65f,
                        .8f, .35f, .9f, .15f},
                {.9f, .25f, .5f, 0, .1f, .2f, .3f, .45f, .9f, .3f, .85f, 1},
                {.2f, 0, 0, .7f, 1, .7f, .75f, 0, .75f, 1},
                {.15f, 0, .1f, .45f, .6f, .4f, .95f, .65f, .7f, .95f, .05f, .9f, .15f, 0, .9f, 0},
        };

        static String read(List<List<PointF>> strokes) {
            List<List<PointF>> sorted = new ArrayList<>(strokes);
            sorted.sort((a, b) -> Float.compare(bounds(a)[0], bounds(b)[0]));
            float top = Float.MAX_VALUE;
            float bottom = -Float.MAX_VALUE;
            for (List<PointF> stroke : sorted) {
                float[] b = bounds(stroke);
                top = Math.min(top, b[1]);
                bottom = Math.max(bottom, b[3]);
            }
            StringBuilder text = new StringBuilder();
            List<PointF> character = new ArrayList<>();
            float right = 0;
            for (List<PointF> stroke : sorted) {
                float[] b = bounds(stroke);
                // A stroke starting right of the character's extent closes that character.
                // Touching or overlapping strokes join it, as a 5's bar does, and their points are
                // appended in left-edge order, not writing order.
                if (!character.isEmpty() && b[0] > right) {
                    text.append(readCharacter(character, bottom - top));
                    character = new ArrayList<>();
                }
                right = character.isEmpty() ? b[2] : Math.max(right, b[2]);
                character.addAll(stroke);
            }
            if (!character.isEmpty()) {
                text.append(readCharacter(character, bottom - top));
            }
            return text.toString();
        }

        private static char readCharacter(List<PointF> points, float lineHeight) {
            float[] b = bounds(points);
            if (Math.max(b[2] - b[0], b[3] - b[1]) < lineHeight / 4) {
                return '.';
            }
            float[] shape = normalize(points);
            float[] backwards = new float[shape.length];
            for (int i = 0; i < shape.length; i += 2) {
                backwards[i] = shape[shape.length - 2 - i];
                backwards[i + 1] = shape[shape.length - 1 - i];
            }
            char best = '?';
            double bestDistance = Double.MAX_VALUE;
            for (int d = 0; d < TEMPLATES.length; d++) {
                List<PointF> template = new ArrayList<>();
                for (int i = 0; i < TEMPLATES[d].length; i += 2) {
                    template.add(new PointF(TEMPLATES[d][i], TEMPLATES[d][i + 1]));
                }
                float[] t = normalize(template);
                double distance = 0;
                double backwardsDistance = 0;
                for (int i = 0; i < t.length; i += 2) {
                    distance += Math.hypot(shape[i] - t[i], shape[i + 1] - t[i + 1]);
                    backwardsDistance += Math.hypot(backwards[i] - t[i], backwards[i + 1] - t[i + 1]);
                }
                // The better of the two directions counts, so a 1 drawn bottom up still matches
                // the top-down template.
                distance = Math.min(distance, backwardsDistance);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = DIGITS.charAt(d);
                }
            }
            return best;
        }

        /**
         * The path resampled to SAMPLES evenly spaced points, scaled into a unit square and centred there:
         * x0, y0, x1, y1...
         */
        private static float[] normalize(List<PointF> points) {
            double length = 0;
            for (int i = 1; i < points.size(); i++) {
                length += dist(points.get(i - 1), points.get(i));
            }
            float[] out = new float[SAMPLES * 2];
            double step = length / (SAMPLES - 1);
            double walked = 0;
            int segment = 1;
            for (int s = 0; s < SAMPLES; s++) {
                double target = s * step;
                // Moves to the segment holding the target length but never past the last one, so
                // rounding at the path's end cannot run off the list.
                while (segment < points.size() - 1 && walked + dist(points.get(segment - 1), points.get(segment)) < target) {
                    walked += dist(points.get(segment - 1), points.get(segment));
                    segment++;
                }
                PointF a = points.get(Math.min(segment - 1, points.size() - 1));
                PointF b = points.get(Math.min(segment, points.size() - 1));
                double d = dist(a, b);
                // The fraction is 0 on a zero-length segment, which avoids dividing by zero, and
                // is capped at 1 so a sample never overshoots the segment end.
                double f = d == 0 ? 0 : Math.min(1, (target - walked) / d);
                out[2 * s] = (float) (a.x + (b.x - a.x) * f);
                out[2 * s + 1] = (float) (a.y + (b.y - a.y) * f);
            }
            float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (int i = 0; i < out.length; i += 2) {
                minX = Math.min(minX, out[i]);
                maxX = Math.max(maxX, out[i]);
                minY = Math.min(minY, out[i + 1]);
                maxY = Math.max(maxY, out[i + 1]);
            }
            // Both axes are divided by the larger side, which keeps proportions, so a 1 stays
            // thin. The 1e-6 floor prevents division by zero for a dot.
            float size = Math.max(Math.max(maxX - minX, maxY - minY), 1e-6f);
            for (int i = 0; i < out.length; i += 2) {
                // The shorter side is centred: a shape 0.2 wide after scaling lands at x 0.4–0.6.
                out[i] = (out[i] - minX) / size + (1 - (maxX - minX) / size) / 2;
                out[i + 1] = (out[i + 1] - minY) / size + (1 - (maxY - minY) / size) / 2;
            }
            return out;
        }

        private static double dist(PointF a, PointF b) {
            return Math.hypot(a.x - b.x, a.y - b.y);
        }

        /**
         * {left, top, right, bottom}.
         */
        private static float[] bounds(List<PointF> points) {
            float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
            for (PointF p : points) {
                b[0] = Math.min(b[0], p.x);
                b[1] = Math.min(b[1], p.y);
                b[2] = Math.max(b[2], p.x);
                b[3] = Math.max(b[3], p.y);
            }
            return b;
        }
    }
}
