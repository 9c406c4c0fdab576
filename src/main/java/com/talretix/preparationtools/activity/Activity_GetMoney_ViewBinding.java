/*
 * Binds the views and click handlers of Activity_GetMoney. The constructor looks up each bound
 * field in the source view, which is the activity's decor view by default, and casts it to its
 * declared type. It wires the back, confirm and add-card views to back, rl_ok and showBankCardList
 * through debouncing listeners. Those three views are kept so that unbind can detach their
 * listeners; unbind clears every field on the target and may run only once.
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

public class Activity_GetMoney_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private Activity_GetMoney target;

    /**
     * Views that carry click listeners, kept so unbind can remove them.
     */
    private View backView;
    private View okView;
    private View addBankCartView;

    @UiThread
    public Activity_GetMoney_ViewBinding(Activity_GetMoney target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_GetMoney_ViewBinding(Activity_GetMoney target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method bound to that id.
        view = Utils.findRequiredView(source, R.id.rl_back_getmoney, "field 'rl_back_getmoney' and method 'back'");
        target.rl_back_getmoney = Utils.castView(view, R.id.rl_back_getmoney, "field 'rl_back_getmoney'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ok, "field 'rl_ok' and method 'rl_ok'");
        target.rl_ok = Utils.castView(view, R.id.rl_ok, "field 'rl_ok'", RelativeLayout.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_ok();
            }
        });
        target.tv_bank_cart_type = Utils.findRequiredViewAsType(source, R.id.tv_bank_cart_type, "field 'tv_bank_cart_type'", TextView.class);
        target.tv_bank_cart_account = Utils.findRequiredViewAsType(source, R.id.tv_bank_cart_account, "field 'tv_bank_cart_account'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_bank_cart, "field 'll_add_bank_cart' and method 'showBankCardList'");
        target.ll_add_bank_cart = Utils.castView(view, R.id.ll_add_bank_cart, "field 'll_add_bank_cart'", LinearLayout.class);
        addBankCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBankCardList();
            }
        });
        target.ll_exist_bankcart = Utils.findRequiredViewAsType(source, R.id.ll_exist_bankcart, "field 'll_exist_bankcart'", LinearLayout.class);
        target.ll_empty_bankcard = Utils.findRequiredViewAsType(source, R.id.ll_empty_bankcard, "field 'll_empty_bankcard'", LinearLayout.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Activity_GetMoney target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back_getmoney = null;
        target.rl_ok = null;
        target.tv_bank_cart_type = null;
        target.tv_bank_cart_account = null;
        target.ll_add_bank_cart = null;
        target.ll_exist_bankcart = null;
        target.ll_empty_bankcard = null;
        target.et_money = null;

        // Removing the listeners stops clicks from calling into an activity whose view fields are
        // now null.
        backView.setOnClickListener(null);
        backView = null;
        okView.setOnClickListener(null);
        okView = null;
        addBankCartView.setOnClickListener(null);
        addBankCartView = null;
    }
}
