/*
 * Binds the list, progress bar and empty-state layout of ActivityResourceDetail_Fragment_2 from a
 * root view the caller supplies, and clears them in unbind. Each view is required, so a missing id
 * or mismatched type throws while binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class ActivityResourceDetail_Fragment_2_ViewBinding implements Unbinder {
  private ActivityResourceDetail_Fragment_2 target;

  @UiThread
  public ActivityResourceDetail_Fragment_2_ViewBinding(ActivityResourceDetail_Fragment_2 target,
      View source) {
    this.target = target;

    // The view with this id must be a RecyclerView, or the typed lookup throws.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityResourceDetail_Fragment_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into IllegalStateException.
    this.target = null;

    target.lv_list = null;
    target.progressBar = null;
    target.ll_no_data = null;
  }
}
