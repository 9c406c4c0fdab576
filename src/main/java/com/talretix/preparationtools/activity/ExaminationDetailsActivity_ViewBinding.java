/*
 * Binds the four @BindView fields of ExaminationDetailsActivity to their views by id and clears
 * them again on unbind; it attaches no click listeners.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExaminationDetailsActivity_ViewBinding implements Unbinder {
  private ExaminationDetailsActivity target;

  @UiThread
  public ExaminationDetailsActivity_ViewBinding(ExaminationDetailsActivity target) {
    // The one-argument form searches the activity's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationDetailsActivity_ViewBinding(ExaminationDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has the wrong type,
    // and the quoted field name goes into that message.
    target.rlBackChangepd = Utils.findRequiredViewAsType(source, R.id.rl_back_changepd, "field 'rlBackChangepd'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationDetailsActivity target = this.target;
    // A second call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackChangepd = null;
    target.tv_title = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;
  }
}
