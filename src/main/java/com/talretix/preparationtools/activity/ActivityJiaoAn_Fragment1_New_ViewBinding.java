/*
 * Connects an ActivityJiaoAn_Fragment1_New instance to the views under a caller-supplied root in
 * the ButterKnife style. The constructor looks up every required id, casts it to the field's
 * declared type and assigns it. It also sends clicks on four views, iv_jiaoan, tv_to_Update,
 * tv_readall and tv_knowledge, to openJiaoAn, updateRes, openBrowser and getKnowLedge. unbind
 * nulls every field, then detaches and forgets those four click targets, and it may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.preparationtools.R;

import me.gujun.android.taggroup.TagGroup;

public class ActivityJiaoAn_Fragment1_New_ViewBinding implements Unbinder {
  private ActivityJiaoAn_Fragment1_New target;

  private View ivJiaoanView;

  private View tvToUpdateView;

  private View tvReadallView;

  private View tvKnowledgeView;

  /**
   * The root must contain every listed id with a matching view type, since findRequiredView and
   * castView fail otherwise.
   */
  @UiThread
  public ActivityJiaoAn_Fragment1_New_ViewBinding(final ActivityJiaoAn_Fragment1_New target,
      View source) {
    this.target = target;

    View view;
    target.rl_title_image = Utils.findRequiredViewAsType(source, R.id.rl_title_image, "field 'rl_title_image'", RelativeLayout.class);
    // Clickable views are looked up as plain views first, so that the same reference can be cast
    // into the field and also kept for detaching the listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_jiaoan, "field 'iv_jiaoan' and method 'openJiaoAn'");
    target.iv_jiaoan = Utils.castView(view, R.id.iv_jiaoan, "field 'iv_jiaoan'", LinearLayout.class);
    ivJiaoanView = view;
    // The debouncing listener suppresses repeated taps that arrive in quick succession, so
    // openJiaoAn is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openJiaoAn();
      }
    });
    // Views without a click handler are found and cast in a single call, because no separate
    // reference needs to be kept for them.
    target.rl_res_update = Utils.findRequiredViewAsType(source, R.id.rl_res_update, "field 'rl_res_update'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_Update, "field 'tv_to_Update' and method 'updateRes'");
    target.tv_to_Update = Utils.castView(view, R.id.tv_to_Update, "field 'tv_to_Update'", TextView.class);
    tvToUpdateView = view;
    // Routes taps on tv_to_Update to updateRes, with the same debouncing as the other handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRes();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_readall, "field 'tv_readall' and method 'openBrowser'");
    target.tv_readall = Utils.castView(view, R.id.tv_readall, "field 'tv_readall'", TextView.class);
    tvReadallView = view;
    // Routes taps on tv_readall to openBrowser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBrowser();
      }
    });
    // These plain text, image, grid and progress views are only assigned; any content they show is
    // set by the target itself.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_xueduan = Utils.findRequiredViewAsType(source, R.id.tv_xueduan, "field 'tv_xueduan'", TextView.class);
    target.tv_nianduan = Utils.findRequiredViewAsType(source, R.id.tv_nianduan, "field 'tv_nianduan'", TextView.class);
    target.tv_xueke = Utils.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tv_xueke'", TextView.class);
    target.tv_leixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tv_leixing'", TextView.class);
    target.tv_laiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tv_laiyuan'", TextView.class);
    target.tv_liulanshu = Utils.findRequiredViewAsType(source, R.id.tv_liulanshu, "field 'tv_liulanshu'", TextView.class);
    target.tv_neirong = Utils.findRequiredViewAsType(source, R.id.tv_neirong, "field 'tv_neirong'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // tag_group and tag_groups are TagGroup views, while tag_group_ and tagcontainerLayout1
    // further down are TagContainerLayout views, so each must have the matching type in the
    // layout.
    target.tag_group = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", TagGroup.class);
    target.gradview1 = Utils.findRequiredViewAsType(source, R.id.gradview1, "field 'gradview1'", GridView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_knowledge, "field 'tv_knowledge' and method 'getKnowLedge'");
    target.tv_knowledge = Utils.castView(view, R.id.tv_knowledge, "field 'tv_knowledge'", TextView.class);
    tvKnowledgeView = view;
    // Routes taps on tv_knowledge to getKnowLedge.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getKnowLedge();
      }
    });
    target.tag_groups = Utils.findRequiredViewAsType(source, R.id.tag_groups, "field 'tag_groups'", TagGroup.class);
    target.ll_knowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'll_knowledge'", LinearLayout.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.tag_group_ = Utils.findRequiredViewAsType(source, R.id.tag_group_, "field 'tag_group_'", TagContainerLayout.class);
    target.tagcontainerLayout1 = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout1, "field 'tagcontainerLayout1'", TagContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityJiaoAn_Fragment1_New target = this.target;
    // Fails fast on a second unbind instead of touching views a second time after they have been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the target holds no view
    // references after unbinding.
    target.rl_title_image = null;
    target.iv_jiaoan = null;
    target.rl_res_update = null;
    target.tv_to_Update = null;
    target.tv_readall = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_xueduan = null;
    target.tv_nianduan = null;
    target.tv_xueke = null;
    target.tv_leixing = null;
    target.tv_laiyuan = null;
    target.tv_liulanshu = null;
    target.tv_neirong = null;
    target.iv_image = null;
    target.tag_group = null;
    target.gradview1 = null;
    target.progressbar = null;
    target.iv_logo = null;
    target.iv_type = null;
    target.tv_knowledge = null;
    target.tag_groups = null;
    target.ll_knowledge = null;
    target.ll_scan = null;
    target.tag_group_ = null;
    target.tagcontainerLayout1 = null;

    // Each listener is removed before its stored view is dropped, so none of the four views keeps
    // a reference back to the target through its handler.
    ivJiaoanView.setOnClickListener(null);
    ivJiaoanView = null;
    tvToUpdateView.setOnClickListener(null);
    tvToUpdateView = null;
    tvReadallView.setOnClickListener(null);
    tvReadallView = null;
    tvKnowledgeView.setOnClickListener(null);
    tvKnowledgeView = null;
  }
}
