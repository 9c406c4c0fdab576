/*
 * Fills EditorMomentsActivity's three annotated view fields with views looked up by id under a
 * root view, and clears them again on unbind. findRequiredViewAsType fails during construction if
 * a view is missing or has the wrong type. unbind works once and throws IllegalStateException on a
 * second call.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class EditorMomentsActivity_ViewBinding implements Unbinder {
  private EditorMomentsActivity target;

  @UiThread
  public EditorMomentsActivity_ViewBinding(EditorMomentsActivity target) {
    // The single-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorMomentsActivity_ViewBinding(EditorMomentsActivity target, View source) {
    this.target = target;

    target.et_editor_data = Utils.findRequiredViewAsType(source, R.id.et_editor_data, "field 'et_editor_data'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.recycler_view_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorMomentsActivity target = this.target;
    // Clearing target before the fields is what makes a repeated unbind throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_editor_data = null;
    target.tv_number = null;
    target.recycler_view_pic = null;
  }
}
