/*
 * Binds Activity_InviteFabu's four view fields and its two click handlers to views under a given
 * root. The one-argument constructor uses the activity's window decor view as that root. The
 * two-argument constructor looks up each id, requiring it to exist and have the expected type, and
 * attaches debouncing listeners that call back() and invite(). unbind nulls the target's fields
 * and detaches both listeners; a second call throws IllegalStateException.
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
import com.talretix.pulltorefresh.PullToRefreshListView;

public class Activity_InviteFabu_ViewBinding implements Unbinder {
  private Activity_InviteFabu target;

  /**
   * Kept so unbind can remove the listener attached to the back view.
   */
  private View rlBackView;

  private View btnRightView;

  @UiThread
  public Activity_InviteFabu_ViewBinding(Activity_InviteFabu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_InviteFabu_ViewBinding(final Activity_InviteFabu target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is missing or has another
    // type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.btn_center = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'invite'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_InviteFabu target = this.target;
    // Clearing target first marks the binding as released, which is what makes a repeated unbind
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.btn_center = null;
    target.btn_right = null;
    target.lv_list = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
