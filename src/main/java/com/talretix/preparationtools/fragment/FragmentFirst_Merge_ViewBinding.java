/*
 * Binds fifteen views from a fragment layout into fields of a FragmentFirst_Merge instance,
 * following the ButterKnife generated-binding pattern. The constructor looks up each view in the
 * given root by resource id, casts it to the field's type and stores it on the target. unbind()
 * later releases every one of those references. The binding keeps the target only between
 * construction and the first unbind() call.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.swipemenulistview.ListViewLin;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Meant to be created once per inflated view hierarchy and released through the Unbinder interface
 * when that hierarchy goes away.
 */
public class FragmentFirst_Merge_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards, which is how a repeated unbind is
   * detected.
   */
  private FragmentFirst_Merge target;

  /**
   * Must run on the main thread with the root view of the inflated layout. Each lookup throws
   * IllegalStateException if the id is missing or the view has a different type, so the layout
   * must contain all fifteen ids.
   */
  @UiThread
  public FragmentFirst_Merge_ViewBinding(FragmentFirst_Merge target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message when this lookup fails.
    target.rl_more_chennal = Utils.findRequiredViewAsType(source, R.id.rl_more_chennal, "field 'rl_more_chennal'", RelativeLayout.class);
    target.rl_quality_resources = Utils.findRequiredViewAsType(source, R.id.rl_quality_resources, "field 'rl_quality_resources'", RelativeLayout.class);
    target.recycler_xuekeleibie = Utils.findRequiredViewAsType(source, R.id.recycler_xuekeleibie, "field 'recycler_xuekeleibie'", RecyclerView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'iv_more'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'tv_more'", ImageView.class);
    target.gd_pindao = Utils.findRequiredViewAsType(source, R.id.gd_pindao, "field 'gd_pindao'", ScrollViewWithGridView.class);
    target.ll_shichang_layout = Utils.findRequiredViewAsType(source, R.id.ll_shichang_layout, "field 'll_shichang_layout'", RelativeLayout.class);
    target.rc_quanlity_resources = Utils.findRequiredViewAsType(source, R.id.rc_quanlity_resources, "field 'rc_quanlity_resources'", ListViewLin.class);
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content_, "field 'mEtSearchContent'", RelativeLayout.class);
    target.mTvXueduanSelector = Utils.findRequiredViewAsType(source, R.id.tv_xueduan_selector, "field 'mTvXueduanSelector'", TextView.class);
    target.tv_unreadnum = Utils.findRequiredViewAsType(source, R.id.tv_unreadnum, "field 'tv_unreadnum'", TextView.class);
    target.mRlOpenSearch = Utils.findRequiredViewAsType(source, R.id.rl_open_search_, "field 'mRlOpenSearch'", LinearLayout.class);
    target.icon_saoma = Utils.findRequiredViewAsType(source, R.id.iv_saoma, "field 'icon_saoma'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFirst_Merge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later call reaches the exception above.
    this.target = null;

    // Nulling each field stops the fragment from holding views whose hierarchy has been destroyed.
    target.rl_more_chennal = null;
    target.rl_quality_resources = null;
    target.recycler_xuekeleibie = null;
    target.iv_more = null;
    target.tv_more = null;
    target.gd_pindao = null;
    target.ll_shichang_layout = null;
    target.rc_quanlity_resources = null;
    target.mEtSearchContent = null;
    target.mTvXueduanSelector = null;
    target.tv_unreadnum = null;
    target.mRlOpenSearch = null;
    target.icon_saoma = null;
    target.tv_message = null;
    target.mRefreshLayout = null;
  }
}
