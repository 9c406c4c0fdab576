// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, a UI widget library that
// is not served): a FrameLayout around its content that refreshes when the content is pulled down from its top
// (further than 60dp) or when autoRefresh is called. While refreshing, the header (made by the default creator)
// shows over the top of the content; the refresh listener is called from the main thread's queue, and
// finishRefresh hides the header again. Load-more is only stored as a setting: this app never listens for it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private int[] primaryColors;
    private boolean enableLoadMore;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeader();
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        // The footer is only stored and coloured here and is never added as a child view, unlike
        // the library, which adds the footer's view to the layout when it is set.
        refreshFooter = footer;
        if (primaryColors != null) {
            footer.setPrimaryColors(primaryColors);
        }
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        primaryColors = colors;
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
        if (refreshFooter != null) {
            refreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    /** Starts a refresh unless one is running; returns whether it started. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        ensureHeader();
        refreshing = true;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
        }
        handler.post(() -> {
            if (refreshing && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (refreshing && refreshHeader != null) {
            // The header is hidden at once, with no delay or animation, unlike the library, which
            // keeps the finished header in view for a moment and then scrolls it back out of
            // sight.
            refreshHeader.onFinish(this, success);
            refreshHeader.getView().setVisibility(GONE);
        }
        refreshing = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && content != null) {
                    content.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (content != null) {
                    float pulled = content.getTranslationY();
                    content.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                        autoRefresh();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void ensureHeader() {
        if (refreshHeader != null || sHeaderCreator == null) {
            return;
        }
        refreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
        if (primaryColors != null) {
            refreshHeader.setPrimaryColors(primaryColors);
        }
        View v = refreshHeader.getView();
        v.setVisibility(refreshing ? VISIBLE : GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (refreshHeader == null || child != refreshHeader.getView()) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanScrollUp() {
        View content = content();
        return content != null && content.canScrollVertically(-1);
    }
}
