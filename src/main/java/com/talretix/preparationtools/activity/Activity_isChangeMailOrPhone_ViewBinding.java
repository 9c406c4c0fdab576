/*
 * Assigns the annotated view fields of Activity_isChangeMailOrPhone from views found under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, and unbind nulls every field it set and may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_isChangeMailOrPhone_ViewBinding implements Unbinder {
  private Activity_isChangeMailOrPhone target;

  @UiThread
  public Activity_isChangeMailOrPhone_ViewBinding(Activity_isChangeMailOrPhone target) {
    // The decor view covers the whole window, so lookups reach any view placed there by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_isChangeMailOrPhone_ViewBinding(Activity_isChangeMailOrPhone target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type; findRequiredViewAsType
    // throws if the id is absent, naming the field in the message.
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.tv_bind_phoneormail = Utils.findRequiredViewAsType(source, R.id.tv_bind_phoneormail, "field 'tv_bind_phoneormail'", TextView.class);
    target.tv_phone_or_mail = Utils.findRequiredViewAsType(source, R.id.tv_phone_or_mail, "field 'tv_phone_or_mail'", TextView.class);
    target.btn_change_phoneormail = Utils.findRequiredViewAsType(source, R.id.btn_change_phoneormail, "field 'btn_change_phoneormail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_isChangeMailOrPhone target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_left = null;
    target.tv_center = null;
    target.tv_bind_phoneormail = null;
    target.tv_phone_or_mail = null;
    target.btn_change_phoneormail = null;
  }
}
