package com.talretix.pulltorefresh;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view (getRefreshableView) with a pull-down indicator above it and, in
 * Mode.BOTH, a pull-up indicator below it. Pulling down at the top, or up at the bottom, past
 * the indicator's height and letting go starts a refresh: the indicator stays in view and the
 * listener is told (OnRefreshListener2 tells the two directions apart, OnRefreshListener hears
 * both). The caller ends it with onRefreshComplete. Views written inside this one in a layout go
 * into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** Only pulling down at the top refreshes. */
        PULL_FROM_START,
        /** Pulling down at the top and pulling up at the bottom both refresh. */
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The content moves half as far as the finger. */
    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mIndicatorHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mPullingStart;
    private float mInitialX;
    private float mInitialY;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
        // The indicators sit just outside the visible area; scrolling this layout reveals them.
        setPadding(0, -mIndicatorHeight, 0, -mIndicatorHeight);
        showIndicatorText();
    }

    /** Creates the scrolling view; the layout's attributes are passed on to it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView createIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextSize(14);
        indicator.setTextColor(0xFF999999);
        return indicator;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Shows the top indicator as refreshing and tells the listener, as a pull down would. */
    public final void setRefreshing() {
        setRefreshing(true, true);
    }

    /**
     * Shows the top indicator as refreshing: with doScroll it slides in, otherwise it appears at
     * once. With notify the listener is told as for a pull down; without, the caller loads itself.
     */
    public final void setRefreshing(boolean doScroll, boolean notify) {
        startRefreshing(true, doScroll, notify);
    }

    /** Ends a refresh: the indicator slides away and pulling works again. */
    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            showIndicatorText();
            scrollToY(0, true);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    private void startRefreshing(boolean fromStart, boolean doScroll, boolean notify) {
        mRefreshing = true;
        mPullingStart = fromStart;
        showIndicatorText();
        scrollToY(fromStart ? -mIndicatorHeight : mIndicatorHeight, doScroll);
        if (notify) {
            post(() -> {
                if (mOnRefreshListener2 != null) {
                    if (fromStart) {
                        mOnRefreshListener2.onPullDownToRefresh(this);
                    } else {
                        mOnRefreshListener2.onPullUpToRefresh(this);
                    }
                } else if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(this);
                }
            });
        }
    }

    private void showIndicatorText() {
        boolean release = Math.abs(getScrollY()) >= mIndicatorHeight;
        if (mRefreshing) {
            mHeader.setText("正在刷新...");
            mFooter.setText("正在加载...");
        } else {
            mHeader.setText(release ? "松开刷新" : "下拉刷新");
            mFooter.setText(release ? "松开加载更多" : "上拉加载更多");
        }
    }

    private void scrollToY(int y, boolean smooth) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        if (!smooth) {
            scrollTo(0, y);
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(200);
        mScrollAnimator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        mScrollAnimator.start();
    }

    private boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1);
    }

    /** Starts a drag once the finger has moved far enough up or down from where it went down. */
    private void checkForDrag(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        float dx = ev.getX() - mInitialX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && isReadyForPullStart()) {
            mBeingDragged = true;
            mPullingStart = true;
        } else if (dy < 0 && isReadyForPullEnd()) {
            mBeingDragged = true;
            mPullingStart = false;
        }
        if (mBeingDragged) {
            mInitialY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkForDrag(ev);
                }
                break;
        }
        return mBeingDragged;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkForDrag(ev);
                }
                if (mBeingDragged) {
                    float dy = ev.getY() - mInitialY;
                    int y = mPullingStart ? -Math.round(Math.max(0, dy) / FRICTION)
                            : Math.round(Math.max(0, -dy) / FRICTION);
                    scrollTo(0, y);
                    showIndicatorText();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (Math.abs(getScrollY()) >= mIndicatorHeight) {
                        startRefreshing(mPullingStart, true, true);
                    } else {
                        scrollToY(0, true);
                    }
                }
                return true;
        }
        return false;
    }
}
