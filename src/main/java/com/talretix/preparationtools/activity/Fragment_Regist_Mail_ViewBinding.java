/*
 * Connects Fragment_Regist_Mail's bound fields to views in its inflated layout and routes taps on
 * tv_protocol to showProtocol. The constructor looks up each id and casts it to the field's type,
 * failing when a view is missing or of the wrong class. unbind undoes all of this once.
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

public class Fragment_Regist_Mail_ViewBinding implements Unbinder {
  private Fragment_Regist_Mail target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvProtocolView;

  @UiThread
  public Fragment_Regist_Mail_ViewBinding(final Fragment_Regist_Mail target, View source) {
    this.target = target;

    View view;
    target.tv_reg = Utils.findRequiredViewAsType(source, R.id.tv_reg, "field 'tv_reg'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    target.btn_phone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btn_phone'", Button.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ed_sure_password = Utils.findRequiredViewAsType(source, R.id.ed_sure_password, "field 'ed_sure_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'showProtocol'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    tvProtocolView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so showProtocol
    // is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Regist_Mail target = this.target;
    // A second unbind throws, because target is cleared on the first call.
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

    // Removing the listener drops the listener's reference to the fragment.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
