package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Handler for the recharge row. Debouncing keeps a double tap from starting two screens for
 * request code 10.
 */
class Activity_Account_New$$ViewInjector$3 extends DebouncingOnClickListener {
   final Activity_Account_New$$ViewInjector injector;
   final Activity_Account_New target;

   Activity_Account_New$$ViewInjector$3(Activity_Account_New$$ViewInjector injector, Activity_Account_New target) {
      this.injector = injector;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.startRecharge();
   }
}
