/*
 * Binds TiaoKePlaceActivity's tv_original_classroom and lv_classroom fields to the views with
 * those ids, and clears both on unbind.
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

public class TiaoKePlaceActivity_ViewBinding implements Unbinder {
  private TiaoKePlaceActivity target;

  @UiThread
  public TiaoKePlaceActivity_ViewBinding(TiaoKePlaceActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must come first, as
    // TiaoKePlaceActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiaoKePlaceActivity_ViewBinding(TiaoKePlaceActivity target, View source) {
    this.target = target;

    target.tv_original_classroom = Utils.findRequiredViewAsType(source, R.id.tv_original_classroom, "field 'tv_original_classroom'", TextView.class);
    target.lv_classroom = Utils.findRequiredViewAsType(source, R.id.lv_classroom, "field 'lv_classroom'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiaoKePlaceActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_original_classroom = null;
    target.lv_classroom = null;
  }
}
