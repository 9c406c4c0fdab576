/*
 * Fills VipGuideActivity_'s list and refresh-layout fields and later clears them. The one-argument
 * constructor uses the window's decor view as the root. The two-argument one looks up
 * listview_channel and swipeLayout with Utils.findRequiredViewAsType and assigns them to the
 * target. unbind nulls both fields and forgets the target.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class VipGuideActivity__ViewBinding implements Unbinder {
  private VipGuideActivity_ target;

  @UiThread
  public VipGuideActivity__ViewBinding(VipGuideActivity_ target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipGuideActivity__ViewBinding(VipGuideActivity_ target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview_channel, "field 'listview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGuideActivity_ target = this.target;
    // Clearing target before nulling the fields makes unbind single-use; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.swipeRefreshLayout = null;
  }
}
