/*
 * Binds the views of Activity_New_MyResource to its fields and later clears them, acting as a
 * ButterKnife Unbinder. The one-argument constructor searches the activity's window decor view;
 * the two-argument one takes any root view, looks up each id and assigns the matching field.
 * unbind sets every field it assigned to null and forgets the target, so it can succeed only once
 * per binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CanDelFlowLayout;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

public class Activity_New_MyResource_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private Activity_New_MyResource target;

  @UiThread
  public Activity_New_MyResource_ViewBinding(Activity_New_MyResource target) {
    // Uses the window decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_New_MyResource_ViewBinding(Activity_New_MyResource target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the tree or the view is not of the
    // given class; the quoted field name appears in that error.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.img_cancle = Utils.findRequiredViewAsType(source, R.id.img_cancle, "field 'img_cancle'", ImageView.class);
    target.tv_left_cancle = Utils.findRequiredViewAsType(source, R.id.tv_left_cancle, "field 'tv_left_cancle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.btn_center = Utils.findRequiredViewAsType(source, R.id.btn_center, "field 'btn_center'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", TextView.class);
    target.tv_laiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tv_laiyuan'", TextView.class);
    target.iv_laiyuan_arrow = Utils.findRequiredViewAsType(source, R.id.iv_laiyuan_arrow, "field 'iv_laiyuan_arrow'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_type_arrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'iv_type_arrow'", ImageView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_laiyuan = Utils.findRequiredViewAsType(source, R.id.ll_laiyuan, "field 'll_laiyuan'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.iv_filter_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'iv_filter_arrow'", ImageView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // These three fields use plain View lookups, with no type check.
    target.ll_head_layout = Utils.findRequiredView(source, R.id.ll_head_layout, "field 'll_head_layout'");
    target.filter_divider = Utils.findRequiredView(source, R.id.filter_divider, "field 'filter_divider'");
    target.rl_filter = Utils.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
    target.flow_container = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'flow_container'", CanDelFlowLayout.class);
    target.tv_xueke = Utils.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tv_xueke'", TextView.class);
    target.tv_xueduan = Utils.findRequiredViewAsType(source, R.id.tv_xueduan, "field 'tv_xueduan'", TextView.class);
    target.tv_nianji = Utils.findRequiredViewAsType(source, R.id.tv_nianji, "field 'tv_nianji'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerWithoutScroll.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_New_MyResource target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer holds its views after unbinding.
    target.rl_back = null;
    target.img_cancle = null;
    target.tv_left_cancle = null;
    target.tv_right = null;
    target.btn_center = null;
    target.btn_right = null;
    target.tv_laiyuan = null;
    target.iv_laiyuan_arrow = null;
    target.tv_type = null;
    target.iv_type_arrow = null;
    target.ll_type = null;
    target.ll_laiyuan = null;
    target.tv_filter = null;
    target.iv_filter_arrow = null;
    target.ll_filter = null;
    target.ll_head_layout = null;
    target.filter_divider = null;
    target.rl_filter = null;
    target.flow_container = null;
    target.tv_xueke = null;
    target.tv_xueduan = null;
    target.tv_nianji = null;
    target.tv_clear = null;
    target.viewpager = null;
    target.et_search_content = null;
  }
}
