/*
 * Wires a Fragment_ShiChangZiYuan's view fields to views found under a given root view, and later
 * clears them. The constructor looks up each id under source through ButterKnife's Utils, stores
 * the result in the matching field of target, and keeps target so unbind can reach it. unbind must
 * follow the constructor and may run only once: it drops the kept target, then sets every field
 * the constructor filled back to null so the fragment no longer holds those views.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.RefreshLayout;

public class Fragment_ShiChangZiYuan_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, then null; unbind relies on this to detect a second
   * call.
   */
  private Fragment_ShiChangZiYuan target;

  @UiThread
  public Fragment_ShiChangZiYuan_ViewBinding(Fragment_ShiChangZiYuan target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails if the id has no view under source or the view is not
    // of the given class. The quoted text names the field in that error. No lookup depends on
    // another, so the order is free.
    target.tv_paixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tv_paixu'", TextView.class);
    target.iv_paixu_arrow = Utils.findRequiredViewAsType(source, R.id.iv_paixu_arrow, "field 'iv_paixu_arrow'", ImageView.class);
    target.ll_sort_ = Utils.findRequiredViewAsType(source, R.id.ll_sort_, "field 'll_sort_'", LinearLayout.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    target.iv_jiage_arrow = Utils.findRequiredViewAsType(source, R.id.iv_jiage_arrow, "field 'iv_jiage_arrow'", ImageView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_type_arrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'iv_type_arrow'", ImageView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.iv_filter_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'iv_filter_arrow'", ImageView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // These lookups use findRequiredView with no class, so the field accepts any View under the
    // id. The same holds for rl_filter and emtpy_view below.
    target.ll_head_layout = Utils.findRequiredView(source, R.id.ll_head_layout, "field 'll_head_layout'");
    target.filter_divider = Utils.findRequiredView(source, R.id.filter_divider, "field 'filter_divider'");
    target.lv_marketmsg = Utils.findRequiredViewAsType(source, R.id.lv_marketmsg, "field 'lv_marketmsg'", ListView.class);
    // The field name and the id differ: mRefreshLayout is bound to R.id.swipe_container, not to an
    // id of its own name.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_filter = Utils.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
    target.tv_xueke = Utils.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tv_xueke'", TextView.class);
    target.tv_xueduan = Utils.findRequiredViewAsType(source, R.id.tv_xueduan, "field 'tv_xueduan'", TextView.class);
    target.tv_nianji = Utils.findRequiredViewAsType(source, R.id.tv_nianji, "field 'tv_nianji'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.emtpy_view = Utils.findRequiredView(source, R.id.emtpy_view, "field 'emtpy_view'");
    target.emtpy_textview = Utils.findRequiredViewAsType(source, R.id.emtpy_textview, "field 'emtpy_textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be cleared before the views are released,
    // while the rest of the method still reaches the fragment.
    Fragment_ShiChangZiYuan target = this.target;
    // A second unbind finds the field already null and throws here, so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 24 fields the constructor set, one for one; a field added there must also be
    // cleared here.
    target.tv_paixu = null;
    target.iv_paixu_arrow = null;
    target.ll_sort_ = null;
    target.tv_jiage = null;
    target.iv_jiage_arrow = null;
    target.ll_price = null;
    target.tv_type = null;
    target.iv_type_arrow = null;
    target.ll_type = null;
    target.tv_filter = null;
    target.iv_filter_arrow = null;
    target.ll_filter = null;
    target.ll_head_layout = null;
    target.filter_divider = null;
    target.lv_marketmsg = null;
    target.mRefreshLayout = null;
    target.progressBar = null;
    target.rl_filter = null;
    target.tv_xueke = null;
    target.tv_xueduan = null;
    target.tv_nianji = null;
    target.tv_clear = null;
    target.emtpy_view = null;
    target.emtpy_textview = null;
  }
}
