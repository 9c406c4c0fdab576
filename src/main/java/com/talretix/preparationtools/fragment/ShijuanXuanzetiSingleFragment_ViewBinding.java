/*
 * Binds a ShijuanXuanzetiSingleFragment's rl_isgong_tigan row with its text and arrow, and
 * forwards each debounced tap on the row to the fragment's onViewClicked(). The constructor throws
 * IllegalStateException if any of the three ids is missing or of the wrong type. The row is held
 * in view7f0905fd so unbind can remove its listener; unbind nulls the fields and refuses any
 * second call.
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

public class ShijuanXuanzetiSingleFragment_ViewBinding implements Unbinder {
  private ShijuanXuanzetiSingleFragment target;

  private View view7f0905fd;

  @UiThread
  public ShijuanXuanzetiSingleFragment_ViewBinding(final ShijuanXuanzetiSingleFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_isgong_tigan = Utils.findRequiredViewAsType(source, R.id.tv_isgong_tigan, "field 'tv_isgong_tigan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan' and method 'onViewClicked'");
    target.rl_isgong_tigan = Utils.castView(view, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan'", RelativeLayout.class);
    view7f0905fd = view;
    // Debouncing drops a second tap that arrives before the main thread re-enables clicks, so
    // onViewClicked does not run twice for one double tap.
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
    ShijuanXuanzetiSingleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_isgong_tigan = null;
    target.rl_isgong_tigan = null;
    target.ivArrow = null;

    // Removing the listener stops the row from referencing the fragment through the anonymous
    // class.
    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
  }
}
