/*
 * ButterKnife view binding for VipBuyActivity. The constructor finds each view by id inside a
 * source view (by default the window's decor view) and stores it in the matching field of the
 * activity. unbind clears the target and sets every bound field back to null.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ExpandGridView;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

public class VipBuyActivity_ViewBinding implements Unbinder {
  private VipBuyActivity target;

  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity target) {
    // Uses the decor view so that ids are searched across the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so the layout must contain all six views.
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", RoundedImageView.class);
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.tv_vip_detail = Utils.findRequiredViewAsType(source, R.id.tv_vip_detail, "field 'tv_vip_detail'", TextView.class);
    target.gridview1 = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'gridview1'", ExpandGridView.class);
    target.gridview2 = Utils.findRequiredViewAsType(source, R.id.gridview2, "field 'gridview2'", ExpandGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBuyActivity target = this.target;
    // A second unbind call finds target already null and throws, so unbinding can happen only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_buy = null;
    target.vip_icon = null;
    target.tv_vip_name = null;
    target.tv_vip_detail = null;
    target.gridview1 = null;
    target.gridview2 = null;
  }
}
