/*
 * Binds the list, the refresh container and the progress bar of Activity_ZhuTi_Search into its
 * fields from the given root view. unbind nulls those fields and throws if it is called a second
 * time. The activity's other views are looked up in its own findViews, not here.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.RefreshLayout;

public class Activity_ZhuTi_Search_ViewBinding implements Unbinder {
  private Activity_ZhuTi_Search target;

  @UiThread
  public Activity_ZhuTi_Search_ViewBinding(Activity_ZhuTi_Search target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ZhuTi_Search_ViewBinding(Activity_ZhuTi_Search target, View source) {
    // Kept until unbind, where a null value marks the bindings as already cleared.
    this.target = target;

    target.lv_markeresource = Utils.findRequiredViewAsType(source, R.id.lv_markeresource, "field 'lv_markeresource'", ListView.class);
    // The field name differs from its id: the view with id swipe_container is bound to
    // mRefreshLayout and must be a RefreshLayout, or the lookup throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ZhuTi_Search target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the old views; any later use of them in the activity will see
    // null.
    target.lv_markeresource = null;
    target.mRefreshLayout = null;
    target.progressBar = null;
  }
}
