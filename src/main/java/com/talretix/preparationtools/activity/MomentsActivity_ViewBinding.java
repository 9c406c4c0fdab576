/*
 * Binds the three view fields MomentsActivity marks with @BindView and releases them again. The
 * constructor looks each id up in the source view, which is the window's decor view by default,
 * and assigns it to the activity. unbind sets each of those fields back to null.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class MomentsActivity_ViewBinding implements Unbinder {
  private MomentsActivity target;

  @UiThread
  public MomentsActivity_ViewBinding(MomentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsActivity_ViewBinding(MomentsActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycler_view = null;
    target.ll_no_data = null;
  }
}
