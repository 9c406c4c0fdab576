/*
 * onMeasure and onLayout walk the visible children with the same wrap rule: a child starts a new
 * row when the row already holds something and the child plus its margins would pass the inner
 * width. Because the rule is shared, the measured height matches the rows actually placed. GONE
 * children take no room. The layout-param overrides give every child MarginLayoutParams, which
 * both passes cast to.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when one does not fit, with child
 * margins honoured. With setLastViewAlignRight(true) the last child (the "clear all" chip) is put
 * against the right edge of its row. Children are the removable filter chips of the resource
 * lists.
 */
public class CanDelFlowLayout extends ViewGroup {

    private boolean mLastViewAlignRight;

    public CanDelFlowLayout(Context context) {
        super(context);
    }

    public CanDelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanDelFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLastViewAlignRight(boolean lastViewAlignRight) {
        mLastViewAlignRight = lastViewAlignRight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit nothing ever wraps, and all children share one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test lets a child wider than the whole row sit alone on it,
            // instead of leaving an empty row above it.
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        // For right alignment the view claims the full inner width under a limit, so the last chip
        // has an edge to line up with; without this, wrap_content would shrink to the widest row.
        if (mLastViewAlignRight && maxWidth != Integer.MAX_VALUE) {
            usedWidth = available;
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // last is the last index, visible or not; when that child is GONE, no visible child gets
        // the right alignment.
        int last = getChildCount() - 1;
        for (int i = 0; i <= last; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Same rule as onMeasure: x beyond the left padding means the row already holds a
            // child.
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (i == last && mLastViewAlignRight) {
                // Only x moves, within the current row: with an inner right edge at 500 and a chip
                // 100 wide including margins, the chip starts at 400.
                x = right - childWidth;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            // The row height includes vertical margins, matching what onMeasure added for the same
            // row.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are copied when the incoming params already have them; otherwise only width and
        // height carry over and the margins start at zero.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
