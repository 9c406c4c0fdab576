/*
 * Fills ViewPagerActivity's five @BindView fields by finding each id under a root view and casting
 * it to the field's type, which ButterKnife.bind(this) triggers. unbind sets the same fields back
 * to null and may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in ViewPagerActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is of another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ll_Top_Back = Utils.findRequiredViewAsType(source, R.id.ll_Top_Back, "field 'll_Top_Back'", LinearLayout.class);
    target.tv_select_pic = Utils.findRequiredViewAsType(source, R.id.tv_select_pic, "field 'tv_select_pic'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.ll_Top_Event = Utils.findRequiredViewAsType(source, R.id.ll_Top_Event, "field 'll_Top_Event'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerActivity target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ll_Top_Back = null;
    target.tv_select_pic = null;
    target.rl_bottom = null;
    target.ll_Top_Event = null;
  }
}
