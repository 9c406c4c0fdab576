/*
 * Connects the fragment's annotated fields to views in the given layout, and routes tv_protocol
 * clicks to showProtocol. The constructor looks up each view by id and throws if one is missing or
 * has the wrong type; unbind nulls the fields and detaches the click listener. Each instance can
 * be unbound once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Fragment_Regist_Phone_ViewBinding implements Unbinder {
  private Fragment_Regist_Phone target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvProtocolView;

  @UiThread
  public Fragment_Regist_Phone_ViewBinding(final Fragment_Regist_Phone target, View source) {
    this.target = target;

    View view;
    target.tv_reg = Utils.findRequiredViewAsType(source, R.id.tv_reg, "field 'tv_reg'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    target.btn_phone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btn_phone'", Button.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ed_sure_password = Utils.findRequiredViewAsType(source, R.id.ed_sure_password, "field 'ed_sure_password'", EditText.class);
    // tv_protocol is looked up as a plain View and then cast, because the same view also gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'showProtocol'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    tvProtocolView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProtocol();
      }
    });
    target.tv_yins = Utils.findRequiredViewAsType(source, R.id.tv_yins, "field 'tv_yins'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Regist_Phone target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reg = null;
    target.ed_phone = null;
    target.ed_password = null;
    target.btn_phone = null;
    target.ed_code = null;
    target.checkbox = null;
    target.ed_sure_password = null;
    target.tv_protocol = null;
    target.tv_yins = null;

    // Detaching the listener drops its reference to the fragment.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
