/*
 * Connects KeciInfoFragment's annotated fields to views in its inflated layout, and routes clicks
 * on the resource row and the classroom button to the fragment's onViewClicked. The constructor
 * looks up each id under the source view and fails at once if a view is missing or has the wrong
 * type. It keeps the two clickable views in its own fields. unbind then nulls every fragment field
 * and detaches both click listeners, and it can run only once per binding.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class KeciInfoFragment_ViewBinding implements Unbinder {
  private KeciInfoFragment target;

  /**
   * Kept apart from the target's field so unbind can still reach the resource row and clear its
   * listener after the fragment's fields are nulled.
   */
  private View view7f09039d;

  private View view7f090866;

  @UiThread
  public KeciInfoFragment_ViewBinding(final KeciInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_chakan_ziyuan, "field 'tvKeciMoenyCount' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout before it is stored in
    // tvKeciMoenyCount.
    target.tvKeciMoenyCount = Utils.castView(view, R.id.ll_chakan_ziyuan, "field 'tvKeciMoenyCount'", LinearLayout.class);
    view7f09039d = view;
    // DebouncingOnClickListener merges taps that arrive together into a single call, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these lookups combines the required-view check and the type cast in one call.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvKechengName = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_name, "field 'tvKechengName'", TextView.class);
    target.tvShangkeDidianInfo = Utils.findRequiredViewAsType(source, R.id.tv_shangke_didian_info, "field 'tvShangkeDidianInfo'", TextView.class);
    target.tvCountKeshi = Utils.findRequiredViewAsType(source, R.id.tv_count_keshi, "field 'tvCountKeshi'", TextView.class);
    target.tvShoukeType = Utils.findRequiredViewAsType(source, R.id.tv_shouke_type, "field 'tvShoukeType'", TextView.class);
    target.tvNianjiXueke = Utils.findRequiredViewAsType(source, R.id.tv_nianji_xueke, "field 'tvNianjiXueke'", TextView.class);
    target.tvZiyuanCount = Utils.findRequiredViewAsType(source, R.id.tv_ziyuan_count, "field 'tvZiyuanCount'", TextView.class);
    target.tv_keshi_shu = Utils.findRequiredViewAsType(source, R.id.tv_keshi_shu, "field 'tv_keshi_shu'", TextView.class);
    target.tvKeciMoeny = Utils.findRequiredViewAsType(source, R.id.tv_keci_moeny, "field 'tvKeciMoeny'", TextView.class);
    target.tvKeciShangkeTime = Utils.findRequiredViewAsType(source, R.id.tv_keci_shangke_time, "field 'tvKeciShangkeTime'", TextView.class);
    target.tvKeciXiuxiTime = Utils.findRequiredViewAsType(source, R.id.tv_keci_xiuxi_time, "field 'tvKeciXiuxiTime'", TextView.class);
    target.tvChakanZiyuan = Utils.findRequiredViewAsType(source, R.id.tv_chakan_ziyuan, "field 'tvChakanZiyuan'", TextView.class);
    target.tvMoenyj = Utils.findRequiredViewAsType(source, R.id.tv_moenyj, "field 'tvMoenyj'", TextView.class);
    target.tvResouceCount = Utils.findRequiredViewAsType(source, R.id.tv_resouce_count, "field 'tvResouceCount'", TextView.class);
    target.tvJiaoshi = Utils.findRequiredViewAsType(source, R.id.tv_jiaoshi, "field 'tvJiaoshi'", TextView.class);
    // The classroom button follows the same pattern as the resource row: it is stored, kept for
    // unbind and given a debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_go_ketang, "field 'tv_go_ketang' and method 'onViewClicked'");
    target.tv_go_ketang = Utils.castView(view, R.id.tv_go_ketang, "field 'tv_go_ketang'", TextView.class);
    view7f090866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeciInfoFragment target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views that belong to a destroyed layout.
    target.tvKeciMoenyCount = null;
    target.tvClassName = null;
    target.tvKechengName = null;
    target.tvShangkeDidianInfo = null;
    target.tvCountKeshi = null;
    target.tvShoukeType = null;
    target.tvNianjiXueke = null;
    target.tvZiyuanCount = null;
    target.tv_keshi_shu = null;
    target.tvKeciMoeny = null;
    target.tvKeciShangkeTime = null;
    target.tvKeciXiuxiTime = null;
    target.tvChakanZiyuan = null;
    target.tvMoenyj = null;
    target.tvResouceCount = null;
    target.tvJiaoshi = null;
    target.tv_go_ketang = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, so the
    // views no longer reference it.
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f090866.setOnClickListener(null);
    view7f090866 = null;
  }
}
