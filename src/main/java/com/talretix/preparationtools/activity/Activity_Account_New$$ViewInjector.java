/*
 * Binds the account screen's widgets to fields of the target activity and attaches their click
 * listeners, and reset clears those fields again. Each binding passes the source and a numeric id
 * to finder.a and casts the result to View. It then passes that View back with the same id and
 * casts the result to the widget type stored on target. Five views get listeners: two come from
 * separately defined listener classes and three are inline DebouncingOnClickListener instances
 * that call target methods directly. Activity_Account_New.initLayout calls ButterKnife.inject
 * right after setContentView, so the layout is in place before this runs.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by Activity_Account_New so inject can assign that class's package-private widget
 * fields and call its public screen-opening methods.
 */
public class Activity_Account_New$$ViewInjector<T extends Activity_Account_New> implements ButterKnife.Injector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      View backView = (View)finder.a(source, 2131691500, "field 'rl_back' and method 'back'");
      target.rlBack = (RelativeLayout)finder.a(backView, 2131691500, "field 'rl_back'");
      // The back listener is built from a separate class that gets this injector and target; which
      // target method it runs is decided in that class, not here.
      backView.setOnClickListener(new Activity_Account_New$$ViewInjector$1(this, target));
      // The quoted text names 'detail', but the listener decides what runs: it calls
      // openDetail.
      View rightView = (View)finder.a(source, 2131689768, "field 'btn_right' and method 'detail'");
      target.btnRight = (Button)finder.a(rightView, 2131689768, "field 'btn_right'");
      rightView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.openDetail();
         }
      });
      // btn_center and the four money views get no listener; they are stored only so that initView
      // and the account request callback can set their text.
      View centerView = (View)finder.a(source, 2131690053, "field 'btn_center'");
      target.btnCenter = (TextView)finder.a(centerView, 2131690053, "field 'btn_center'");
      View totalView = (View)finder.a(source, 2131689692, "field 'tv_money_total'");
      target.tvMoneyTotal = (TextView)finder.a(totalView, 2131689692, "field 'tv_money_total'");
      View leftView = (View)finder.a(source, 2131689689, "field 'tv_money_left'");
      target.tvMoneyLeft = (TextView)finder.a(leftView, 2131689689, "field 'tv_money_left'");
      View monthView = (View)finder.a(source, 2131689695, "field 'tv_money_month'");
      target.tvMoneyMonth = (TextView)finder.a(monthView, 2131689695, "field 'tv_money_month'");
      View weekView = (View)finder.a(source, 2131689693, "field 'tv_money_week'");
      target.tvMoneyWeek = (TextView)finder.a(weekView, 2131689693, "field 'tv_money_week'");
      // The listener calls startRecharge, although the quoted text says 'putMoney'.
      View rechargeView = (View)finder.a(source, 2131689697, "field 'rl_recharce' and method 'putMoney'");
      target.rlRecharge = (RelativeLayout)finder.a(rechargeView, 2131689697, "field 'rl_recharce'");
      rechargeView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.startRecharge();
         }
      });
      View withdrawView = (View)finder.a(source, 2131689698, "field 'rl_withdraw' and method 'getMoney'");
      target.rlWithdraw = (RelativeLayout)finder.a(withdrawView, 2131689698, "field 'rl_withdraw'");
      // Like the back view, withdraw gets its listener from a separate class constructed with this
      // injector and target.
      withdrawView.setOnClickListener(new Activity_Account_New$$ViewInjector$4(this, target));
      View bankCartView = (View)finder.a(source, 2131689699, "field 'rl_myband_cart' and method 'getMyBankCart'");
      target.rlMyBankCart = (RelativeLayout)finder.a(bankCartView, 2131689699, "field 'rl_myband_cart'");
      bankCartView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.getMyBankCart();
         }
      });
   }

   /**
    * Sets each of the ten fields that inject assigns back to null, so the activity no longer
    * refers to those widgets; listeners already set on the views are not removed here.
    */
   @Override
   public void reset(T target) {
      target.rlBack = null;
      target.btnRight = null;
      target.btnCenter = null;
      target.tvMoneyTotal = null;
      target.tvMoneyLeft = null;
      target.tvMoneyMonth = null;
      target.tvMoneyWeek = null;
      target.rlRecharge = null;
      target.rlWithdraw = null;
      target.rlMyBankCart = null;
   }
}
