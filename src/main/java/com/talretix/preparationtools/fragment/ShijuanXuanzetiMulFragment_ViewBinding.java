/*
 * Binds three views of a ShijuanXuanzetiMulFragment: the rl_isgong_tigan row, its text and its
 * arrow. Debounced taps on the row go to onViewClicked(). The row is also stored in view7f0905fd
 * so unbind, which may run only once, can detach its listener after nulling the fields.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class ShijuanXuanzetiMulFragment_ViewBinding implements Unbinder {
  private ShijuanXuanzetiMulFragment target;

  private View view7f0905fd;

  @UiThread
  public ShijuanXuanzetiMulFragment_ViewBinding(final ShijuanXuanzetiMulFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_isgong_tigan = Utils.findRequiredViewAsType(source, R.id.tv_isgong_tigan, "field 'tv_isgong_tigan'", TextView.class);
    // Fetched as a plain View first because it needs both the typed field and a listener; castView
    // throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan' and method 'onViewClicked'");
    target.rl_isgong_tigan = Utils.castView(view, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan'", RelativeLayout.class);
    view7f0905fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShijuanXuanzetiMulFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as used; a repeat call then throws.
    this.target = null;

    target.tv_isgong_tigan = null;
    target.rl_isgong_tigan = null;
    target.ivArrow = null;

    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
  }
}
