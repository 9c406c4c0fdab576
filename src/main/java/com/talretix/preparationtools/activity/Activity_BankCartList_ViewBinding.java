/*
 * Connects Activity_BankCartList's four annotated fields to views by id and wires two click
 * handlers. Tapping iv_cancle calls cancle, and tapping btn_add_bank_cart calls addBankCart. Both
 * go through debouncing listeners. The clickable views are kept so unbind can remove their
 * listeners after nulling the fields; a second unbind throws.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_BankCartList_ViewBinding implements Unbinder {
  private Activity_BankCartList target;

  /**
   * Held only so unbind can detach the click listeners set on these views.
   */
  private View cancleClickView;
  private View addBankCartClickView;

  @UiThread
  public Activity_BankCartList_ViewBinding(Activity_BankCartList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_BankCartList_ViewBinding(final Activity_BankCartList target, View source) {
    this.target = target;

    View view;
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    // The description string appears in the exception thrown when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'iv_cancle' and method 'cancle'");
    target.iv_cancle = Utils.castView(view, R.id.iv_cancle, "field 'iv_cancle'", ImageView.class);
    cancleClickView = view;
    // The debouncing listener ignores a further click that arrives before ButterKnife re-enables
    // clicks, so one tap cannot call cancle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    target.lv_my_bank_cart = Utils.findRequiredViewAsType(source, R.id.lv_my_bank_cart, "field 'lv_my_bank_cart'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bank_cart, "field 'btn_add_bank_cart' and method 'addBankCart'");
    target.btn_add_bank_cart = Utils.castView(view, R.id.btn_add_bank_cart, "field 'btn_add_bank_cart'", Button.class);
    addBankCartClickView = view;
    // Same debouncing as cancel, so a quick double tap does not start Activity_AddBankCart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBankCart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_BankCartList target = this.target;
    // Guards against double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_center = null;
    target.iv_cancle = null;
    target.lv_my_bank_cart = null;
    target.btn_add_bank_cart = null;

    // Listeners are removed so the views no longer keep references to the activity through the
    // anonymous handlers.
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    addBankCartClickView.setOnClickListener(null);
    addBankCartClickView = null;
  }
}
