/*
 * Binds the swipe-menu list and the add button of the teaching experience screen to the activity's
 * fields and clears them on unbind. Each lookup throws if its id is missing or its view has
 * another type, and the one-argument constructor searches the window's decor view. Calling unbind
 * twice throws, since the first call nulls target.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.swipemenulistview.SwipeMenuListView;

public class ComeUndergoActivity_ViewBinding implements Unbinder {
  private ComeUndergoActivity target;

  @UiThread
  public ComeUndergoActivity_ViewBinding(ComeUndergoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComeUndergoActivity_ViewBinding(ComeUndergoActivity target, View source) {
    this.target = target;

    target.lv_guoWang = Utils.findRequiredViewAsType(source, R.id.lv_guoWang, "field 'lv_guoWang'", SwipeMenuListView.class);
    target.tv_continueAdd = Utils.findRequiredViewAsType(source, R.id.tv_continueAdd, "field 'tv_continueAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComeUndergoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_guoWang = null;
    target.tv_continueAdd = null;
  }
}
