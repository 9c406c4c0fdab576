/*
 * Binds the five price and description views of Fragment_Channel_Detail_Introduce, following the
 * ButterKnife binding pattern. The constructor looks up each view by id in the root view and
 * assigns it to the fragment. unbind() nulls those fields once and throws IllegalStateException on
 * any later call.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Fragment_Channel_Detail_Introduce_ViewBinding implements Unbinder {
  private Fragment_Channel_Detail_Introduce target;

  /**
   * Runs on the main thread. A missing or wrongly typed view throws IllegalStateException naming
   * the field, so the layout must contain all five ids.
   */
  @UiThread
  public Fragment_Channel_Detail_Introduce_ViewBinding(Fragment_Channel_Detail_Introduce target,
                                                       View source) {
    this.target = target;

    target.tv_channel_miaoshu = Utils.findRequiredViewAsType(source, R.id.tv_channel_miaoshu, "field 'tv_channel_miaoshu'", TextView.class);
    target.rl_buy_vip = Utils.findRequiredViewAsType(source, R.id.rl_buy_vip, "field 'rl_buy_vip'", RelativeLayout.class);
    target.tv_channel_price = Utils.findRequiredViewAsType(source, R.id.tv_channel_price, "field 'tv_channel_price'", TextView.class);
    target.tv_channel_daoqi = Utils.findRequiredViewAsType(source, R.id.tv_channel_daoqi, "field 'tv_channel_daoqi'", TextView.class);
    target.rl_channel_free = Utils.findRequiredViewAsType(source, R.id.rl_channel_free, "field 'rl_channel_free'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Channel_Detail_Introduce target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind() call fail at the check above.
    this.target = null;

    // Releasing these references lets the destroyed view hierarchy be garbage collected while the
    // fragment lives on.
    target.tv_channel_miaoshu = null;
    target.rl_buy_vip = null;
    target.tv_channel_price = null;
    target.tv_channel_daoqi = null;
    target.rl_channel_free = null;
  }
}
