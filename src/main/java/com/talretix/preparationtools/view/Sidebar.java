package com.talretix.preparationtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The letter strip beside a contact list: touching a letter scrolls the list to that letter's section, as the
 * list's adapter (a SectionIndexer, possibly wrapped for header rows) gives it.
 */
public class Sidebar extends View {

    private static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - height / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = (int) (event.getY() / ((float) getHeight() / LETTERS.length));
            scrollTo(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))]);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Scrolls the list to the first row of the letter's section; the arrow goes to the top.
     */
    void scrollTo(String letter) {
        if (listView == null) {
            return;
        }
        if (LETTERS[0].equals(letter)) {
            listView.setSelection(0);
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        int headers = 0;
        if (adapter instanceof HeaderViewListAdapter) {
            headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        for (int i = sections.length - 1; i >= 0; i--) {
            if (letter.equals(String.valueOf(sections[i]))) {
                listView.setSelection(indexer.getPositionForSection(i) + headers);
                return;
            }
        }
    }
}
