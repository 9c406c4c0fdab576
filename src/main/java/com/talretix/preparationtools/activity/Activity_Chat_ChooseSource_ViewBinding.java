/*
 * Binds the views of Activity_Chat_ChooseSource into that activity's fields and wires its two
 * click handlers, then can release them once. The constructor looks up each ID under a root view
 * and casts it into the matching field. It connects rl_back to back() and btn_right to ok().
 * unbind() nulls those fields, removes the listeners and forbids a second call.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.pulltorefresh.PullToRefreshListView;

public class Activity_Chat_ChooseSource_ViewBinding implements Unbinder {
  private Activity_Chat_ChooseSource target;

  private View rlBackView;

  private View btnRightView;

  @UiThread
  public Activity_Chat_ChooseSource_ViewBinding(Activity_Chat_ChooseSource target) {
    // With only the activity given, the window's decor view is the root, so every ID below must
    // exist somewhere in the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Chat_ChooseSource_ViewBinding(final Activity_Chat_ChooseSource target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the ID is missing, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // The clickable view is kept in its own field so unbind() can still remove its listener after
    // the activity's fields are nulled.
    rlBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // burst of taps calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.btn_center = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'ok'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    // These four views have no click handler, so only the field is filled and nothing is kept here
    // for unbind().
    target.lv_marketmsg = Utils.findRequiredViewAsType(source, R.id.lv_marketmsg, "field 'lv_marketmsg'", PullToRefreshListView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'll_empty'", LinearLayout.class);
    target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Chat_ChooseSource target = this.target;
    // The target is read and cleared first, so a second unbind() fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.btn_center = null;
    target.btn_right = null;
    target.lv_marketmsg = null;
    target.query = null;
    target.ll_empty = null;
    target.ll_body = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
