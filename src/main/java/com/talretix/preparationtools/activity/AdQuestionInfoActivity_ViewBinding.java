/*
 * Assigns AdQuestionInfoActivity's microphone image, recording container and recording hint fields
 * from a root view, and clears the same three fields on unbind. The single-argument constructor
 * searches the target's decor view.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class AdQuestionInfoActivity_ViewBinding implements Unbinder {
  private AdQuestionInfoActivity target;

  @UiThread
  public AdQuestionInfoActivity_ViewBinding(AdQuestionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdQuestionInfoActivity_ViewBinding(AdQuestionInfoActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or a mismatched type throws, with the field name in the
    // message.
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdQuestionInfoActivity target = this.target;
    // The binding is single-use; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.micImage = null;
    target.recordingContainer = null;
    target.recordingHint = null;
  }
}
