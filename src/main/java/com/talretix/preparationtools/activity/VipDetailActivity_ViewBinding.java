/*
 * Binds the activity's seven annotated view fields by ID, from a given root or else from the
 * window's decor view, and sets them back to null on unbind.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ExpandGridView;
import com.talretix.preparationtools.view.MyListView;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

public class VipDetailActivity_ViewBinding implements Unbinder {
  private VipDetailActivity target;

  @UiThread
  public VipDetailActivity_ViewBinding(VipDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipDetailActivity_ViewBinding(VipDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is missing or the view has another
    // type.
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", RoundedImageView.class);
    target.tv_vip_type = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tv_vip_type'", TextView.class);
    target.tv_vip_detail = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail, "field 'tv_vip_detail'", TextView.class);
    target.rl_pindao_zhuanxiang = Utils.findRequiredViewAsType(source, R.id.rl_pindao_zhuanxiang, "field 'rl_pindao_zhuanxiang'", RelativeLayout.class);
    target.listview_vip = Utils.findRequiredViewAsType(source, R.id.listview_vip, "field 'listview_vip'", MyListView.class);
    target.gridview2 = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'gridview2'", ExpandGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_buy = null;
    target.vip_icon = null;
    target.tv_vip_type = null;
    target.tv_vip_detail = null;
    target.rl_pindao_zhuanxiang = null;
    target.listview_vip = null;
    target.gridview2 = null;
  }
}
