/*
 * Binds the three annotated views of PhotoWallActivity by id, from the activity's decor view or a
 * given root view, and clears them again on unbind.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class PhotoWallActivity_ViewBinding implements Unbinder {
  private PhotoWallActivity target;

  @UiThread
  public PhotoWallActivity_ViewBinding(PhotoWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoWallActivity_ViewBinding(PhotoWallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing or has another view
    // type, so the layout must contain all three.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.topbar_left_btn, "field 'backBtn'", ImageButton.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.topbar_right_btn, "field 'confirmBtn'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoWallActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.confirmBtn = null;
    target.ll_bottom = null;
  }
}
