/*
 * Binds the ListView and RefreshLayout fields of FragmentFirstSearch to views found by id in the
 * inflated layout. unbind clears those fields again, and a second unbind throws
 * IllegalStateException.
 */
package com.talretix.preparationtools.fragment.childfragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.RefreshLayout;

public class FragmentFirstSearch_ViewBinding implements Unbinder {
  private FragmentFirstSearch target;

  @UiThread
  public FragmentFirstSearch_ViewBinding(FragmentFirstSearch target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted name is used in that error.
    target.lv_markeresource = Utils.findRequiredViewAsType(source, R.id.lv_markeresource, "field 'lv_markeresource'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFirstSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind hits the check above.
    this.target = null;

    target.lv_markeresource = null;
    target.mRefreshLayout = null;
  }
}
