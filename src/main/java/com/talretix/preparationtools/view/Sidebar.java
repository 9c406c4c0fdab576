/*
 * onDraw splits the height into equal rows, one per LETTERS entry, and centres each letter in its
 * row. onTouchEvent maps the touch y to a row, tints the background while the finger is down, and
 * passes that row's letter to jumpTo. jumpTo finds the matching section in the list adapter's
 * SectionIndexer and selects its first position, allowing for header views.
 */
package com.talretix.preparationtools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Letter index down the side of a contact list: touching or sliding over a letter jumps the list
 * set with setListView to the first contact filed under it. The list's adapter supplies the
 * sections (SectionIndexer); "↑" goes to the top.
 */
public class Sidebar extends View {

    /**
     * Drawing and hit-testing both index this array, so its order sets the row order from top to
     * bottom.
     */
    private static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView mListView;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF8C8C8C);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of ascent + descent from the row's middle puts the glyphs' vertical
            // centre on that middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                // With a height of 560 and 28 entries, each row is 20px, so y = 45 gives index 2,
                // which is "B". The clamp covers a finger sliding above or below the view, where y
                // is negative or past the height.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                jumpTo(LETTERS[Math.max(0, Math.min(index, LETTERS.length - 1))]);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0x00000000);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void jumpTo(String letter) {
        if (mListView == null || mListView.getAdapter() == null) {
            return;
        }
        if ("↑".equals(letter)) {
            // "↑" goes to position 0, which is the first header if there is one, without
            // consulting the sections.
            mListView.setSelection(0);
            return;
        }
        ListAdapter adapter = mListView.getAdapter();
        int headers = 0;
        // When a list has headers, getAdapter returns this wrapper. Section positions count rows
        // in the wrapped adapter, so the header count is added back at selection.
        if (adapter instanceof HeaderViewListAdapter) {
            headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        for (int i = 0; i < sections.length; i++) {
            // A letter must equal a section object to match; a letter with no section leaves the
            // list where it is.
            if (letter.equals(sections[i])) {
                mListView.setSelection(indexer.getPositionForSection(i) + headers);
                return;
            }
        }
    }
}
