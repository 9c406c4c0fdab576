/*
 * Binds and releases the four views that Fragment_AllOrder uses for its list, refresh container,
 * progress bar and empty state. The constructor looks each one up by id in the source view and
 * assigns it to the fragment's field. unbind nulls those fields and drops the fragment reference.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.RefreshLayout;

public class Fragment_AllOrder_ViewBinding implements Unbinder {
  private Fragment_AllOrder target;

  @UiThread
  public Fragment_AllOrder_ViewBinding(Fragment_AllOrder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name appears in
    // that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.progressBaring = Utils.findRequiredViewAsType(source, R.id.progressBaring, "field 'progressBaring'", ProgressBar.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_AllOrder target = this.target;
    // A second unbind call throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mRefreshLayout = null;
    target.progressBaring = null;
    target.ll_empty = null;
  }
}
