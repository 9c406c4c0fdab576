/*
 * Connects Fragment_Search_KeyWrod's annotated fields to the views in its inflated layout and
 * routes clicks on the delete button to delRecentlySearch. The constructor runs from
 * ButterKnife.bind in onCreateView. unbind reverses the work by nulling each field and detaching
 * the click listener.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.preparationtools.R;

public class Fragment_Search_KeyWrod_ViewBinding implements Unbinder {
  private Fragment_Search_KeyWrod target;

  /**
   * Keeps a reference to the delete button so that unbind can remove its click listener.
   */
  private View view7f09025d;

  @UiThread
  public Fragment_Search_KeyWrod_ViewBinding(final Fragment_Search_KeyWrod target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.imgbtn_delete, "field 'imgbtn_delete' and method 'delRecentlySearch'");
    target.imgbtn_delete = Utils.castView(view, R.id.imgbtn_delete, "field 'imgbtn_delete'", ImageButton.class);
    view7f09025d = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps clears the
    // history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.delRecentlySearch();
      }
    });
    target.tagcontainerLayout1 = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout1, "field 'tagcontainerLayout1'", TagContainerLayout.class);
    target.rlRecentlySearch = Utils.findRequiredViewAsType(source, R.id.rl_recently_search, "field 'rlRecentlySearch'", RelativeLayout.class);
    target.tagcontainerLayout2 = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout2, "field 'tagcontainerLayout2'", TagContainerLayout.class);
    target.tv_empty_search = Utils.findRequiredViewAsType(source, R.id.tv_empty_search, "field 'tv_empty_search'", TextView.class);
    target.ll_hotkeyworld = Utils.findRequiredViewAsType(source, R.id.ll_hotkeyworld, "field 'll_hotkeyworld'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Search_KeyWrod target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtn_delete = null;
    target.tagcontainerLayout1 = null;
    target.rlRecentlySearch = null;
    target.tagcontainerLayout2 = null;
    target.tv_empty_search = null;
    target.ll_hotkeyworld = null;

    // Detaching the listener stops the button from calling the fragment after unbind.
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
  }
}
