/*
 * Fills eleven view fields of AddClassAttendanceActivity by id from a root view and sets the same
 * eleven to null on unbind. The one-argument constructor passes the window's decor view as that
 * root, so the content view must already be set before binding. Each field assigned in the
 * constructor has a matching null assignment in unbind, so a new field needs both lines.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class AddClassAttendanceActivity_ViewBinding implements Unbinder {
  private AddClassAttendanceActivity target;

  @UiThread
  public AddClassAttendanceActivity_ViewBinding(AddClassAttendanceActivity target) {
    // Uses the decor view so lookups cover every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClassAttendanceActivity_ViewBinding(AddClassAttendanceActivity target, View source) {
    this.target = target;

    // All lookups are required: if any id is missing or its view isn't the declared type, the
    // constructor throws and the fields after it stay unassigned.
    target.rl_add_class_attendance_title = Utils.findRequiredViewAsType(source, R.id.rl_add_class_attendance_title, "field 'rl_add_class_attendance_title'", RelativeLayout.class);
    target.rl_add_class_attendance_select_student = Utils.findRequiredViewAsType(source, R.id.rl_add_class_attendance_select_student, "field 'rl_add_class_attendance_select_student'", RelativeLayout.class);
    target.tv_selected_student = Utils.findRequiredViewAsType(source, R.id.tv_selected_student, "field 'tv_selected_student'", TextView.class);
    // et_today_lecture is cast to EditText and recycler_pic to RecyclerView, so the layout must
    // use those widget types for these ids.
    target.et_today_lecture = Utils.findRequiredViewAsType(source, R.id.et_today_lecture, "field 'et_today_lecture'", EditText.class);
    target.iv_upload_pic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'iv_upload_pic'", ImageView.class);
    target.recycler_pic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recycler_pic'", RecyclerView.class);
    target.tv_add_class_attendance_title = Utils.findRequiredViewAsType(source, R.id.tv_add_class_attendance_title, "field 'tv_add_class_attendance_title'", TextView.class);
    target.tv_add_class_attendance_content = Utils.findRequiredViewAsType(source, R.id.tv_add_class_attendance_content, "field 'tv_add_class_attendance_content'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_selected_student_fen = Utils.findRequiredViewAsType(source, R.id.tv_selected_student_fen, "field 'tv_selected_student_fen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClassAttendanceActivity target = this.target;
    // Guards against a second unbind, which throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbind has run.
    target.rl_add_class_attendance_title = null;
    target.rl_add_class_attendance_select_student = null;
    target.tv_selected_student = null;
    target.et_today_lecture = null;
    target.iv_upload_pic = null;
    target.recycler_pic = null;
    target.tv_add_class_attendance_title = null;
    target.tv_add_class_attendance_content = null;
    target.tv_publish = null;
    target.tv_title = null;
    target.tv_selected_student_fen = null;
  }
}
