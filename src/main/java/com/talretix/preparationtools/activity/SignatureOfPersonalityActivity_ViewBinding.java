/*
 * Connects the three views of SignatureOfPersonalityActivity to its fields and clears them again.
 * The one-argument constructor searches the window's decor view, and each lookup by id fails if
 * the view is missing or is not the expected type. unbind nulls the fields and may run once per
 * binding.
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

public class SignatureOfPersonalityActivity_ViewBinding implements Unbinder {
  private SignatureOfPersonalityActivity target;

  @UiThread
  public SignatureOfPersonalityActivity_ViewBinding(SignatureOfPersonalityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureOfPersonalityActivity_ViewBinding(SignatureOfPersonalityActivity target,
      View source) {
    this.target = target;

    target.et_editor_data = Utils.findRequiredViewAsType(source, R.id.et_editor_data, "field 'et_editor_data'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_sample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tv_sample'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureOfPersonalityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.et_editor_data = null;
    target.tv_number = null;
    target.tv_sample = null;
  }
}
