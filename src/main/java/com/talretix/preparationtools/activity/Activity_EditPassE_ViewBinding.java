/*
 * Wires Activity_EditPassE to its layout. It looks up the description field, both date fields, the
 * counter and the two sample texts, and stores each in the matching activity field. unbind clears
 * these fields and may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.MyEditText;

public class Activity_EditPassE_ViewBinding implements Unbinder {
  private Activity_EditPassE target;

  @UiThread
  public Activity_EditPassE_ViewBinding(Activity_EditPassE target) {
    // With no root given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_EditPassE_ViewBinding(Activity_EditPassE target, View source) {
    this.target = target;

    // The view with id et_content1 is stored in the field et_content and must be a MyEditText.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content1, "field 'et_content'", MyEditText.class);
    target.tv_showDate = Utils.findRequiredViewAsType(source, R.id.tv_showDate, "field 'tv_showDate'", TextView.class);
    target.tv_jieshuData = Utils.findRequiredViewAsType(source, R.id.tv_jieshuData, "field 'tv_jieshuData'", TextView.class);
    target.tv_experience_num = Utils.findRequiredViewAsType(source, R.id.tv_experience_num, "field 'tv_experience_num'", TextView.class);
    target.tv_reference_sample = Utils.findRequiredViewAsType(source, R.id.tv_reference_sample, "field 'tv_reference_sample'", TextView.class);
    target.tv_sample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tv_sample'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_EditPassE target = this.target;
    // Unbinding twice throws, because target is cleared on the first call, and the field clearing
    // below then never runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_showDate = null;
    target.tv_jieshuData = null;
    target.tv_experience_num = null;
    target.tv_reference_sample = null;
    target.tv_sample = null;
  }
}
