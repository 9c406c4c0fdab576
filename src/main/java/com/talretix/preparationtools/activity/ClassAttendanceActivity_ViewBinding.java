/*
 * Fills the four view fields of ClassAttendanceActivity by looking up their ids in a source view,
 * and sets them back to null in unbind. The one-argument constructor uses the window's decor view
 * as the source.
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

public class ClassAttendanceActivity_ViewBinding implements Unbinder {
  private ClassAttendanceActivity target;

  @UiThread
  public ClassAttendanceActivity_ViewBinding(ClassAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAttendanceActivity_ViewBinding(ClassAttendanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the layout or the view is not of the
    // given type, so the layout has to contain all four ids.
    target.lv_class_attendance = Utils.findRequiredViewAsType(source, R.id.lv_class_attendance, "field 'lv_class_attendance'", RecyclerView.class);
    target.tv_add_class_attendance = Utils.findRequiredViewAsType(source, R.id.tv_add_class_attendance, "field 'tv_add_class_attendance'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAttendanceActivity target = this.target;
    // target is set to null below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_class_attendance = null;
    target.tv_add_class_attendance = null;
    target.tv_no_data = null;
    target.swipeRefreshLayout = null;
  }
}
