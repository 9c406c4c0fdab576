/*
 * Binds a ShijuanPanDuanTiFragment's content and answer web views, its answer layout, and the
 * rl_isgong_tigan row with its text and arrow. Debounced taps on that row are forwarded to the
 * fragment's onViewClicked(). The clickable view is kept in view7f0905fd so unbind can remove its
 * listener after nulling each field; a second unbind throws.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.BrowserView;

public class ShijuanPanDuanTiFragment_ViewBinding implements Unbinder {
  private ShijuanPanDuanTiFragment target;

  /**
   * The reference unbind needs in order to clear the row's click listener.
   */
  private View view7f0905fd;

  @UiThread
  public ShijuanPanDuanTiFragment_ViewBinding(final ShijuanPanDuanTiFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type throws IllegalStateException here, naming the field in the
    // message.
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", BrowserView.class);
    target.ll_to_answer = Utils.findRequiredViewAsType(source, R.id.ll_to_answer, "field 'll_to_answer'", LinearLayout.class);
    target.wb_answer = Utils.findRequiredViewAsType(source, R.id.wb_answer, "field 'wb_answer'", BrowserView.class);
    target.tv_isgong_tigan = Utils.findRequiredViewAsType(source, R.id.tv_isgong_tigan, "field 'tv_isgong_tigan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan' and method 'onViewClicked'");
    target.rl_isgong_tigan = Utils.castView(view, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan'", RelativeLayout.class);
    view7f0905fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The quoted description appears only in the exception message when this lookup fails.
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShijuanPanDuanTiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_content = null;
    target.ll_to_answer = null;
    target.wb_answer = null;
    target.tv_isgong_tigan = null;
    target.rl_isgong_tigan = null;
    target.iv_arrow = null;

    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
  }
}
