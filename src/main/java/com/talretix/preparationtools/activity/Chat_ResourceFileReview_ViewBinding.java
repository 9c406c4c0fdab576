/*
 * Links Chat_ResourceFileReview's fields to views found under a root view, and wires three click
 * handlers: btn_open calls open, btn_get calls get, and rl_left calls close. unbind reverses both
 * steps. It nulls the fields, removes each listener and clears the target, and a second call
 * throws.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Chat_ResourceFileReview_ViewBinding implements Unbinder {
  private Chat_ResourceFileReview target;

  /**
   * Each of these three fields keeps one clickable view, solely so unbind can detach its listener.
   */
  private View view7f0900c8;

  private View view7f0900b9;

  private View view7f09060a;

  @UiThread
  public Chat_ResourceFileReview_ViewBinding(Chat_ResourceFileReview target) {
    // Searches ids under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Chat_ResourceFileReview_ViewBinding(final Chat_ResourceFileReview target, View source) {
    this.target = target;

    View view;
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tv_sender'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_xueke = Utils.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tv_xueke'", TextView.class);
    target.tv_nianji = Utils.findRequiredViewAsType(source, R.id.tv_nianji, "field 'tv_nianji'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // A single lookup serves both the field and the click listener. The error text names both, so
    // a failure points at each.
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'open'");
    target.btn_open = Utils.castView(view, R.id.btn_open, "field 'btn_open'", Button.class);
    view7f0900c8 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.open();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btn_get' and method 'get'");
    target.btn_get = Utils.castView(view, R.id.btn_get, "field 'btn_get'", Button.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.get();
      }
    });
    // rl_left has no field on the activity; it is looked up only to attach the close handler.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'close'");
    view7f09060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Chat_ResourceFileReview target = this.target;
    // The null target left by a previous unbind makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_center = null;
    target.tv_title = null;
    target.tv_sender = null;
    target.tv_time = null;
    target.tv_xueke = null;
    target.tv_nianji = null;
    target.tv_type = null;
    target.tv_size = null;
    target.tv_area = null;
    target.btn_open = null;
    target.btn_get = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping it reachable after unbinding.
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f09060a.setOnClickListener(null);
    view7f09060a = null;
  }
}
