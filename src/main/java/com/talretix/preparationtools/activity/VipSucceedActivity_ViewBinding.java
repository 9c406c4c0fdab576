package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

/**
 * Fills VipSucceedActivity's tv_show field and later clears it. The one-argument constructor uses
 * the window's decor view as the root. The two-argument one looks up R.id.tv_show with
 * Utils.findRequiredViewAsType and assigns it to the target. unbind nulls the field and forgets
 * the target.
 */
public class VipSucceedActivity_ViewBinding implements Unbinder {
  private VipSucceedActivity target;

  @UiThread
  public VipSucceedActivity_ViewBinding(VipSucceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSucceedActivity_ViewBinding(VipSucceedActivity target, View source) {
    this.target = target;

    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSucceedActivity target = this.target;
    // Clearing target first makes unbind single-use, so a repeated call throws instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_show = null;
  }
}
