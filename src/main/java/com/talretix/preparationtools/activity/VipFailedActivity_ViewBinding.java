/*
 * Fills VipFailedActivity's two view fields and later clears them. The one-argument constructor
 * uses the window's decor view as the root. The two-argument one looks up tv_show and bt_pindao
 * with Utils.findRequiredViewAsType and assigns them to the target. unbind nulls both fields and
 * forgets the target.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class VipFailedActivity_ViewBinding implements Unbinder {
  private VipFailedActivity target;

  @UiThread
  public VipFailedActivity_ViewBinding(VipFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipFailedActivity_ViewBinding(VipFailedActivity target, View source) {
    this.target = target;

    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.btPindao = Utils.findRequiredViewAsType(source, R.id.bt_pindao, "field 'btPindao'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFailedActivity target = this.target;
    // Clearing target before nulling the fields makes unbind single-use, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_show = null;
    target.btPindao = null;
  }
}
