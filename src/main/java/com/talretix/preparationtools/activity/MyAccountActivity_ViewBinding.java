/*
 * Connects the view fields of MyAccountActivity to views in its layout, and later releases them.
 * The two-argument constructor finds each view by resource ID under a root view and assigns it to
 * the matching activity field. unbind clears those same fields so the activity no longer holds the
 * views. Binding must happen before the activity reads the fields, and unbind may run only once
 * per binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks this binding as spent.
   */
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's content. The content view must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is absent under source or the view has the
    // wrong type, so a layout mismatch shows up at bind time. This field reads R.id.avatar, whose
    // name differs from the field's.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_biye_yuanxiao = Utils.findRequiredViewAsType(source, R.id.rl_biye_yuanxiao, "field 'rl_biye_yuanxiao'", RelativeLayout.class);
    target.rl_professional = Utils.findRequiredViewAsType(source, R.id.rl_professional, "field 'rl_professional'", RelativeLayout.class);
    target.rl_degree = Utils.findRequiredViewAsType(source, R.id.rl_degree, "field 'rl_degree'", RelativeLayout.class);
    target.rl_jiaolin = Utils.findRequiredViewAsType(source, R.id.rl_jiaolin, "field 'rl_jiaolin'", RelativeLayout.class);
    target.rl_teaching_experience = Utils.findRequiredViewAsType(source, R.id.rl_teaching_experience, "field 'rl_teaching_experience'", RelativeLayout.class);
    target.rl_teaching_characteristics = Utils.findRequiredViewAsType(source, R.id.rl_teaching_characteristics, "field 'rl_teaching_characteristics'", RelativeLayout.class);
    target.rl_teaching_discipline = Utils.findRequiredViewAsType(source, R.id.rl_teaching_discipline, "field 'rl_teaching_discipline'", RelativeLayout.class);
    target.tv_biye_yuanxiao = Utils.findRequiredViewAsType(source, R.id.tv_biye_yuanxiao, "field 'tv_biye_yuanxiao'", TextView.class);
    target.tv_teaching_discipline = Utils.findRequiredViewAsType(source, R.id.tv_teaching_discipline, "field 'tv_teaching_discipline'", TextView.class);
    target.tv_professional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'tv_professional'", TextView.class);
    target.tv_jiaoling = Utils.findRequiredViewAsType(source, R.id.tv_jiaoling, "field 'tv_jiaoling'", TextView.class);
    target.tv_xueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    target.tv_left_jiaolin_two = Utils.findRequiredViewAsType(source, R.id.tv_left_jiaolin_two, "field 'tv_left_jiaolin_two'", TextView.class);
    // The view under btn_save must be a TextView or a subclass of it.
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding also drops its reference to the activity.
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives its
    // layout.
    target.iv_avatar = null;
    target.tv_name = null;
    target.rl_biye_yuanxiao = null;
    target.rl_professional = null;
    target.rl_degree = null;
    target.rl_jiaolin = null;
    target.rl_teaching_experience = null;
    target.rl_teaching_characteristics = null;
    target.rl_teaching_discipline = null;
    target.tv_biye_yuanxiao = null;
    target.tv_teaching_discipline = null;
    target.tv_professional = null;
    target.tv_jiaoling = null;
    target.tv_xueli = null;
    target.tv_left_jiaolin_two = null;
    target.btn_save = null;
  }
}
