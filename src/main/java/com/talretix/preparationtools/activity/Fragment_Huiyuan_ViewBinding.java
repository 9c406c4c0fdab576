/*
 * Connects a Fragment_Huiyuan to the views of its inflated layout: the constructor looks up five
 * required views by id, stores them in the target's fields, and routes clicks on img_empty to
 * target.toVipGaid(). unbind() reverses this by nulling those fields and detaching the click
 * listener, and a second call fails because the target reference has already been cleared.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.RefreshLayout;

public class Fragment_Huiyuan_ViewBinding implements Unbinder {
  private Fragment_Huiyuan target;

  private View viewe007;

  @UiThread
  public Fragment_Huiyuan_ViewBinding(final Fragment_Huiyuan target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.progressBaring = Utils.findRequiredViewAsType(source, R.id.progressBaring, "field 'progressBaring'", ProgressBar.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // img_empty is fetched once as a plain View so that the same reference can be cast into the
    // typed field and also kept in viewe007 for removing the listener later.
    view = Utils.findRequiredView(source, R.id.img_empty, "field 'img_empty' and method 'toVipGaid'");
    target.img_empty = Utils.castView(view, R.id.img_empty, "field 'img_empty'", ImageView.class);
    viewe007 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap calls
    // toVipGaid() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVipGaid();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Huiyuan target = this.target;
    // This check makes unbind() single-use, because the target reference is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mRefreshLayout = null;
    target.progressBaring = null;
    target.ll_empty = null;
    target.img_empty = null;

    // Clearing the listener drops the anonymous listener, which captures the target fragment, so
    // the view no longer references the fragment.
    viewe007.setOnClickListener(null);
    viewe007 = null;
  }
}
