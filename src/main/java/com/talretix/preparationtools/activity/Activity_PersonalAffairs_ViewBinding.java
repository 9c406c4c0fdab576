/*
 * Generated ButterKnife binding that assigns the activity's lv_list, progressBar and tv_empty
 * fields from a view tree and clears them again in unbind.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.pulltorefresh.PullToRefreshListView;

public class Activity_PersonalAffairs_ViewBinding implements Unbinder {
  private Activity_PersonalAffairs target;

  @UiThread
  public Activity_PersonalAffairs_ViewBinding(Activity_PersonalAffairs target) {
    // Binds against the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PersonalAffairs_ViewBinding(Activity_PersonalAffairs target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_PersonalAffairs target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.progressBar = null;
    target.tv_empty = null;
  }
}
