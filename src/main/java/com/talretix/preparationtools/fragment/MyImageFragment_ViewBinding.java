/*
 * Binds MyImageFragment's zoomimageview field to the view with that id in the inflated layout, and
 * clears the field again on unbind.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ZoomImageView;

public class MyImageFragment_ViewBinding implements Unbinder {
  private MyImageFragment target;

  @UiThread
  public MyImageFragment_ViewBinding(MyImageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a ZoomImageView, so a layout mismatch
    // fails at bind time rather than later.
    target.zoomimageview = Utils.findRequiredViewAsType(source, R.id.zoomimageview, "field 'zoomimageview'", ZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyImageFragment target = this.target;
    // A second unbind call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoomimageview = null;
  }
}
