/*
 * Connects the four views of the class attendance detail screen to the activity's fields and later
 * releases them, as ButterKnife's Unbinder requires. The one-argument constructor searches from
 * the activity window's decor view, so it only works after the content view is set. Each lookup
 * throws if its id is missing or the view has another type.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class ClassAttendanceDetailActivity_ViewBinding implements Unbinder {
  private ClassAttendanceDetailActivity target;

  @UiThread
  public ClassAttendanceDetailActivity_ViewBinding(ClassAttendanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAttendanceDetailActivity_ViewBinding(ClassAttendanceDetailActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAttendanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.recycler_view = null;
  }
}
