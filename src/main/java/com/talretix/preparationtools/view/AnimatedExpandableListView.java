package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups open and close with a short fade of their child rows. A
 * collapse takes effect when its fade ends, so isGroupExpanded still answers true until then.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int DURATION = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        boolean expanded = expandGroup(groupPos);
        // Fades the new rows in once the list has laid them out, just before they are drawn.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                for (View child : visibleChildren(groupPos)) {
                    child.setAlpha(0f);
                    child.animate().alpha(1f).setDuration(DURATION).start();
                }
                return true;
            }
        });
        return expanded;
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        List<View> children = visibleChildren(groupPos);
        if (children.isEmpty()) {
            return collapseGroup(groupPos);
        }
        for (View child : children) {
            child.animate().alpha(0f).setDuration(DURATION).start();
        }
        postDelayed(() -> {
            for (View child : children) {
                child.animate().cancel();
                child.setAlpha(1f);
            }
            collapseGroup(groupPos);
        }, DURATION);
        return true;
    }

    /** The child rows of the group that are on screen now. */
    private List<View> visibleChildren(int groupPos) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                children.add(getChildAt(i));
            }
        }
        return children;
    }
}
