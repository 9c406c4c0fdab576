/*
 * Assigns Activity_Remark's two annotated view fields from its layout when bound and sets them
 * back to null in unbind; no click handlers are attached.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CleanableEditText;

public class Activity_Remark_ViewBinding implements Unbinder {
  private Activity_Remark target;

  @UiThread
  public Activity_Remark_ViewBinding(Activity_Remark target) {
    // The activity's decor view is the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Remark_ViewBinding(Activity_Remark target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view has a different type.
    target.activity_remark = Utils.findRequiredViewAsType(source, R.id.activity_remark, "field 'activity_remark'", LinearLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", CleanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Remark target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_remark = null;
    target.et_remark = null;
  }
}
