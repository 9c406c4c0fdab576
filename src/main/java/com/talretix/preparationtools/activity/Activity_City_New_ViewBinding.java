/*
 * Binds the back button and the list of Activity_City_New into its fields, with the button calling
 * back(). unbind() undoes the binding once.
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

public class Activity_City_New_ViewBinding implements Unbinder {
  private Activity_City_New target;

  private View rlLeftView;

  @UiThread
  public Activity_City_New_ViewBinding(Activity_City_New target) {
    // Uses the activity's decor view as the root, so the IDs are looked up across its whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_City_New_ViewBinding(final Activity_City_New target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'back'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener lets only one call to back() through per burst of taps.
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
    Activity_City_New target = this.target;
    // Clearing the target first makes a repeated unbind() throw rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_left = null;
    target.lv_list = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
