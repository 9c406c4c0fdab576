/*
 * Attaches PaikeSetPinLvActivity's three row fields and three icon fields to views found under a
 * root view, and routes clicks on the rows to target.onViewClicked. The row views are also kept in
 * their own fields so unbind can later remove their listeners. unbind may run only once per
 * instance.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class PaikeSetPinLvActivity_ViewBinding implements Unbinder {
  private PaikeSetPinLvActivity target;

  private View view7f090618;

  private View view7f090616;

  private View view7f090617;

  @UiThread
  public PaikeSetPinLvActivity_ViewBinding(PaikeSetPinLvActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaikeSetPinLvActivity_ViewBinding(final PaikeSetPinLvActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is not found under the
    // root view.
    view = Utils.findRequiredView(source, R.id.rl_meizhou_check, "field 'rlMeizhouCheck' and method 'onViewClicked'");
    target.rlMeizhouCheck = Utils.castView(view, R.id.rl_meizhou_check, "field 'rlMeizhouCheck'", RelativeLayout.class);
    // Kept so unbind can detach the listener from this exact view.
    view7f090618 = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from reaching
    // onViewClicked and its setResult/finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meidanzhou_check, "field 'rlMeidanzhouCheck' and method 'onViewClicked'");
    target.rlMeidanzhouCheck = Utils.castView(view, R.id.rl_meidanzhou_check, "field 'rlMeidanzhouCheck'", RelativeLayout.class);
    view7f090616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meishuangzhou_check, "field 'rlMeishuangzhouCheck' and method 'onViewClicked'");
    target.rlMeishuangzhouCheck = Utils.castView(view, R.id.rl_meishuangzhou_check, "field 'rlMeishuangzhouCheck'", RelativeLayout.class);
    view7f090617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icons get no listener; they are only looked up and checked against ImageView.
    target.ivMeizhou = Utils.findRequiredViewAsType(source, R.id.iv_meizhou, "field 'ivMeizhou'", ImageView.class);
    target.ivDanzhou = Utils.findRequiredViewAsType(source, R.id.iv_danzhou, "field 'ivDanzhou'", ImageView.class);
    target.ivShuangzhou = Utils.findRequiredViewAsType(source, R.id.iv_shuangzhou, "field 'ivShuangzhou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaikeSetPinLvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.rlMeizhouCheck = null;
    target.rlMeidanzhouCheck = null;
    target.rlMeishuangzhouCheck = null;
    target.ivMeizhou = null;
    target.ivDanzhou = null;
    target.ivShuangzhou = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the row
    // views no longer reference it.
    view7f090618.setOnClickListener(null);
    view7f090618 = null;
    view7f090616.setOnClickListener(null);
    view7f090616 = null;
    view7f090617.setOnClickListener(null);
    view7f090617 = null;
  }

}
