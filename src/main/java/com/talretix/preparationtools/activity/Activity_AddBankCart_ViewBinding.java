/*
 * Binds Activity_AddBankCart's annotated fields to views in the layout and routes four clickable
 * views to its cancle, getVerification, next and goTo_BindPhone methods. The constructor looks up
 * each id in the given root and assigns the view to the activity's field. The clickable views are
 * kept in fields so unbind can detach their listeners later. unbind releases the target first,
 * then nulls every view field and removes the listeners, so a second call throws instead of
 * repeating the work.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_AddBankCart_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private Activity_AddBankCart target;

  /**
   * The four View fields hold only the clickable views, so that unbind can remove their listeners;
   * plain fields need no such handle.
   */
  private View cancleView;

  private View getVerificationView;

  private View nextView;

  private View goTo_BindPhoneView;

  @UiThread
  public Activity_AddBankCart_ViewBinding(Activity_AddBankCart target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_AddBankCart_ViewBinding(final Activity_AddBankCart target, View source) {
    this.target = target;

    View view;
    // Looks up the id and casts to the given class; the quoted description is what ButterKnife
    // puts in the exception if the view is missing or of the wrong type.
    target.btn_add_bank_cart = Utils.findRequiredViewAsType(source, R.id.btn_add_bank_cart, "field 'btn_add_bank_cart'", Button.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    // Views that also carry a click handler are found as plain Views first and then cast, so the
    // same reference can be stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'iv_cancle' and method 'cancle'");
    target.iv_cancle = Utils.castView(view, R.id.iv_cancle, "field 'iv_cancle'", ImageView.class);
    cancleView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls cancle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    target.tv_mobil_phone = Utils.findRequiredViewAsType(source, R.id.tv_mobil_phone, "field 'tv_mobil_phone'", TextView.class);
    target.et_accout = Utils.findRequiredViewAsType(source, R.id.et_accout, "field 'et_accout'", EditText.class);
    target.ed_verification = Utils.findRequiredViewAsType(source, R.id.ed_verification, "field 'ed_verification'", EditText.class);
    target.et_bankcart_user = Utils.findRequiredViewAsType(source, R.id.et_bankcart_user, "field 'et_bankcart_user'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getverification, "field 'btn_getverification' and method 'getVerification'");
    target.btn_getverification = Utils.castView(view, R.id.btn_getverification, "field 'btn_getverification'", TextView.class);
    getVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.et_type_bank_card = Utils.findRequiredViewAsType(source, R.id.et_type_bank_card, "field 'et_type_bank_card'", TextView.class);
    target.rl_goto_bindphone = Utils.findRequiredViewAsType(source, R.id.rl_goto_bindphone, "field 'rl_goto_bindphone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'tv_bind_phone' and method 'goTo_BindPhone'");
    target.tv_bind_phone = Utils.castView(view, R.id.tv_bind_phone, "field 'tv_bind_phone'", TextView.class);
    goTo_BindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTo_BindPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_AddBankCart target = this.target;
    // A second unbind throws IllegalStateException instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above sees this binding as released.
    this.target = null;

    target.btn_add_bank_cart = null;
    target.tv_center = null;
    target.iv_cancle = null;
    target.tv_mobil_phone = null;
    target.et_accout = null;
    target.ed_verification = null;
    target.et_bankcart_user = null;
    target.btn_getverification = null;
    target.tv_next = null;
    target.et_type_bank_card = null;
    target.rl_goto_bindphone = null;
    target.tv_bind_phone = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    cancleView.setOnClickListener(null);
    cancleView = null;
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    goTo_BindPhoneView.setOnClickListener(null);
    goTo_BindPhoneView = null;
  }
}
