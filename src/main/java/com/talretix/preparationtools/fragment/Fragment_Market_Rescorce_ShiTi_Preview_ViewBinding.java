/*
 * Binds the preview fragment's views by id into its fields and routes clicks on the uploader row
 * to skipAddFriendDetail. unbind undoes this once and clears those fields and the listener.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.BrowserView;

public class Fragment_Market_Rescorce_ShiTi_Preview_ViewBinding implements Unbinder {
  private Fragment_Market_Rescorce_ShiTi_Preview target;

  private View rlUploadPeopleView;

  /**
   * Each lookup throws if the id is missing from the layout or has the wrong view type, so the
   * layout must contain all five views.
   */
  @UiThread
  public Fragment_Market_Rescorce_ShiTi_Preview_ViewBinding(
      final Fragment_Market_Rescorce_ShiTi_Preview target, View source) {
    this.target = target;

    View view;
    target.tv_transtor_name = Utils.findRequiredViewAsType(source, R.id.tv_transtor_name, "field 'tv_transtor_name'", TextView.class);
    target.tv_transtime = Utils.findRequiredViewAsType(source, R.id.tv_transtime, "field 'tv_transtime'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tv_shiTiNeiRong, "field 'mWebView'", BrowserView.class);
    view = Utils.findRequiredView(source, R.id.rl_upload_people, "field 'rl_upload_people' and method 'skipAddFriendDetail'");
    target.rl_upload_people = Utils.castView(view, R.id.rl_upload_people, "field 'rl_upload_people'", RelativeLayout.class);
    // The row is kept in a field so unbind can remove the click listener it set here.
    rlUploadPeopleView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // opens the friend-detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAddFriendDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Market_Rescorce_ShiTi_Preview target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_transtor_name = null;
    target.tv_transtime = null;
    target.progressbar = null;
    target.mWebView = null;
    target.rl_upload_people = null;

    // Detaching the listener releases the anonymous class's reference to the fragment.
    rlUploadPeopleView.setOnClickListener(null);
    rlUploadPeopleView = null;
  }
}
