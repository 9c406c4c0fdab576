/*
 * Connects the three views that EditorPersonalCenterActivity declares with @BindView to their
 * layout ids, and clears them again on unbind. The one-argument constructor searches the
 * activity's decor view, so the content view must already be set. findRequiredViewAsType throws
 * when an id is missing or the view has the wrong type, and the message names the field.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class EditorPersonalCenterActivity_ViewBinding implements Unbinder {

  private EditorPersonalCenterActivity target;

  @UiThread
  public EditorPersonalCenterActivity_ViewBinding(EditorPersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorPersonalCenterActivity_ViewBinding(EditorPersonalCenterActivity target, View source) {
    this.target = target;

    target.et_editor_data = Utils.findRequiredViewAsType(source, R.id.et_editor_data, "field 'et_editor_data'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_sample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tv_sample'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorPersonalCenterActivity target = this.target;
    // unbind works only once: the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_editor_data = null;
    target.tv_number = null;
    target.tv_sample = null;
  }
}
