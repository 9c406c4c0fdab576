package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Handler for the right header button. DebouncingOnClickListener ignores quick repeat taps, so one
 * tap opens one detail screen.
 */
class Activity_Account_New$$ViewInjector$2 extends DebouncingOnClickListener {
   final Activity_Account_New$$ViewInjector injector;
   final Activity_Account_New target;

   Activity_Account_New$$ViewInjector$2(Activity_Account_New$$ViewInjector injector, Activity_Account_New target) {
      this.injector = injector;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.openDetail();
   }
}
