/*
 * Connects ActivityBrowseRecord to its layout in the ButterKnife style. The constructor finds each
 * required view by id under the given root, stores it in the activity's fields, and routes rl_back
 * clicks to back() through a debouncing listener. unbind clears those fields and removes that
 * listener.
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
import com.talretix.pulltorefresh.PullToRefreshListView;

public class ActivityBrowseRecord_ViewBinding implements Unbinder {
  private ActivityBrowseRecord target;

  private View rlBackView;

  @UiThread
  public ActivityBrowseRecord_ViewBinding(ActivityBrowseRecord target) {
    // With no root given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBrowseRecord_ViewBinding(final ActivityBrowseRecord target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method to report if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", TextView.class);
    target.btn_center = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBrowseRecord target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.btn_right = null;
    target.btn_center = null;
    target.lv_list = null;

    // The stored view reference lets the click listener be removed after the field on the activity
    // has been cleared.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
