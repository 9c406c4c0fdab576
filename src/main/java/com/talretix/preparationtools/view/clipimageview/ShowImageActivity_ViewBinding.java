/*
 * Generated ButterKnife binding that assigns the four view fields of ShowImageActivity by id and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root for
 * the lookups. findRequiredViewAsType fails if a view is missing or has the wrong type, and its
 * message names the field.
 */
package com.talretix.preparationtools.view.clipimageview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    target.id_clipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'id_clipImageLayout'", ClipImageLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.rl_operation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rl_operation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.id_clipImageLayout = null;
    target.tv_cancel = null;
    target.tv_sure = null;
    target.rl_operation = null;
  }
}
