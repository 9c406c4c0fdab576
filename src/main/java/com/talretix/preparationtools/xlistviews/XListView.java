/*
 * Grows a clipping header row by a fraction of each finger move while the list sits at its top,
 * and pads the footer row's bottom while the list sits at its end, both inside onTouchEvent. On
 * release, a header pulled past the indicator's height, or a footer pulled past 50 dp, starts a
 * refresh or a load. mPullRefreshing and mPullLoading block a second start until stopRefresh or
 * stopLoadMore clears them, and a ValueAnimator slides the header back. The labels follow the same
 * state through showHeaderText and setFooterPull.
 */
package com.talretix.preparationtools.xlistviews;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more. It always has one header row (the refresh
 * indicator), so item positions start at 1. Pulling down at the top past the indicator's height
 * calls IXListViewListener.onRefresh; pulling up at the end, or tapping the "查看更多" footer, calls
 * onLoadMore while load-more is enabled. stopRefresh and stopLoadMore end them.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The indicators move at 1/1.8 of the finger's travel. */
    private static final float OFFSET_RADIO = 1.8f;

    private final FrameLayout mHeaderView;
    private final FrameLayout mHeaderContent;
    private final TextView mHeaderText;
    /**
     * Both the refresh threshold and the height the header rests at during a refresh, for example
     * 120 px at density 2.
     */
    private final int mHeaderContentHeight;
    private final FrameLayout mFooterView;
    private final TextView mFooterText;
    /**
     * Footer pull needed to load on release: 50 dp, for example 100 px at density 2.
     */
    private final int mPullLoadDelta;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * Makes sure the footer row is added only once, whatever the number of setAdapter calls.
     */
    private boolean mFooterAdded;
    /**
     * -1 means no gesture is being tracked; onTouchEvent then takes the first event's position, so
     * that event's delta is 0.
     */
    private float mLastY = -1;
    /**
     * Current height of mHeaderContent in pixels; 0 means the header is closed.
     */
    private int mHeaderHeight;
    /**
     * Bottom padding currently added under the footer text; it is always 0 or more.
     */
    private int mFooterPull;
    private ValueAnimator mHeaderAnimator;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHeaderContentHeight = (int) (60 * density);
        mPullLoadDelta = (int) (50 * density);

        // A ListView measures a header row of height 0 as unspecified, so the row wraps a container
        // whose fixed height (0 until pulled) clips the indicator.
        mHeaderView = new FrameLayout(context);
        // The label is pinned to the bottom at full indicator height, so a header that is only
        // partly open shows the label's lower part.
        mHeaderContent = new FrameLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setTextColor(0xFF999999);
        mHeaderContent.addView(mHeaderText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, mHeaderContentHeight, Gravity.BOTTOM));
        // Starts at height 0, so the header row takes no space until the user pulls.
        mHeaderView.addView(mHeaderContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // isSelectable false keeps the header row from being selected or clicked as an item, but
        // it still counts as position 0.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new FrameLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setTextColor(0xFF999999);
        int pad = (int) (12 * density);
        mFooterText.setPadding(0, pad, 0, pad);
        // Tapping the footer label takes the same path as a pull-up, including the checks for
        // load-more being enabled and not already loading.
        mFooterText.setOnClickListener(v -> startLoadMore());
        mFooterView.addView(mFooterText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showHeaderText();
        // Load-more starts off: the footer label is GONE until setPullLoadEnable(true).
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, as ListView wants.
        if (!mFooterAdded) {
            // Set before the call so that a later adapter swap does not add a second footer row.
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE rather than GONE keeps the label's space inside the header; onTouchEvent also
        // stops opening the header once the flag is false.
        mHeaderText.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Turning load-more back on also clears an unfinished load, so the footer can start
            // another one without a stopLoadMore call.
            mPullLoading = false;
            mFooterText.setVisibility(VISIBLE);
            mFooterText.setText("查看更多");
        } else {
            mFooterText.setVisibility(GONE);
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // The flag is cleared before the reset, so the animation runs to 0 instead of to the
            // indicator's height.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterText.setText("查看更多");
        }
    }

    private void startLoadMore() {
        // Returns without calling onLoadMore when load-more is off or a load is already running;
        // only stopLoadMore or setPullLoadEnable(true) clears mPullLoading.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterText.setText("加载中...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        // Clamping at 0 lets an upward move close the header completely, but never to a negative
        // height.
        mHeaderHeight = Math.max(0, height);
        mHeaderContent.getLayoutParams().height = mHeaderHeight;
        mHeaderContent.requestLayout();
        // The label is refreshed on every height change, so it switches to the release text as
        // soon as the header passes the threshold.
        showHeaderText();
    }

    private void showHeaderText() {
        if (mPullRefreshing) {
            mHeaderText.setText("正在刷新...");
        } else {
            // The release text appears only once the height is strictly greater than the
            // indicator's; at exactly 120 px (density 2) it still reads "下拉刷新".
            mHeaderText.setText(mHeaderHeight > mHeaderContentHeight ? "松开刷新" : "下拉刷新");
        }
    }

    /** Slides the header back: to the indicator's height while refreshing, else out of sight. */
    private void resetHeaderHeight() {
        // Cancelling the running animator keeps two animations from writing the height in turns.
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        // A header released while refreshing settles at the indicator's height so "正在刷新..." stays
        // readable; otherwise it closes to 0.
        int target = mPullRefreshing ? mHeaderContentHeight : 0;
        mHeaderAnimator = ValueAnimator.ofInt(mHeaderHeight, target);
        mHeaderAnimator.setDuration(250);
        // Each animation frame goes through setHeaderHeight, which keeps mHeaderHeight, the layout
        // and the label in step.
        mHeaderAnimator.addUpdateListener(a -> setHeaderHeight((Integer) a.getAnimatedValue()));
        mHeaderAnimator.start();
    }

    private void setFooterPull(int pull) {
        mFooterPull = Math.max(0, pull);
        // The padding sits under the footer text, so the label stays at the top of a footer row
        // that grows taller as the pull goes on.
        mFooterView.setPadding(0, 0, 0, mFooterPull);
        if (!mPullLoading) {
            // The pull texts are not set during a load, so "加载中..." stays in place while the list
            // is dragged.
            mFooterText.setText(mFooterPull > mPullLoadDelta ? "松开载入更多" : "查看更多");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Position 0 is the header row, so this case applies only at the very top. An open
                // header takes every move, including upward ones that shrink it; a closed header
                // opens only on a downward move.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderHeight > 0 || deltaY > 0)) {
                    // Example: a 90 px move downward adds (int)(90 / 1.8) = 50 px, so a 120 px
                    // threshold needs about 217 px of finger travel.
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / OFFSET_RADIO));
                    // Pins the list to its top row while the header grows, and the early return
                    // keeps the ListView from also scrolling.
                    setSelection(0);
                    return true;
                }
                // getCount includes the header and footer rows, so getCount() - 1 is the footer.
                // canScrollVertically(1) being false means the footer is fully on screen. A
                // negative deltaY is an upward move.
                if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterPull > 0 || deltaY < 0) && !canScrollVertically(1)) {
                    // Subtracting the scaled delta makes an upward move (negative deltaY) add
                    // padding: a 90 px move upward adds 50 px.
                    setFooterPull(mFooterPull - (int) (deltaY / OFFSET_RADIO));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the tracker so the next gesture starts from its own first position.
                mLastY = -1;
                if (mHeaderHeight > 0) {
                    // The refresh is marked before the header animates back, which is what makes
                    // resetHeaderHeight stop at the indicator's height instead of 0.
                    if (mEnablePullRefresh && !mPullRefreshing && mHeaderHeight > mHeaderContentHeight) {
                        mPullRefreshing = true;
                        showHeaderText();
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (mFooterPull > 0) {
                    // The decision is taken before setFooterPull(0) wipes mFooterPull; a pull of
                    // 120 px against a 100 px threshold loads, and one of 100 px does not.
                    boolean load = mFooterPull > mPullLoadDelta;
                    setFooterPull(0);
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
        // Moves that did not change the header or footer, and every DOWN, UP and CANCEL, also
        // reach the ListView, so taps and ordinary scrolling keep working.
        return super.onTouchEvent(ev);
    }
}
