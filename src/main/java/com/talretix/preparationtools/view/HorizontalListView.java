/*
 * Scrolls adapter items sideways by re-laying them out rather than scrolling the view. onMeasure
 * measures every item to build mStarts, and onLayout adds only the items that overlap the window
 * from mScrollX to mScrollX plus the visible width, each placed at its start minus mScrollX. Drags
 * and flings change mScrollX through scrollToX, which clamps it and requests a new layout. Views
 * are reused through a recycle list that is passed to the adapter as convertView.
 */
package com.talretix.preparationtools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView laid on its side: the adapter's views sit left to right, each at its own measured
 * width and the full height, and the row scrolls and flings horizontally. A tap on an item goes
 * to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    /**
     * Measuring and the clearing before each layout fill this list; it is cut to eight at the end
     * of onLayout.
     */
    private final List<View> mRecycled = new ArrayList<>();
    /** Left edge of each item within the whole row; the last entry is the row's total width. */
    private int[] mStarts = new int[1];
    private int mScrollX;
    /** Adapter position of the first child now on screen. */
    private int mFirstLaidOut;
    /**
     * This flag makes the next layout clamp mScrollX against the new total width after an adapter
     * or data change.
     */
    private boolean mDataChanged = true;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling; returning true lets the detector see the rest
                // of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollToX(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a swipe to the left has negative velocity and
                // must raise the offset.
                mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap is turned into a position along the whole row and matched to the item
                // whose range from its start to the next start holds it.
                int x = (int) e.getX() - getPaddingLeft() + mScrollX;
                int count = mAdapter == null ? 0 : mAdapter.getCount();
                for (int i = 0; i < count && i + 1 < mStarts.length; i++) {
                    if (x >= mStarts[i] && x < mStarts[i + 1]) {
                        // Child indices count from the first item laid out, so the adapter
                        // position is shifted by mFirstLaidOut.
                        performItemClick(getChildAt(i - mFirstLaidOut), i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Children and recycled views from the previous adapter are dropped, and scrolling
        // restarts at the left edge.
        removeAllViewsInLayout();
        mRecycled.clear();
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position + 1 < mStarts.length) {
            scrollToX(mStarts[position]);
        }
    }

    private int maxScroll() {
        int visible = getWidth() - getPaddingLeft() - getPaddingRight();
        // A 330-pixel row in a 200-pixel window can scroll at most 130; a row narrower than the
        // window cannot scroll.
        return Math.max(0, mStarts[mStarts.length - 1] - visible);
    }

    private void scrollToX(int x) {
        mScrollX = Math.max(0, Math.min(x, maxScroll()));
        requestLayout();
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame of a fling moves the offset and schedules the next frame until the scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    private View obtainView(int position) {
        View convert = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
        return mAdapter.getView(position, convert, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // An exact height is passed to every item; otherwise each item picks its own height and
        // the tallest one sets the view's height.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        int maxHeight = 0;
        mStarts = new int[count + 1];
        for (int i = 0; i < count; i++) {
            View child = obtainView(i);
            LayoutParams lp = child.getLayoutParams();
            int widthSpec = lp != null && lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, childHeightSpec);
            // Each start is the previous start plus the item's width: widths 100, 150 and 80 give
            // starts 0, 100, 250 and 330, the last being the full row width.
            mStarts[i + 1] = mStarts[i] + child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            mRecycled.add(child);
        }
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every current child is recycled and removed, so the visible set is rebuilt on every
        // layout.
        for (int i = 0; i < getChildCount(); i++) {
            mRecycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        mFirstLaidOut = -1;
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            mDataChanged = false;
            mScrollX = Math.min(mScrollX, maxScroll());
        }
        int visible = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i + 1 < mStarts.length; i++) {
            // With those starts, mScrollX 120 and 200 pixels visible, item 0 ends at 100 and is
            // skipped, and items 1 and 2 are laid out.
            if (mStarts[i + 1] <= mScrollX || mStarts[i] >= mScrollX + visible) {
                continue;
            }
            if (mFirstLaidOut < 0) {
                mFirstLaidOut = i;
            }
            View child = obtainView(i);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
            int width = mStarts[i + 1] - mStarts[i];
            // The child is re-measured exactly at its recorded width, since a recycled view may
            // last have been measured for another item.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            int childLeft = getPaddingLeft() + mStarts[i] - mScrollX;
            child.layout(childLeft, getPaddingTop(), childLeft + width, getPaddingTop() + height);
        }
        while (mRecycled.size() > 8) {
            mRecycled.remove(mRecycled.size() - 1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector handles scrolling, flinging and taps; the parent class gets the event only
        // if the detector did not use it.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
