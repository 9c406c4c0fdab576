/*
 * Binds Activity_ScanCode's result text and add-friend button, routes debounced button clicks to
 * addFrend(), and undoes both in unbind(). Construction must follow setContentView, and a second
 * unbind() throws.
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

public class Activity_ScanCode_ViewBinding implements Unbinder {
  private Activity_ScanCode target;

  /**
   * Kept apart from the activity's field so unbind() can still detach the listener after it has
   * cleared target.
   */
  private View btnAddFriendView;

  @UiThread
  public Activity_ScanCode_ViewBinding(Activity_ScanCode target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ScanCode_ViewBinding(final Activity_ScanCode target, View source) {
    this.target = target;

    View view;
    target.tv_no_resource = Utils.findRequiredViewAsType(source, R.id.tv_no_resource, "field 'tv_no_resource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend' and method 'addFrend'");
    target.btnAddFriend = Utils.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
    btnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFrend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ScanCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_resource = null;
    target.btnAddFriend = null;

    // Detaching the listener drops its captured reference to the activity, so the button no longer
    // keeps the activity reachable.
    btnAddFriendView.setOnClickListener(null);
    btnAddFriendView = null;
  }
}
