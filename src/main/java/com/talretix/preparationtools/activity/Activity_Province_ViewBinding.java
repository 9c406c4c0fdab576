/*
 * Binds five view fields of Activity_Province (rl_left, tv_baiduPosition, tv_ziliaoPosition,
 * tv_center and lv_list) to the views with the same ids. Clicks on rl_left go to the activity's
 * back method through a debouncing listener. unbind nulls the fields and removes that listener,
 * and it can run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ScrollViewWithListView;

public class Activity_Province_ViewBinding implements Unbinder {
  private Activity_Province target;

  private View rlLeftView;

  @UiThread
  public Activity_Province_ViewBinding(Activity_Province target) {
    // Uses the activity's window decor view as the root for every lookup, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Province_ViewBinding(final Activity_Province target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming rl_left if the id is absent, and the typed lookups below behave
    // the same way.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'back'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.tv_baiduPosition = Utils.findRequiredViewAsType(source, R.id.tv_baiduPosition, "field 'tv_baiduPosition'", TextView.class);
    target.tv_ziliaoPosition = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoPosition, "field 'tv_ziliaoPosition'", TextView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ScrollViewWithListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Province target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_left = null;
    target.tv_baiduPosition = null;
    target.tv_ziliaoPosition = null;
    target.tv_center = null;
    target.lv_list = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
