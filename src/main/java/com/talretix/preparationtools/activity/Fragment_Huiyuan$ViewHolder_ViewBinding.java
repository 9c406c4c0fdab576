/*
 * Fills the fourteen row-view fields of a Fragment_Huiyuan.ViewHolder from one inflated row, and
 * clears them again on unbind. The holder's constructor triggers this through ButterKnife.bind, so
 * every field is set before the adapter uses the holder. A row layout lacking any of these ids, or
 * holding a view of another type, fails at construction rather than at first use.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.SimpleTagImageView;

public class Fragment_Huiyuan$ViewHolder_ViewBinding implements Unbinder {
  private Fragment_Huiyuan.ViewHolder target;

  @UiThread
  public Fragment_Huiyuan$ViewHolder_ViewBinding(Fragment_Huiyuan.ViewHolder target, View source) {
    this.target = target;

    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.iv_top_right = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'iv_top_right'", ImageButton.class);
    // The view is cast to SimpleTagImageView, so the row layout must use that custom view for
    // iv_middle_res or the lookup throws.
    target.iv_middle_res = Utils.findRequiredViewAsType(source, R.id.iv_middle_res, "field 'iv_middle_res'", SimpleTagImageView.class);
    target.tv_middle_title = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tv_middle_title'", TextView.class);
    target.tv_middle_xueduan_nianji = Utils.findRequiredViewAsType(source, R.id.tv_middle_xueduan_nianji, "field 'tv_middle_xueduan_nianji'", TextView.class);
    target.tv_middle_xueke = Utils.findRequiredViewAsType(source, R.id.tv_middle_xueke, "field 'tv_middle_xueke'", TextView.class);
    target.tv_middle_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_middle_trade_time, "field 'tv_middle_trade_time'", TextView.class);
    target.rl_middle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'rl_middle'", RelativeLayout.class);
    target.tv_bottom_realmoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_realmoney, "field 'tv_bottom_realmoney'", TextView.class);
    // Despite the tv_ prefix, both the comment and share views are required to be ImageButton
    // instances here; the ViewHolder fields declare the same type, and a TextView in the layout
    // would fail this lookup.
    target.tv_bottom_comment = Utils.findRequiredViewAsType(source, R.id.tv_bottom_comment, "field 'tv_bottom_comment'", ImageButton.class);
    target.tv_bottom_share = Utils.findRequiredViewAsType(source, R.id.tv_bottom_share, "field 'tv_bottom_share'", ImageButton.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_all_item_onclick = Utils.findRequiredViewAsType(source, R.id.rl_all_item_onclick, "field 'rl_all_item_onclick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local first lets the check and the clearing below use one
    // reference, even though this.target is set to null before the fields are cleared.
    Fragment_Huiyuan.ViewHolder target = this.target;
    // Calling unbind twice on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top_title = null;
    target.iv_top_right = null;
    target.iv_middle_res = null;
    target.tv_middle_title = null;
    target.tv_middle_xueduan_nianji = null;
    target.tv_middle_xueke = null;
    target.tv_middle_trade_time = null;
    target.rl_middle = null;
    target.tv_bottom_realmoney = null;
    target.tv_bottom_comment = null;
    target.tv_bottom_share = null;
    target.rl_bottom = null;
    target.tv_type = null;
    target.rl_all_item_onclick = null;
  }
}
