/*
 * Binds VipRightsActivity on top of its parent's binding. The constructor first passes target and
 * source to VipGuideActivity_ViewBinding. It then looks up R.id.listview and assigns it to this
 * class's own listview field. unbind clears that field and the stored target before calling the
 * parent's unbind.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class VipRightsActivity_ViewBinding extends VipGuideActivity_ViewBinding {
  private VipRightsActivity target;

  @UiThread
  public VipRightsActivity_ViewBinding(VipRightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRightsActivity_ViewBinding(VipRightsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    VipRightsActivity target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    // The parent unbind runs last, after this class's field is cleared.
    super.unbind();
  }
}
