/*
 * A tap calls setChecked with the opposite value, so taps and code share one path that redraws and
 * notifies the listener. onMeasure asks for a 50x30dp default, and onDraw paints a pill-shaped
 * track in the state's colour with a white knob at the matching end.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * iOS-style on/off switch: a rounded track, green when on, with a white knob at the matching end.
 * A tap flips it; every change of state, by tap or by setChecked, is reported to the
 * OnCheckedChangeListener.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Tapping goes through setChecked, so the listener hears taps just as it hears calls from
        // code.
        setOnClickListener(v -> setChecked(!mChecked));
    }

    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so there is no redraw and no callback;
        // setChecked(false) on a new switch reports nothing.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50x30dp default unless the parent sets an exact size or a smaller
        // at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A radius of half the height rounds the track's ends fully, and the knob's centre sits
        // one radius in from the chosen end.
        float radius = height / 2;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(mChecked ? 0xFF36C96B : 0xFFDDDDDD);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The knob is smaller than the track by height / 15, so a track 60px high has a knob
        // radius of 30 - 4 = 26.
        float inset = height / 15;
        mPaint.setColor(0xFFFFFFFF);
        float cx = mChecked ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }
}
