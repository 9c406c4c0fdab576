/*
 * Wires Activity_District to its layout. It looks up the back button and the list, stores them in
 * the activity's fields, and routes back-button clicks to back(). unbind reverses all of this and
 * may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_District_ViewBinding implements Unbinder {
  private Activity_District target;

  private View rlLeftView;

  @UiThread
  public Activity_District_ViewBinding(Activity_District target) {
    // Without an explicit root, the views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_District_ViewBinding(final Activity_District target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'back'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    // The button is kept in a field so that unbind can detach its click listener later.
    rlLeftView = view;
    // Clicks on the back button reach target.back() through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_District target = this.target;
    // A second unbind throws instead of running again, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_left = null;
    target.lv_list = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
