/*
 * Binds the evaluate-analysis screen's views to the activity's fields and clears them again.
 * inject looks up each of the three views by id, casts it to the field's type and stores it on the
 * target, and reset sets those same fields back to null. The back area also gets a click listener
 * that calls the target's onViewClicked.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

public class EvaluateAnalysisActivity$$ViewInjector<T extends com.talretix.preparationtools.activity.EvaluateAnalysisActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the inflated layout; the description
        // string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.rl_back_setting, "field 'mRlBackSetting' and method 'onViewClicked'");
        target.mRlBackSetting = (RelativeLayout) finder.castView(view, R.id.rl_back_setting, "field 'mRlBackSetting'");
        // The debouncing listener drops a click that comes right after another, so one quick
        // double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.onViewClicked();
      }
    });
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'");
        target.mSlidingTabs = (XTabLayout) finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = (ViewPagerWithoutScroll) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    }

    @Override public void reset(T target) {
        target.mRlBackSetting = null;
        target.mSlidingTabs = null;
        target.mViewpager = null;
    }
}
