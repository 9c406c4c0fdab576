/*
 * Binds the learning-sheet preview fragment's views by id into its fields and routes uploader-row
 * clicks to that fragment's skipAddFriendDetail. unbind clears the fields and the listener once; a
 * second call throws.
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

public class Fragment_Market_Rescorce_XueXiDan_Preview_ViewBinding implements Unbinder {
  private Fragment_Market_Rescorce_XueXiDan_Preview target;

  private View rlUploadPeopleView;

  /**
   * Every lookup is required: a missing id or a wrong view type throws during binding. The title
   * has to be a FolderTextView and the content container a LinearLayout.
   */
  @UiThread
  public Fragment_Market_Rescorce_XueXiDan_Preview_ViewBinding(
      final Fragment_Market_Rescorce_XueXiDan_Preview target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FolderTextView.class);
    target.ll_xuexidan_content = Utils.findRequiredViewAsType(source, R.id.ll_xuexidan_content, "field 'll_xuexidan_content'", LinearLayout.class);
    target.tv_resource_preview_end = Utils.findRequiredViewAsType(source, R.id.tv_resource_preview_end, "field 'tv_resource_preview_end'", TextView.class);
    target.tv_transtor_name = Utils.findRequiredViewAsType(source, R.id.tv_transtor_name, "field 'tv_transtor_name'", TextView.class);
    target.tv_transtime = Utils.findRequiredViewAsType(source, R.id.tv_transtime, "field 'tv_transtime'", TextView.class);
    // One lookup serves both the field and the click method, so the row is found once, cast to
    // RelativeLayout, and then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_upload_people, "field 'rl_upload_people' and method 'skipAddFriendDetail'");
    target.rl_upload_people = Utils.castView(view, R.id.rl_upload_people, "field 'rl_upload_people'", RelativeLayout.class);
    rlUploadPeopleView = view;
    // The debouncing listener ignores repeated clicks in quick succession before calling the
    // fragment's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAddFriendDetail();
      }
    });
    // Bound after the click wiring; the order of lookups does not matter because each is
    // independent.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Market_Rescorce_XueXiDan_Preview target = this.target;
    // Nulling target before clearing fields marks the binding as used; any later unbind fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_xuexidan_content = null;
    target.tv_resource_preview_end = null;
    target.tv_transtor_name = null;
    target.tv_transtime = null;
    target.rl_upload_people = null;
    target.progressbar = null;

    // Removing the listener and dropping the saved row stop the binding from holding the fragment
    // through the view.
    rlUploadPeopleView.setOnClickListener(null);
    rlUploadPeopleView = null;
  }
}
