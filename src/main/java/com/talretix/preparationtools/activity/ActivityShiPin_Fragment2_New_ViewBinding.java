/*
 * Connects the fragment's fields to views in its inflated layout by id, and routes clicks on four
 * of those views to its methods. The constructor receives the fragment and the layout root, which
 * onCreateView passes through ButterKnife.bind, and fills every field. Each click view is kept in
 * its own field so that unbind can remove its listener. unbind sets all fields to null and may be
 * called only once per binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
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

public class ActivityShiPin_Fragment2_New_ViewBinding implements Unbinder {
  private ActivityShiPin_Fragment2_New target;

  /**
   * Holds the view behind iv_shipin; the next three fields hold tv_to_Update, tv_knowledge and
   * ll_browse, in the order the constructor binds them.
   */
  private View view2131297033;

  private View view2131298782;

  private View view2131298479;

  private View view2131297176;

  /**
   * Each lookup is required: if an id is missing from source, ButterKnife fails with the quoted
   * field description rather than leaving the field null.
   */
  @UiThread
  public ActivityShiPin_Fragment2_New_ViewBinding(
      final ActivityShiPin_Fragment2_New target, View source) {
    this.target = target;

    View view;
    target.rl_title_image = Utils.findRequiredViewAsType(source, R.id.rl_title_image, "field 'rl_title_image'", RelativeLayout.class);
    // For a view that has both a field and a click method, it is found once as a plain View, cast
    // to the field's type, kept, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_shipin, "field 'iv_shipin' and method 'playVideo'");
    target.iv_shipin = Utils.castView(view, R.id.iv_shipin, "field 'iv_shipin'", LinearLayout.class);
    view2131297033 = view;
    // The debouncing listener ignores taps that follow too closely on one another, so a quick
    // double tap starts Activity_ShowVideo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_Update, "field 'tv_to_Update' and method 'updateRes'");
    target.tv_to_Update = Utils.castView(view, R.id.tv_to_Update, "field 'tv_to_Update'", TextView.class);
    view2131298782 = view;
    // A tap calls updateRes, which shows the progress bar and asks AsyModel to update the record.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRes();
      }
    });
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
    target.tag_group = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", TagGroup.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    // tv_knowledge is both a field and a click target, bound in the same way as iv_shipin.
    view = Utils.findRequiredView(source, R.id.tv_knowledge, "field 'tv_knowledge' and method 'getKnowLedge'");
    target.tv_knowledge = Utils.castView(view, R.id.tv_knowledge, "field 'tv_knowledge'", TextView.class);
    view2131298479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getKnowLedge();
      }
    });
    target.tag_groups = Utils.findRequiredViewAsType(source, R.id.tag_groups, "field 'tag_groups'", TagGroup.class);
    target.ll_knowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'll_knowledge'", LinearLayout.class);
    // ll_browse follows the same pattern and calls openBrowser, which does nothing once the
    // fragment's error flag is set.
    view = Utils.findRequiredView(source, R.id.ll_browse, "field 'll_browse' and method 'openBrowser'");
    target.ll_browse = Utils.castView(view, R.id.ll_browse, "field 'll_browse'", LinearLayout.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBrowser();
      }
    });
    target.rl_res_update = Utils.findRequiredViewAsType(source, R.id.rl_res_update, "field 'rl_res_update'", RelativeLayout.class);
    target.tag_group_ = Utils.findRequiredViewAsType(source, R.id.tag_group_, "field 'tag_group_'", TagContainerLayout.class);
    target.tagcontainerLayout1 = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout1, "field 'tagcontainerLayout1'", TagContainerLayout.class);
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of quietly
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityShiPin_Fragment2_New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment from holding the views of a layout that has
    // been destroyed.
    target.rl_title_image = null;
    target.iv_shipin = null;
    target.tv_to_Update = null;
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
    target.progressbar = null;
    target.iv_logo = null;
    target.iv_type = null;
    target.tv_knowledge = null;
    target.tag_groups = null;
    target.ll_knowledge = null;
    target.ll_browse = null;
    target.rl_res_update = null;
    target.tag_group_ = null;
    target.tagcontainerLayout1 = null;

    // The listeners reference target, so they are removed from the kept views before those views
    // are released.
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131298782.setOnClickListener(null);
    view2131298782 = null;
    view2131298479.setOnClickListener(null);
    view2131298479 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
