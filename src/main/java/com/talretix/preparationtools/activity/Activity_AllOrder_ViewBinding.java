/*
 * Binds the viewpager and slidingTabLayout fields of an Activity_AllOrder to views found by id. It
 * fails if either view is missing or has the wrong type. unbind nulls both fields and may succeed
 * only once per binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talretix.preparationtools.R;

public class Activity_AllOrder_ViewBinding implements Unbinder {
  private Activity_AllOrder target;

  @UiThread
  public Activity_AllOrder_ViewBinding(Activity_AllOrder target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_AllOrder_ViewBinding(Activity_AllOrder target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_AllOrder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.slidingTabLayout = null;
  }
}
