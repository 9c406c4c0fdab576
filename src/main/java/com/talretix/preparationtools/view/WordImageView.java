package com.talretix.preparationtools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image control that also writes its word (android:contentDescription, in android:textColor, with any
 * android:shadowColor and shadowRadius) in its right padding, so a control whose picture is a plain placeholder says
 * what it does, and the word hides whenever the control does.
 */
public class WordImageView extends AppCompatImageView {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textColor, android.R.attr.shadowColor, android.R.attr.shadowRadius});
        mTextPaint.setColor(a.getColor(0, 0xFF333333));
        mTextPaint.setShadowLayer(a.getFloat(2, 0), 0, 0, a.getColor(1, 0));
        a.recycle();
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float x = getWidth() - 4 * getResources().getDisplayMetrics().density;
        canvas.drawText(word.toString(), x, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
