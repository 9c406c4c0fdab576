/*
 * Connects the lesson-material preview fragment's view fields to views in an inflated layout and
 * routes clicks on two of those views to fragment methods. The constructor looks up each id in
 * source, casts the view to its field's type and stores it on target. The upload-people row and
 * the click_skip view also get debouncing click listeners that call skipAddFriendDetail and
 * skipBDocView. unbind clears every field, detaches both listeners and drops the stored views; a
 * second call throws IllegalStateException.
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

import com.baidu.bdocreader.BDocView;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.FolderTextView;

public class Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview target;

  /**
   * Kept apart from the fragment's own field so unbind can still remove the listener after it has
   * nulled target.rl_upload_people.
   */
  private View rlUploadPeopleView;
  private View clickSkipView;

  @UiThread
  public Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview_ViewBinding(final Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview target,
      View source) {
    this.target = target;

    View view;
    target.dv_doc = Utils.findRequiredViewAsType(source, R.id.dv_doc, "field 'dv_doc'", BDocView.class);
    target.ll_not_support = Utils.findRequiredViewAsType(source, R.id.ll_not_support, "field 'll_not_support'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_transtor_name = Utils.findRequiredViewAsType(source, R.id.tv_transtor_name, "field 'tv_transtor_name'", TextView.class);
    target.tv_transtime = Utils.findRequiredViewAsType(source, R.id.tv_transtime, "field 'tv_transtime'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FolderTextView.class);
    target.tv_resource_preview_end = Utils.findRequiredViewAsType(source, R.id.tv_resource_preview_end, "field 'tv_resource_preview_end'", TextView.class);
    // The description names both the field and the click method, so a failed lookup of this id
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.rl_upload_people, "field 'rl_upload_people' and method 'skipAddFriendDetail'");
    target.rl_upload_people = Utils.castView(view, R.id.rl_upload_people, "field 'rl_upload_people'", RelativeLayout.class);
    rlUploadPeopleView = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled, so skipAddFriendDetail runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAddFriendDetail();
      }
    });
    target.rl_baidu = Utils.findRequiredViewAsType(source, R.id.rl_baidu, "field 'rl_baidu'", RelativeLayout.class);
    // click_skip is stored as a plain View, so no cast is made here.
    view = Utils.findRequiredView(source, R.id.click_skip, "field 'click_skip' and method 'skipBDocView'");
    target.click_skip = view;
    clickSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipBDocView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview target = this.target;
    // Fails fast on a repeated unbind instead of writing nulls into a fragment that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dv_doc = null;
    target.ll_not_support = null;
    target.progressbar = null;
    target.tv_transtor_name = null;
    target.tv_transtime = null;
    target.tv_title = null;
    target.tv_resource_preview_end = null;
    target.rl_upload_people = null;
    target.rl_baidu = null;
    target.click_skip = null;

    // The listeners are detached through the saved views because the target fields were nulled
    // above.
    rlUploadPeopleView.setOnClickListener(null);
    rlUploadPeopleView = null;
    clickSkipView.setOnClickListener(null);
    clickSkipView = null;
  }
}
