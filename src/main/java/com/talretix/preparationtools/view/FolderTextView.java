package com.talretix.preparationtools.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for a long resource title or description: text longer than three lines is shown cut
 * to three lines ending in "...展开"; a tap shows it whole with "收起" after it, a second tap folds
 * it again.
 */
public class FolderTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;
    private static final String ELLIPSIS_UNFOLD = "...展开";
    private static final String FOLD = " 收起";

    // No initialisers: TextView's constructor already calls setText, which sets these.
    private CharSequence mFullText;
    private boolean mFolded;
    private boolean mInternalSet;
    private boolean mNeedsFolding;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            if (mNeedsFolding) {
                mFolded = !mFolded;
                show();
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mInternalSet) {
            mFullText = text == null ? "" : text;
            mFolded = true;
            mNeedsFolding = false;
        }
        super.setText(text, type);
        if (!mInternalSet) {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout != null && !mNeedsFolding && layout.getLineCount() > FOLD_LINES) {
            mNeedsFolding = true;
            post(this::show);
        }
    }

    private void show() {
        CharSequence shown;
        Layout layout = getLayout();
        if (!mNeedsFolding || layout == null) {
            shown = mFullText;
        } else if (mFolded) {
            int end = layout.getLineEnd(FOLD_LINES - 1);
            float room = layout.getWidth() - getPaint().measureText(ELLIPSIS_UNFOLD);
            // Drops characters from the third line until the marker fits after them.
            while (end > layout.getLineStart(FOLD_LINES - 1)
                    && getPaint().measureText(mFullText, layout.getLineStart(FOLD_LINES - 1), end) > room) {
                end--;
            }
            while (end > 0 && mFullText.charAt(end - 1) == '\n') {
                end--;
            }
            shown = mFullText.subSequence(0, end) + ELLIPSIS_UNFOLD;
        } else {
            shown = mFullText + FOLD;
        }
        mInternalSet = true;
        setText(shown);
        mInternalSet = false;
    }
}
