/*
 * Connects Activity_PhoneFindV2's seven annotated view fields to the views with matching ids. It
 * also wires tv_getAuthCode and submit to onViewClicked through debouncing listeners. The
 * one-argument constructor searches the activity's window decor view, and unbind clears the fields
 * and listeners and may be called only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CleanableEditText;

public class Activity_PhoneFindV2_ViewBinding implements Unbinder {
  private Activity_PhoneFindV2 target;

  /**
   * Kept so that unbind can remove the listeners after the target's fields have been nulled.
   */
  private View tvGetAuthCodeView;
  private View submitView;

  @UiThread
  public Activity_PhoneFindV2_ViewBinding(Activity_PhoneFindV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PhoneFindV2_ViewBinding(final Activity_PhoneFindV2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or has the
    // wrong type, so the layout and the field types must match.
    target.rlBackVer = Utils.findRequiredViewAsType(source, R.id.rl_back_ver, "field 'rlBackVer'", RelativeLayout.class);
    target.tvVtitle = Utils.findRequiredViewAsType(source, R.id.tv_vtitle, "field 'tvVtitle'", TextView.class);
    target.edVercode = Utils.findRequiredViewAsType(source, R.id.ed_vercode, "field 'edVercode'", CleanableEditText.class);
    target.edYanzhengma = Utils.findRequiredViewAsType(source, R.id.ed_yanzhengma, "field 'edYanzhengma'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getAuthCode, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_getAuthCode, "field 'tvGetAuthCode'", TextView.class);
    tvGetAuthCodeView = view;
    // Both click views call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edNewsPassword = Utils.findRequiredViewAsType(source, R.id.ed_news_password, "field 'edNewsPassword'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_PhoneFindV2 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackVer = null;
    target.tvVtitle = null;
    target.edVercode = null;
    target.edYanzhengma = null;
    target.tvGetAuthCode = null;
    target.edNewsPassword = null;
    target.submit = null;

    tvGetAuthCodeView.setOnClickListener(null);
    tvGetAuthCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
