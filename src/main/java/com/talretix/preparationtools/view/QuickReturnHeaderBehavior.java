/*
 * Slides a scrolling-view child up out of sight once vertical nested scrolling has gone down by
 * more than its height, and back after scrolling up by a third of it. mTotalDyDistance adds up dy
 * in the current direction and restarts at zero when the direction flips, while hide stops either
 * animation from repeating. Scroll distances are only observed and never consumed, and a context
 * that implements the listener is told of each hide and show.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class QuickReturnHeaderBehavior extends AppBarLayout.ScrollingViewBehavior {

    private static final String TAG = QuickReturnHeaderBehavior.class.getName();
    private int childHeight;
    private int mTotalDyDistance;
    private boolean hide = false;

    // 监听隐藏和显示
    QuickReturnHeaderBehaviorListener mListener;

    public QuickReturnHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof QuickReturnHeaderBehaviorListener) {
            this.mListener=(QuickReturnHeaderBehaviorListener)context;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child,
                                       View directTargetChild,
                                       View target,
                                       int axes) {
        childHeight = child.getHeight();
        // Only vertical nested scrolls are followed.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  View child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed) {
        Log.e(TAG, "dy=" + dy+",mTotalDyDistance="+mTotalDyDistance+",child.getHeight()="+child.getHeight());
        // Restarts the count when the sign of dy flips. Example with a 150 px child: scrolling
        // down past a total of 150 hides it, then scrolling up past -50 shows it again.
        if ((dy > 0 && mTotalDyDistance <= 0) || (dy < 0 && mTotalDyDistance >= 0)) {
            mTotalDyDistance = 0;
            Log.e(TAG, "1----if");
        }
        mTotalDyDistance += dy;

        if (!hide && mTotalDyDistance > child.getHeight()) {
            hideView(child);
            hide = true;
            Log.e(TAG, "1----hideView");
        } else if (hide && mTotalDyDistance < -(child.getHeight()/3)){
            showView(child);
            hide = false;
            Log.e(TAG, "1----showView");
        }
    }

    private void hideView(View view) {
        // Translating by the full height lifts the child just out of its resting place; it
        // accelerates out and decelerates on the way back.
        view.animate().translationY(-view.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
        if(null!=mListener){
            mListener.onHide(view);
        }
    }

    private void showView(View view) {
        view.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
        if(null!=mListener){
            mListener.onShow(view);
        }
    }

    public interface QuickReturnHeaderBehaviorListener{
        void onHide(View view);
        void onShow(View view);
    }
}
