/*
 * Connects the preview fragment's annotated fields to views in its inflated layout and later
 * undoes that. The constructor looks up each view by id with Utils.findRequiredViewAsType,
 * attaches a debounced click listener to rl_upload_people that calls skipAddFriendDetail, and
 * keeps that view so unbind can remove the listener. unbind sets every bound field to null and
 * clears target, so a second call throws IllegalStateException.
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
import com.talretix.preparationtools.view.FolderTextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class Fragment_Market_Rescorce_ShiPin_Preview_ViewBinding implements Unbinder {
  private Fragment_Market_Rescorce_ShiPin_Preview target;

  /**
   * Kept only so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View uploadPeopleView;

  @UiThread
  public Fragment_Market_Rescorce_ShiPin_Preview_ViewBinding(final Fragment_Market_Rescorce_ShiPin_Preview target,
      View source) {
    this.target = target;

    View view;
    target.player_list_video = Utils.findRequiredViewAsType(source, R.id.player_list_video, "field 'player_list_video'", JCVideoPlayerStandard.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FolderTextView.class);
    target.tv_resource_preview_end = Utils.findRequiredViewAsType(source, R.id.tv_resource_preview_end, "field 'tv_resource_preview_end'", TextView.class);
    target.tv_transtor_name = Utils.findRequiredViewAsType(source, R.id.tv_transtor_name, "field 'tv_transtor_name'", TextView.class);
    target.tv_transtime = Utils.findRequiredViewAsType(source, R.id.tv_transtime, "field 'tv_transtime'", TextView.class);
    target.tv_video_preview_content = Utils.findRequiredViewAsType(source, R.id.tv_video_preview_content, "field 'tv_video_preview_content'", TextView.class);
    // The description names both the field and the method, so the error message for a missing view
    // covers both uses of this id.
    view = Utils.findRequiredView(source, R.id.rl_upload_people, "field 'rl_upload_people' and method 'skipAddFriendDetail'");
    target.rl_upload_people = Utils.castView(view, R.id.rl_upload_people, "field 'rl_upload_people'", RelativeLayout.class);
    uploadPeopleView = view;
    // DebouncingOnClickListener merges rapid repeated taps into one call, so a double tap opens
    // the profile screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skipAddFriendDetail();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Market_Rescorce_ShiPin_Preview target = this.target;
    // target is set to null below, which makes a second unbind call fail here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player_list_video = null;
    target.tv_title = null;
    target.tv_resource_preview_end = null;
    target.tv_transtor_name = null;
    target.tv_transtime = null;
    target.tv_video_preview_content = null;
    target.rl_upload_people = null;
    target.progressbar = null;

    // The listener is removed before the reference is dropped, so the old view no longer calls
    // into the fragment.
    uploadPeopleView.setOnClickListener(null);
    uploadPeopleView = null;
  }
}
