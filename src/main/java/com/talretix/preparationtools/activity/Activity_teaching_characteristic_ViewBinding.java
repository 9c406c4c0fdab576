/*
 * Assigns Activity_teaching_characteristic's list, add button and prompt fields from views under a
 * root view and clears them on unbind. Without an explicit root, the window's decor view is
 * searched.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_teaching_characteristic_ViewBinding implements Unbinder {
  private Activity_teaching_characteristic target;

  @UiThread
  public Activity_teaching_characteristic_ViewBinding(Activity_teaching_characteristic target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_teaching_characteristic_ViewBinding(Activity_teaching_characteristic target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the layout lacks the id or the view has
    // another type.
    target.lv_teaching_characteristic = Utils.findRequiredViewAsType(source, R.id.lv_teaching_characteristic, "field 'lv_teaching_characteristic'", ListView.class);
    target.tv_add_characteristic = Utils.findRequiredViewAsType(source, R.id.tv_add_characteristic, "field 'tv_add_characteristic'", TextView.class);
    target.tv_prompting = Utils.findRequiredViewAsType(source, R.id.tv_prompting, "field 'tv_prompting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_teaching_characteristic target = this.target;
    // unbind clears target first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_teaching_characteristic = null;
    target.tv_add_characteristic = null;
    target.tv_prompting = null;
  }
}
