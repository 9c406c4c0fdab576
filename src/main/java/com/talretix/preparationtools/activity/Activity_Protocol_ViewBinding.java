/*
 * Binds Activity_Protocol's rl_left, tv_center and web_protocol fields to the views with those
 * ids. A click on rl_left calls back() through a debouncing listener. unbind reverses this once,
 * and a second call throws IllegalStateException.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.BrowserView;

public class Activity_Protocol_ViewBinding implements Unbinder {
  private Activity_Protocol target;

  /**
   * Held apart from target.rl_left so that the listener can still be removed after the fields are
   * nulled.
   */
  private View rlLeftView;

  @UiThread
  public Activity_Protocol_ViewBinding(Activity_Protocol target) {
    // Searches the activity's whole window decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Protocol_ViewBinding(final Activity_Protocol target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'back'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener passes a click on to back(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.web_protocol = Utils.findRequiredViewAsType(source, R.id.web_protocol, "field 'web_protocol'", BrowserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Protocol target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_left = null;
    target.tv_center = null;
    target.web_protocol = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
