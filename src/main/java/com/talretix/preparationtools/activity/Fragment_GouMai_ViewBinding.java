/*
 * Copies four views from the inflated layout into the fields of a Fragment_GouMai instance when
 * constructed, and unbind later nulls those fields. The constructor must run after the layout
 * exists, and unbind may run only once per binding.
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

public class Fragment_GouMai_ViewBinding implements Unbinder {
  private Fragment_GouMai target;

  @UiThread
  public Fragment_GouMai_ViewBinding(Fragment_GouMai target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view is not a
    // ListView; the quoted field name is only used in that error text.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.progressBaring = Utils.findRequiredViewAsType(source, R.id.progressBaring, "field 'progressBaring'", ProgressBar.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_GouMai target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the views makes any second unbind call fail at the check
    // above.
    this.target = null;

    target.listView = null;
    target.mRefreshLayout = null;
    target.progressBaring = null;
    target.ll_empty = null;
  }
}
