/*
 * Looks up the EditText and the counter TextView of EditorPersonalDataActivity by id, assigns them
 * to its bound fields, and nulls them on unbind. The lookup goes through the decor view, so
 * setContentView must have run first. A missing or wrongly typed id raises an exception that names
 * the field.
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

public class EditorPersonalDataActivity_ViewBinding implements Unbinder {

  private EditorPersonalDataActivity target;

  @UiThread
  public EditorPersonalDataActivity_ViewBinding(EditorPersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorPersonalDataActivity_ViewBinding(EditorPersonalDataActivity target, View source) {
    this.target = target;

    target.et_editor_data = Utils.findRequiredViewAsType(source, R.id.et_editor_data, "field 'et_editor_data'", EditText.class);
    target.tv_num_word = Utils.findRequiredViewAsType(source, R.id.tv_num_word, "field 'tv_num_word'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorPersonalDataActivity target = this.target;
    // Only one unbind is allowed; because the target is already cleared, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_editor_data = null;
    target.tv_num_word = null;
  }
}
