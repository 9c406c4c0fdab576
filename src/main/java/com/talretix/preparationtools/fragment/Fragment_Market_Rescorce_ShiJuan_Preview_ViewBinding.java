/*
 * Binds the test-paper preview fragment's view fields to the views in its layout and sends clicks
 * on the upload-people row to skipAddFriendDetail through a debouncing listener. The constructor
 * must run on the UI thread with the inflated root as source. unbind nulls the fields, detaches
 * the listener and throws if it is called a second time.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.FolderTextView;

public class Fragment_Market_Rescorce_ShiJuan_Preview_ViewBinding implements Unbinder {
  private Fragment_Market_Rescorce_ShiJuan_Preview target;

  /**
   * Kept so unbind can detach the listener after the fragment's own field is nulled.
   */
  private View rlUploadPeopleView;

  @UiThread
  public Fragment_Market_Rescorce_ShiJuan_Preview_ViewBinding(final Fragment_Market_Rescorce_ShiJuan_Preview target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FolderTextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_resource_preview_end = Utils.findRequiredViewAsType(source, R.id.tv_resource_preview_end, "field 'tv_resource_preview_end'", TextView.class);
    target.tv_transtor_name = Utils.findRequiredViewAsType(source, R.id.tv_transtor_name, "field 'tv_transtor_name'", TextView.class);
    target.tv_transtime = Utils.findRequiredViewAsType(source, R.id.tv_transtime, "field 'tv_transtime'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // The view is looked up once and used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.rl_upload_people, "field 'rl_upload_people' and method 'skipAddFriendDetail'");
    target.rl_upload_people = Utils.castView(view, R.id.rl_upload_people, "field 'rl_upload_people'", RelativeLayout.class);
    rlUploadPeopleView = view;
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
    Fragment_Market_Rescorce_ShiJuan_Preview target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_content = null;
    target.tv_resource_preview_end = null;
    target.tv_transtor_name = null;
    target.tv_transtime = null;
    target.progressbar = null;
    target.rl_upload_people = null;

    // The listener is removed last, after all fragment fields have been cleared.
    rlUploadPeopleView.setOnClickListener(null);
    rlUploadPeopleView = null;
  }
}
