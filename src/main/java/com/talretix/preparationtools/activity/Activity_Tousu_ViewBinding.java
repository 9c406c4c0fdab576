/*
 * Finds the four views of the Activity_Tousu layout and stores them in its fields. It also wires
 * rl_back to back() and btn_right to send() through debouncing click listeners. The two clickable
 * views are kept in this object as well, so that unbind can detach their listeners after clearing
 * the activity's fields. unbind may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_Tousu_ViewBinding implements Unbinder {
  private Activity_Tousu target;

  private View rlBackView;

  private View btnRightView;

  @UiThread
  public Activity_Tousu_ViewBinding(Activity_Tousu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Tousu_ViewBinding(final Activity_Tousu target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View, so the same reference can be cast into the field and also given
    // the listener. The description names both the field and the method, for the error message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one, so a
    // quick double tap calls back() or send() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.btn_center = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'send'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.et_neirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'et_neirong'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Tousu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.btn_center = null;
    target.btn_right = null;
    target.et_neirong = null;

    // Removing the listeners releases the anonymous objects that hold the target, so the views no
    // longer keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
