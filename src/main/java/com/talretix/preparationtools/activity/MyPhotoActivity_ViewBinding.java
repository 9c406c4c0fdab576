/*
 * Wires MyPhotoActivity's recyclerview_photo field to the view with that id, searching the
 * window's decor view unless another root is given, and throws if the view is absent. unbind
 * clears both the field and its own target reference.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target, View source) {
    this.target = target;

    target.recyclerview_photo = Utils.findRequiredViewAsType(source, R.id.recyclerview_photo, "field 'recyclerview_photo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_photo = null;
  }
}
