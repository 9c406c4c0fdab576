/*
 * Binds the views of a ShijuanNewJiedatiFragment_new and routes taps on rl_isgong_tigan to its
 * no-argument onViewClicked. The constructor fills eight fields, throwing IllegalStateException
 * for a missing id or a wrong type. It keeps the one clickable view in view7f0905fd so unbind can
 * detach its listener. unbind works once: it nulls each field, then removes the listener.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.BrowserView;

public class ShijuanNewJiedatiFragment_new_ViewBinding implements Unbinder {
  private ShijuanNewJiedatiFragment_new target;

  /**
   * Kept only to remove the click listener in unbind.
   */
  private View view7f0905fd;

  @UiThread
  public ShijuanNewJiedatiFragment_new_ViewBinding(final ShijuanNewJiedatiFragment_new target,
      View source) {
    this.target = target;

    View view;
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    target.lv_short_anser = Utils.findRequiredViewAsType(source, R.id.lv_short_anser, "field 'lv_short_anser'", RecyclerView.class);
    // The id is webView while the field is webViewa; the description string names the field so
    // errors point at it.
    target.webViewa = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webViewa'", BrowserView.class);
    target.tv_isgong_tigan = Utils.findRequiredViewAsType(source, R.id.tv_isgong_tigan, "field 'tv_isgong_tigan'", TextView.class);
    // Looked up untyped first so the same view can be both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan' and method 'onViewClicked'");
    target.rl_isgong_tigan = Utils.castView(view, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan'", RelativeLayout.class);
    view7f0905fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is not passed on, since this fragment handles only one clickable view.
        target.onViewClicked();
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShijuanNewJiedatiFragment_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.micImage = null;
    target.recordingHint = null;
    target.recordingContainer = null;
    target.lv_short_anser = null;
    target.webViewa = null;
    target.tv_isgong_tigan = null;
    target.rl_isgong_tigan = null;
    target.ivArrow = null;

    // Detaching the listener releases its captured target reference; this runs after the fields
    // are nulled and relies on view7f0905fd, which the constructor always sets.
    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
  }
}
