/*
 * ButterKnife view binding for Activity_ReBindPhone. The constructor looks up nine required views,
 * casts each one and stores it in the activity's fields, then attaches debounced click listeners
 * that call finishd, getVerifyCode and zhuCe. unbind reverses all of this and may run only once,
 * because a second call throws.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_ReBindPhone_ViewBinding implements Unbinder {
  private Activity_ReBindPhone target;

  private View rlLeftViewRef;
  private View btnYanzhengmaViewRef;
  private View btnSureBindViewRef;

  @UiThread
  public Activity_ReBindPhone_ViewBinding(Activity_ReBindPhone target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ReBindPhone_ViewBinding(final Activity_ReBindPhone target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'finishd'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    // The view is kept so unbind can remove the listener, which reaches the activity through
    // target.
    rlLeftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishd();
      }
    });
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_yanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'et_yanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yanzhengma, "field 'btn_yanzhengma' and method 'getVerifyCode'");
    target.btn_yanzhengma = Utils.castView(view, R.id.btn_yanzhengma, "field 'btn_yanzhengma'", Button.class);
    btnYanzhengmaViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_bind, "field 'btn_sure_bind' and method 'zhuCe'");
    target.btn_sure_bind = Utils.castView(view, R.id.btn_sure_bind, "field 'btn_sure_bind'", Button.class);
    btnSureBindViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuCe();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ReBindPhone target = this.target;
    // Clearing target first makes a second call fail at once instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_left = null;
    target.tv_center = null;
    target.et_phone = null;
    target.et_yanzhengma = null;
    target.btn_yanzhengma = null;
    target.et_password = null;
    target.et_password_again = null;
    target.btn_sure_bind = null;
    target.checkbox = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    rlLeftViewRef.setOnClickListener(null);
    rlLeftViewRef = null;
    btnYanzhengmaViewRef.setOnClickListener(null);
    btnYanzhengmaViewRef = null;
    btnSureBindViewRef.setOnClickListener(null);
    btnSureBindViewRef = null;
  }
}
