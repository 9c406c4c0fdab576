/*
 * Binds the activity's annotated view fields and its click method to views found by id. The
 * constructors resolve each required view, cast it and assign it to the activity, and wire the
 * new-time row to timeSelect. unbind reverses this by nulling the fields and removing the
 * listener, and it may be called only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class TiaoKeTimeAdjustPlanActivityV2_ViewBinding implements Unbinder {
  private TiaoKeTimeAdjustPlanActivityV2 target;

  private View llTiaokeNewTimeView;

  @UiThread
  public TiaoKeTimeAdjustPlanActivityV2_ViewBinding(TiaoKeTimeAdjustPlanActivityV2 target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiaoKeTimeAdjustPlanActivityV2_ViewBinding(final TiaoKeTimeAdjustPlanActivityV2 target,
      View source) {
    this.target = target;

    View view;
    target.tv_tiaoke_original_time = Utils.findRequiredViewAsType(source, R.id.tv_tiaoke_original_time, "field 'tv_tiaoke_original_time'", TextView.class);
    target.tv_tiaoke_new_time = Utils.findRequiredViewAsType(source, R.id.tv_tiaoke_new_time, "field 'tv_tiaoke_new_time'", TextView.class);
    // The row view is kept so that unbind can remove its listener later. The debouncing listener
    // filters rapid repeat clicks before forwarding to timeSelect.
    view = Utils.findRequiredView(source, R.id.ll_tiaoke_new_time, "field 'll_tiaoke_new_time' and method 'timeSelect'");
    target.ll_tiaoke_new_time = Utils.castView(view, R.id.ll_tiaoke_new_time, "field 'll_tiaoke_new_time'", LinearLayout.class);
    llTiaokeNewTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeSelect();
      }
    });
    target.lv_teacher_time = Utils.findRequiredViewAsType(source, R.id.lv_teacher_time, "field 'lv_teacher_time'", ListView.class);
    target.iv_no_kecheng = Utils.findRequiredViewAsType(source, R.id.iv_no_kecheng, "field 'iv_no_kecheng'", ImageView.class);
    target.tv_no_kecheng = Utils.findRequiredViewAsType(source, R.id.tv_no_kecheng, "field 'tv_no_kecheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiaoKeTimeAdjustPlanActivityV2 target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tiaoke_original_time = null;
    target.tv_tiaoke_new_time = null;
    target.ll_tiaoke_new_time = null;
    target.lv_teacher_time = null;
    target.iv_no_kecheng = null;
    target.tv_no_kecheng = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    llTiaokeNewTimeView.setOnClickListener(null);
    llTiaokeNewTimeView = null;
  }
}
