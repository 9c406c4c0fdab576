/*
 * Looks up VipGuideActivity's list view in a root view and assigns it to the activity's field. The
 * field is cleared again on unbind.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

/** Binds VipGuideActivity's list. */
public class VipGuideActivity_ViewBinding implements Unbinder {
  private VipGuideActivity target;

  @UiThread
  public VipGuideActivity_ViewBinding(VipGuideActivity target) {
    // When no view is given, the activity's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipGuideActivity_ViewBinding(VipGuideActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGuideActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
