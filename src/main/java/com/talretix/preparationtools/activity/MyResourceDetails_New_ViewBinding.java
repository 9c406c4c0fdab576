/*
 * Connects MyResourceDetails_New's fields to their views by id, starting from the window's decor
 * view by default, and attaches click handlers: iv_menu calls showDialog and rl_back_mydb calls
 * onBack. unbind reverses this, clearing the fields, detaching both listeners and dropping its own
 * references, and may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class MyResourceDetails_New_ViewBinding implements Unbinder {
  private MyResourceDetails_New target;

  private View ivMenuView;

  private View rlBackMydbView;

  @UiThread
  public MyResourceDetails_New_ViewBinding(MyResourceDetails_New target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResourceDetails_New_ViewBinding(final MyResourceDetails_New target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
    target.tv_retitle1111 = Utils.findRequiredViewAsType(source, R.id.tv_retitle1111, "field 'tv_retitle1111'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    View view;
    // The view is found once, cast into the field and kept in ivMenuView so unbind can detach the
    // listener later; DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'showDialog'");
    target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    // Same pattern for the back area, kept in rlBackMydbView.
    view = Utils.findRequiredView(source, R.id.rl_back_mydb, "field 'rl_back_mydb' and method 'onBack'");
    target.rl_back_mydb = Utils.castView(view, R.id.rl_back_mydb, "field 'rl_back_mydb'", RelativeLayout.class);
    rlBackMydbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResourceDetails_New target = this.target;
    // Throws on a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_retitle1111 = null;
    target.progressbar = null;
    target.iv_menu = null;
    target.rl_back_mydb = null;

    // Removing the listeners drops their hold on target, whose methods they call.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    rlBackMydbView.setOnClickListener(null);
    rlBackMydbView = null;
  }
}
