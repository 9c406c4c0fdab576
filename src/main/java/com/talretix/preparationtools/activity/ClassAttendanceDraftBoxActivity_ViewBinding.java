/*
 * Connects the draft box activity's list, add button, empty-state text and refresh layout to their
 * fields, and releases them on unbind, per ButterKnife's Unbinder interface. Each lookup in the
 * two-argument constructor throws when the id is absent or the view has another type, so the
 * layout must contain all four. The one-argument form searches under the window's decor view,
 * which requires setContentView to have run first.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class ClassAttendanceDraftBoxActivity_ViewBinding implements Unbinder {
  private ClassAttendanceDraftBoxActivity target;

  @UiThread
  public ClassAttendanceDraftBoxActivity_ViewBinding(ClassAttendanceDraftBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAttendanceDraftBoxActivity_ViewBinding(ClassAttendanceDraftBoxActivity target,
      View source) {
    this.target = target;

    target.lv_class_attendance = Utils.findRequiredViewAsType(source, R.id.lv_class_attendance, "field 'lv_class_attendance'", RecyclerView.class);
    target.tv_add_class_attendance = Utils.findRequiredViewAsType(source, R.id.tv_add_class_attendance, "field 'tv_add_class_attendance'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAttendanceDraftBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above reject a repeated unbind.
    this.target = null;

    target.lv_class_attendance = null;
    target.tv_add_class_attendance = null;
    target.tv_no_data = null;
    target.swipeRefreshLayout = null;
  }
}
