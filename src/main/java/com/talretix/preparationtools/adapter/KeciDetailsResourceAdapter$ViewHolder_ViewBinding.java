/*
 * Binds KeciDetailsResourceAdapter.ViewHolder to a row view for Butter Knife. The constructor
 * looks up five views by id and stores them in the holder's fields. unbind clears those fields and
 * may run only once per binding.
 */
package com.talretix.preparationtools.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class KeciDetailsResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeciDetailsResourceAdapter.ViewHolder target;

  /**
   * Marked to run on the UI thread, since it reads views from the row.
   */
  @UiThread
  public KeciDetailsResourceAdapter$ViewHolder_ViewBinding(KeciDetailsResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name is used in that error message.
    target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
    target.tvResourceDay = Utils.findRequiredViewAsType(source, R.id.tv_resource_day, "field 'tvResourceDay'", TextView.class);
    target.ivResourceDelete = Utils.findRequiredViewAsType(source, R.id.iv_resource_delete, "field 'ivResourceDelete'", ImageView.class);
    target.tvResourceType = Utils.findRequiredViewAsType(source, R.id.tv_resource_type, "field 'tvResourceType'", TextView.class);
    target.iv_resouce_edit = Utils.findRequiredViewAsType(source, R.id.iv_resouce_edit, "field 'iv_resouce_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeciDetailsResourceAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the line below clears target after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResourceName = null;
    target.tvResourceDay = null;
    target.ivResourceDelete = null;
    target.tvResourceType = null;
    target.iv_resouce_edit = null;
  }
}
