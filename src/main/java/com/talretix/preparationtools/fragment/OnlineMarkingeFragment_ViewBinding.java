/*
 * Wires an OnlineMarkingeFragment to its inflated layout. The constructor looks up each required
 * view in source and stores it in the fragment's field. For four row layouts it also attaches a
 * debounced click listener that passes the tapped view to the fragment's onViewClicked(View), so
 * one handler can tell the rows apart. Those four views are also kept in this binder's own fields
 * so unbind can later remove their listeners. unbind reverses the work once: it clears the target,
 * nulls every bound field and detaches each listener; a second call throws.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineMarkingeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OnlineMarkingeFragment target;

  /**
   * Held only so unbind can clear the click listener of the filter-class row; the next three view
   * fields do the same for their rows.
   */
  private View view7f0903c1;

  private View view7f090435;

  private View view7f090418;

  private View view7f0903af;

  @UiThread
  public OnlineMarkingeFragment_ViewBinding(final OnlineMarkingeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // source, so a layout missing the row fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.ll_filter_class, "field 'llFilterClass' and method 'onViewClicked'");
    target.llFilterClass = Utils.castView(view, R.id.ll_filter_class, "field 'llFilterClass'", LinearLayout.class);
    view7f0903c1 = view;
    // DebouncingOnClickListener passes a tap to doClick only when no other debounced tap has been
    // handled since the main thread last re-enabled clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so one handler serves all four rows.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_xueke, "field 'llTypeXueke' and method 'onViewClicked'");
    target.llTypeXueke = Utils.castView(view, R.id.ll_type_xueke, "field 'llTypeXueke'", LinearLayout.class);
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shijuan, "field 'll_shijuan' and method 'onViewClicked'");
    target.ll_shijuan = Utils.castView(view, R.id.ll_shijuan, "field 'll_shijuan'", LinearLayout.class);
    view7f090418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_correct, "field 'llCorrect' and method 'onViewClicked'");
    target.llCorrect = Utils.castView(view, R.id.ll_correct, "field 'llCorrect'", LinearLayout.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only get their fields set and take no listener, so unbind has nothing to
    // detach for them.
    target.ll_shaixuan_layout = Utils.findRequiredViewAsType(source, R.id.ll_shaixuan_layout, "field 'll_shaixuan_layout'", LinearLayout.class);
    target.tvBiaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'tvBiaoqian'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMarkingeFragment target = this.target;
    // Reading target first and checking it makes unbind single-use: after the first call the field
    // is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFilterClass = null;
    target.llTypeXueke = null;
    target.ll_shijuan = null;
    target.llCorrect = null;
    target.ll_shaixuan_layout = null;
    target.tvBiaoqian = null;
    target.tvType = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer hold it after unbinding.
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f090418.setOnClickListener(null);
    view7f090418 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
  }
}
