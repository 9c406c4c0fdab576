/*
 * Binds the view that SelectedStudentActivity uses. The one-argument constructor uses the window's
 * decor view as the source; the other looks up lv_selected_student and assigns it to the activity
 * field, and Utils throws if the view is missing or is not a ListView. unbind clears both the
 * target and the field, and a second call throws IllegalStateException.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class SelectedStudentActivity_ViewBinding implements Unbinder {
  private SelectedStudentActivity target;

  @UiThread
  public SelectedStudentActivity_ViewBinding(SelectedStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedStudentActivity_ViewBinding(SelectedStudentActivity target, View source) {
    this.target = target;

    target.lv_selected_student = Utils.findRequiredViewAsType(source, R.id.lv_selected_student, "field 'lv_selected_student'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_selected_student = null;
  }
}
