/*
 * Pull-to-refresh container that moves by scrolling itself rather than its children. The content
 * fills the layout, while the header is laid out just above it and the footer just below, so a
 * negative scrollY reveals the header and a positive one the footer. Touch handling decides
 * whether a vertical drag starts at the content's top or bottom edge, scrolls by half the finger
 * travel, and on release either springs back to 0 or holds at the indicator height and calls the
 * listener. While a refresh or load runs, all touches pass through to the content until the
 * matching finish call.
 */
package com.talretix.preparationtools.view.pullrefreh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds one scrolling view (its child in the layout) with a refresh indicator above it and a
 * load-more indicator below. Pulling down at the top past the indicator's height and letting go
 * calls OnRefreshListener.onRefresh; pulling up at the bottom calls onLoadMore. The caller ends
 * them with refreshFinish / loadmoreFinish (0 for success), which show the result for a moment
 * and then hide the indicator.
 */
public class PullToRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /** Result code of refreshFinish / loadmoreFinish for success; anything else is a failure. */
    private static final int SUCCEED = 0;

    /**
     * Finger travel is divided by this: 120 px of drag scrolls the layout by 60 px.
     */
    private static final float FRICTION = 2f;
    /**
     * How long the success or failure text stays before the indicator slides away.
     */
    private static final int RESULT_SHOW_MILLIS = 1000;

    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * 60 dp in pixels, e.g. 120 at density 2; it is both the indicators' height and the pull
     * distance that arms a refresh or load.
     */
    private final int mIndicatorHeight;
    private final int mTouchSlop;
    private View mContent;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mBeingDragged;
    /**
     * Direction fixed when the drag starts; later moves can't switch to the other indicator.
     */
    private boolean mPullingDown;
    private float mInitialX;
    private float mInitialY;
    /**
     * Kept so a new settle can cancel a running one.
     */
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        // Sets the initial pull texts; scrollY is 0 here.
        showIndicatorText();
    }

    private static TextView createIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextSize(14);
        indicator.setTextColor(0xFF999999);
        return indicator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The scrolling view must be the first child in XML; the indicators are only added here,
        // after it, so the layout relies on being inflated.
        mContent = getChildAt(0);
        addView(mHeader);
        addView(mFooter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Does nothing unless a refresh is running, so a late or repeated call is ignored.
     */
    public void refreshFinish(int refreshResult) {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeader.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        // The result text stays while the header slides back; the settle to 0 then resets it to
        // the pull text.
        postDelayed(() -> settle(0), RESULT_SHOW_MILLIS);
    }

    public void loadmoreFinish(int refreshResult) {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        mFooter.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        postDelayed(() -> settle(0), RESULT_SHOW_MILLIS);
    }

    private void showIndicatorText() {
        // One release flag serves both indicators, since only one of them can be showing at a
        // time.
        boolean release = Math.abs(getScrollY()) >= mIndicatorHeight;
        // A busy indicator keeps its in-progress text.
        if (!mRefreshing) {
            mHeader.setText(release ? "释放立即刷新" : "下拉刷新");
        }
        if (!mLoading) {
            mFooter.setText(release ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void settle(int y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(200);
        // Animates scrollY from where it is to y over 200 ms.
        mAnimator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        // Only the return to 0 resets the texts, so the in-progress text stays while holding at
        // the indicator height.
        if (y == 0) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showIndicatorText();
                }
            });
        }
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both size and content take the spec's size whatever its mode; the content fills the
        // whole area.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mContent != null) {
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int indicatorSpec = MeasureSpec.makeMeasureSpec(mIndicatorHeight, MeasureSpec.EXACTLY);
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), indicatorSpec);
        mFooter.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), indicatorSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(0, 0, width, height);
        }
        // Header sits in the strip from -height to 0 and the footer just past the bottom, hidden
        // until scrolled into view.
        mHeader.layout(0, -mIndicatorHeight, width, 0);
        mFooter.layout(0, height, width, height + mIndicatorHeight);
    }

    /** Starts a drag once the finger has moved far enough up or down with the content at that end. */
    private void checkForDrag(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        // Needs movement past the touch slop and more vertical than horizontal, so sideways swipes
        // stay with the content.
        if (mContent == null || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mInitialX)) {
            return;
        }
        // Down only when the content can't scroll further toward its top; up only when it can't
        // scroll further toward its bottom.
        if (dy > 0 && !mContent.canScrollVertically(-1)) {
            mBeingDragged = true;
            mPullingDown = true;
        } else if (dy < 0 && !mContent.canScrollVertically(1)) {
            mBeingDragged = true;
            mPullingDown = false;
        }
        if (mBeingDragged) {
            // Resetting the start point measures the pull from here, so the layout doesn't jump by
            // the slop; the parent is asked not to take the gesture.
            mInitialY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While busy, nothing is intercepted and the content gets every touch.
        if (mRefreshing || mLoading) {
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
        // Once dragging, later events come to onTouchEvent.
        return mBeingDragged;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mBeingDragged = false;
                // Claims the gesture when no child took the down event, so moves still arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkForDrag(ev);
                }
                if (mBeingDragged) {
                    float dy = (ev.getY() - mInitialY) / FRICTION;
                    // At density 2, a finger 300 px below the start gives dy 150 and scrollY -150,
                    // past 120, so the text says release. Moving back above the start clamps to 0
                    // rather than revealing the footer.
                    scrollTo(0, mPullingDown ? -Math.round(Math.max(0, dy)) : Math.round(Math.max(0, -dy)));
                    showIndicatorText();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // Released short of the indicator height: spring back with no callback.
                    if (Math.abs(getScrollY()) < mIndicatorHeight) {
                        settle(0);
                    } else if (mPullingDown) {
                        // The busy flag is set before the listener runs, so touches are ignored
                        // until refreshFinish.
                        mRefreshing = true;
                        mHeader.setText("正在刷新...");
                        settle(-mIndicatorHeight);
                        if (mListener != null) {
                            mListener.onRefresh(this);
                        }
                    } else {
                        mLoading = true;
                        mFooter.setText("正在加载...");
                        settle(mIndicatorHeight);
                        if (mListener != null) {
                            mListener.onLoadMore(this);
                        }
                    }
                }
                return true;
        }
        return false;
    }
}
