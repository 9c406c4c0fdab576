/*
 * Assigns the single bound EditText of EducationAgeActivity from the layout and clears it on
 * unbind. The one-argument constructor searches the decor view, so it works only once the content
 * view is set. A missing id throws.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class EducationAgeActivity_ViewBinding implements Unbinder {

  private EducationAgeActivity target;

  @UiThread
  public EducationAgeActivity_ViewBinding(EducationAgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationAgeActivity_ViewBinding(EducationAgeActivity target, View source) {
    this.target = target;

    target.et_editor_data = Utils.findRequiredViewAsType(source, R.id.et_editor_data, "field 'et_editor_data'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationAgeActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_editor_data = null;
  }
}
