/*
 * Binds six views of a ShijuanJiedatiFragment_new to its fields and later clears them. Every view
 * is required: a missing id, or a type other than the one named, makes the constructor throw
 * IllegalStateException with the field description. No click handlers are set, so this binder
 * holds only the target reference.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.BrowserView;

public class ShijuanJiedatiFragment_new_ViewBinding implements Unbinder {
  private ShijuanJiedatiFragment_new target;

  @UiThread
  public ShijuanJiedatiFragment_new_ViewBinding(ShijuanJiedatiFragment_new target, View source) {
    this.target = target;

    target.ll_short_anser = Utils.findRequiredViewAsType(source, R.id.ll_short_anser, "field 'll_short_anser'", LinearLayout.class);
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    // The view is looked up by R.id.webView and stored in the field webView; the quoted text names
    // the field in error messages.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BrowserView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is cleared before the fields, so a call repeated after this point throws instead of
    // touching the fragment again.
    ShijuanJiedatiFragment_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_short_anser = null;
    target.micImage = null;
    target.recordingHint = null;
    target.recordingContainer = null;
    target.webView = null;
    target.scrollView = null;
  }
}
