/*
 * The constructor turns a plain EditText into a numeric password field with no cursor, no
 * long-press menu and no background. onDraw then paints the box itself: an outline split into six
 * equal cells, then one filled dot per character in the text. onSelectionChanged keeps the caret
 * at the end, so dot i always stands for character i.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit payment password box: a row of six cells, one dot per digit typed. It is still an
 * EditText, so callers read and clear it with getText and setText and watch it with a
 * TextWatcher.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(0xFFCCCCCC);
        mDotPaint.setColor(0xFF333333);
        // Typed input is capped at six characters, so the dot loop in onDraw stays within the six
        // drawn cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole outline inside the view; at density 2 the
        // stroke is 2px and the rectangle runs from 1 to width - 1.
        float half = mBorderPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(mRect, mBorderPaint);
        // With a width of 600, each cell is 100 wide, the dividers fall at 100 to 500, and dot i
        // is centred at 100 * i + 50.
        float cell = (float) getWidth() / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), mBorderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // The radius is an eighth of the smaller side of a cell, so the dot fits either way; cells
        // 100 wide and 80 high give a radius of 10.
        float radius = Math.min(cell, getHeight()) / 8;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, mDotPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the caret at the end: digits are only added or removed there.
        int length = getText() == null ? 0 : getText().length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
