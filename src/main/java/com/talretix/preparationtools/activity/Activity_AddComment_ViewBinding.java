/*
 * Connects the comment activity's fields to the views of its layout and attaches click handlers
 * for the back and submit views. The single-argument constructor looks views up in the activity's
 * decor view, so it needs the content view set first; each lookup fails with an exception if the
 * id is missing from the layout. unbind() reverses the work by clearing the fields and both click
 * listeners, and may only be called once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_AddComment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as released.
   */
  private Activity_AddComment target;

  /**
   * Held so unbind() can detach the back listener.
   */
  private View rlBackView;

  /**
   * Held so unbind() can detach the submit listener.
   */
  private View btnRightView;

  @UiThread
  public Activity_AddComment_ViewBinding(Activity_AddComment target) {
    // Uses the whole window as the search root, so every bound id must be somewhere in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_AddComment_ViewBinding(final Activity_AddComment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'back'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'comment'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
    btnRightView = view;
    // Submits via comment(); repeat taps are also limited there by disabling the button for 3
    // seconds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    // The remaining views have fields only; findRequiredViewAsType throws if a view is absent or
    // not of the given class.
    target.btn_center = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", TextView.class);
    target.rb_rate = Utils.findRequiredViewAsType(source, R.id.rb_rate, "field 'rb_rate'", RatingBar.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", RelativeLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", RelativeLayout.class);
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", RelativeLayout.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", RelativeLayout.class);
    target.rb_rate2 = Utils.findRequiredViewAsType(source, R.id.rb_rate2, "field 'rb_rate2'", RatingBar.class);
    target.rb_rate3 = Utils.findRequiredViewAsType(source, R.id.rb_rate3, "field 'rb_rate3'", RatingBar.class);
    target.rb_rate4 = Utils.findRequiredViewAsType(source, R.id.rb_rate4, "field 'rb_rate4'", RatingBar.class);
    target.tv_fenshu2 = Utils.findRequiredViewAsType(source, R.id.tv_fenshu2, "field 'tv_fenshu2'", TextView.class);
    target.tv_fenshu3 = Utils.findRequiredViewAsType(source, R.id.tv_fenshu3, "field 'tv_fenshu3'", TextView.class);
    target.tv_fenshu4 = Utils.findRequiredViewAsType(source, R.id.tv_fenshu4, "field 'tv_fenshu4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_AddComment target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.btn_right = null;
    target.btn_center = null;
    target.rb_rate = null;
    target.et_comment = null;
    target.tv_fenshu = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout3 = null;
    target.linearLayout4 = null;
    target.rb_rate2 = null;
    target.rb_rate3 = null;
    target.rb_rate4 = null;
    target.tv_fenshu2 = null;
    target.tv_fenshu3 = null;
    target.tv_fenshu4 = null;

    // Detaching the listeners drops their references to the activity held by the views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
