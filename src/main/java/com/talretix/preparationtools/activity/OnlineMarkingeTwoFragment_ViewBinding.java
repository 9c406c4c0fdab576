/*
 * Binds OnlineMarkingeTwoFragment's view fields to views found under a root view supplied by the
 * caller, casting each to its declared type. Taps on four container views are routed to the
 * fragment's shared onViewClicked(View). It repeats the filter, type, correct and ll_shijuan
 * bindings of OnlineMarkingeActivity_ViewBinding but binds no back, title, tag or floating-button
 * views. The caller must keep this Unbinder and call unbind() exactly once, which nulls the
 * fourteen fragment fields and detaches the four listeners.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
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

public class OnlineMarkingeTwoFragment_ViewBinding implements Unbinder {
  private OnlineMarkingeTwoFragment target;

  /**
   * Kept apart from the fragment's own fields so unbind() can still detach the listeners after
   * those fields are nulled.
   */
  private View llFilterClassView;

  private View llTypeXuekeView;

  private View llCorrectView;

  private View llShijuanView;

  /**
   * There is no one-argument constructor, so source must be the fragment's inflated root. Every
   * lookup searches only beneath it and throws IllegalStateException when an id is missing.
   */
  @UiThread
  public OnlineMarkingeTwoFragment_ViewBinding(final OnlineMarkingeTwoFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilterArrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_class, "field 'llFilterClass' and method 'onViewClicked'");
    target.llFilterClass = Utils.castView(view, R.id.ll_filter_class, "field 'llFilterClass'", LinearLayout.class);
    llFilterClassView = view;
    // The listener captures the final target, so tapping ll_filter_class calls
    // target.onViewClicked with that LinearLayout as p0; the fragment tells the four clickable
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_xueke, "field 'llTypeXueke' and method 'onViewClicked'");
    target.llTypeXueke = Utils.castView(view, R.id.ll_type_xueke, "field 'llTypeXueke'", LinearLayout.class);
    llTypeXuekeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBiaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'tvBiaoqian'", TextView.class);
    target.ivBiaoqianArrow = Utils.findRequiredViewAsType(source, R.id.iv_biaoqian_arrow, "field 'ivBiaoqianArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_correct, "field 'llCorrect' and method 'onViewClicked'");
    target.llCorrect = Utils.castView(view, R.id.ll_correct, "field 'llCorrect'", LinearLayout.class);
    llCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRecyclerView, ll_shaixuan_layout and mRefreshLayout get no listener. They are therefore not
    // kept here, and unbind() only nulls them on the fragment.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_shaixuan_layout = Utils.findRequiredViewAsType(source, R.id.ll_shaixuan_layout, "field 'll_shaixuan_layout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shijuan, "field 'll_shijuan' and method 'onViewClicked'");
    target.ll_shijuan = Utils.castView(view, R.id.ll_shijuan, "field 'll_shijuan'", LinearLayout.class);
    llShijuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_shijuan = Utils.findRequiredViewAsType(source, R.id.tv_shijuan, "field 'tv_shijuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMarkingeTwoFragment target = this.target;
    // Nulling this.target first makes a repeated unbind() fail at once with IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.ivFilterArrow = null;
    target.llFilterClass = null;
    target.tvType = null;
    target.ivTypeArrow = null;
    target.llTypeXueke = null;
    target.tvBiaoqian = null;
    target.ivBiaoqianArrow = null;
    target.llCorrect = null;
    target.mRecyclerView = null;
    target.ll_shaixuan_layout = null;
    target.mRefreshLayout = null;
    target.ll_shijuan = null;
    target.tv_shijuan = null;

    // Each removal uses the saved view because the fragment's fields are already null here.
    // Clearing the listener drops the view's reference to the fragment.
    llFilterClassView.setOnClickListener(null);
    llFilterClassView = null;
    llTypeXuekeView.setOnClickListener(null);
    llTypeXuekeView = null;
    llCorrectView.setOnClickListener(null);
    llCorrectView = null;
    llShijuanView.setOnClickListener(null);
    llShijuanView = null;
  }
}
