/*
 * The caller's adapter is wrapped so that each row becomes a MenuRow: the caller's view plus a
 * strip of buttons laid out just past the right edge. A negative offset slides both left and
 * reveals the strip. Touch handling runs in three steps. dispatchTouchEvent records the down point
 * and row and closes any other open row. onInterceptTouchEvent takes a horizontal drag away from
 * the children. onTouchEvent moves the row, then snaps it fully open or shut on release.
 * mTouchRow, mOpenRow and the down point carry state between these steps.
 */
package com.talretix.preparationtools.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * ListView whose rows slide left under the finger to reveal the buttons that the
 * SwipeMenuCreator put in their SwipeMenu. A row stays open once dragged past half the menu
 * width; touching another row closes it. A button tap reports the row position and the button
 * index; a listener answer of false closes the row.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Return true to leave the row open after a button tap; returning false closes it, and so does
     * having no listener.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Pixels the finger must travel horizontally before a drag counts as a swipe, taken from the
     * platform's scaled touch slop.
     */
    private final int mTouchSlop;
    /**
     * Down point of the current gesture; every drag distance is measured from here, not from the
     * previous move event.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Set on the first move judged horizontal and cleared on up or cancel; while set, the list's
     * own scrolling and clicks are cancelled.
     */
    private boolean mSwiping;
    /**
     * Row offset when the swipe began, so dragging an already open row continues from -menuWidth
     * instead of jumping back to 0.
     */
    private int mStartOffset;
    /**
     * Row under the down point, or null when the touch hits no row or a view that is not a
     * MenuRow, such as a header.
     */
    private MenuRow mTouchRow;
    /**
     * Row last snapped open; the next touch that lands anywhere other than this row closes it.
     */
    private MenuRow mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        // Passing the list style attribute keeps the platform's default ListView look when no
        // style is given.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The caller's adapter is wrapped, so getAdapter does not return the object passed in
        // here.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The swipe state is reset here, before the list or its children see the down event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            mTouchRow = rowAt(ev.getX(), ev.getY());
            // A touch on any other row, or outside all rows, closes the open row at once, even if
            // it turns into a tap or a scroll.
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.setOffset(0);
                mOpenRow = null;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming a horizontal move takes the gesture away from clickable children inside the
        // row, so onTouchEvent receives the following moves.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: with a touch slop of 16, a move from x 200 to 180 with y unchanged
                // gives dx -20. That exceeds the slop and beats dy 0, so swiping starts.
                if (!mSwiping && isHorizontalDrag(ev)) {
                    mSwiping = true;
                    mStartOffset = mTouchRow.getOffset();
                    // Keeps ancestor views from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A synthetic cancel to ListView's own handler ends any scroll or pressed-row
                    // state, so a swipe never also scrolls the list or clicks the row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // The offset follows the finger from the down point, and setOffset clamps it.
                    // Example: with a menu of 200, an open row (start -200) dragged right by 50
                    // gives -150.
                    mTouchRow.setOffset((int) (mStartOffset + ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Example: with a menu width of 180, offset -100 is below -90, so the row
                    // opens to -180; offset -80 closes to 0. A cancel is treated like a release.
                    if (mTouchRow.getOffset() < -mTouchRow.getMenuWidth() / 2) {
                        mTouchRow.setOffset(-mTouchRow.getMenuWidth());
                        mOpenRow = mTouchRow;
                    } else {
                        mTouchRow.setOffset(0);
                    }
                    return true;
                }
                break;
        }
        // Events outside a swipe keep ListView's normal scrolling and item clicks.
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // There is no swipe when no row is under the finger or its menu is empty. The horizontal
        // distance must also beat both the slop and the vertical distance.
        return mTouchRow != null && mTouchRow.getMenuWidth() > 0
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private MenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition returns an adapter position; subtracting the first visible position
        // turns it into a child index.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /** Hands out the caller's rows wrapped in a MenuRow; everything else goes to the caller's adapter. */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            // Only a new row asks the creator for buttons, so menus are built once per row view,
            // not per position; a recycled row keeps its menu for whatever position it shows.
            if (convertView == null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new MenuRow(mAdapter.getView(position, null, parent), menu);
            } else {
                // A recycled view is cast to MenuRow because this adapter only hands out MenuRows.
                // The row is closed first so a reused view never shows another position's open
                // menu.
                row = (MenuRow) convertView;
                row.setOffset(0);
                // The caller's own previous view is handed back as convertView, so the caller's
                // adapter can still recycle it.
                row.setContent(mAdapter.getView(position, row.mContent, parent));
            }
            // Updated on every bind so a button tap reports the position the row shows now, not
            // the one it was created for.
            row.mPosition = position;
            return row;
        }
    }

    /** One list row: the caller's view, with the menu buttons laid out just past its right edge. */
    private class MenuRow extends ViewGroup {

        private View mContent;
        private final LinearLayout mMenuView;
        private final SwipeMenu mMenu;
        private int mPosition;
        private int mOffset;

        MenuRow(View content, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            mMenu = menu;
            mMenuView = new LinearLayout(getContext());
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setBackground(item.getBackground());
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(v -> {
                    // The index is the button's place in the menu's item list, captured per button
                    // when the row is built.
                    if (mOnMenuItemClickListener == null
                            || !mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index)) {
                        setOffset(0);
                    }
                });
                // Each button gets its item's pixel width and the row's full height, so the strip
                // is exactly getMenuWidth wide.
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(mMenuView);
            // Called last because setContent inserts the content at index 0, ahead of the menu
            // strip that is already added.
            setContent(content);
        }

        void setContent(View content) {
            // If the caller's adapter returned the same view, there is nothing to swap, so a
            // remove and re-add is skipped.
            if (content == mContent) {
                return;
            }
            if (mContent != null) {
                removeView(mContent);
            }
            mContent = content;
            addView(content, 0);
        }

        /**
         * Recomputed from the items on every call; an empty menu gives 0, which blocks swiping for
         * this row.
         */
        int getMenuWidth() {
            int width = 0;
            for (SwipeMenuItem item : mMenu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        int getOffset() {
            return mOffset;
        }

        void setOffset(int offset) {
            // Clamp example with a menu width of 200: -260 becomes -200 and 30 becomes 0. Children
            // are laid out again directly, so the row moves on each move event without a full
            // layout pass.
            mOffset = Math.max(-getMenuWidth(), Math.min(0, offset));
            layoutChildren(getWidth(), getHeight());
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = mContent.getLayoutParams();
            // A fixed positive height in the content's layout params is used exactly; wrap or
            // match parent lets the content measure at its natural height.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = mContent.getMeasuredHeight();
            // The strip is made exactly as tall as the content so the buttons fill the whole row.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            layoutChildren(r - l, b - t);
        }

        private void layoutChildren(int width, int height) {
            // Example with a width of 1080 and an offset of -200: the content spans -200 to 880
            // and the menu spans 880 to 1080, flush with the right side.
            mContent.layout(mOffset, 0, mOffset + width, height);
            mMenuView.layout(width + mOffset, 0, width + mOffset + mMenuView.getMeasuredWidth(), height);
        }
    }
}
