/*
 * Binds each view of the BlankAnswersCorrectActivity layout to a field of that activity, and
 * clears those fields again later. The constructor looks up each id under a root view and casts
 * the view to the field's declared type. unbind drops every view reference and the stored target,
 * so it can run only once per binding. Create the binding on the UI thread after the activity's
 * layout is set, and call unbind when the activity is torn down.
 */
package com.talretix.preparationtools.activity;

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
import com.talretix.preparationtools.view.ShiJuanDaFenBanView;

public class BlankAnswersCorrectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind runs. A null value means the bindings are already
   * cleared, and unbind checks for that.
   */
  private BlankAnswersCorrectActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window. The
   * content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public BlankAnswersCorrectActivity_ViewBinding(BlankAnswersCorrectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlankAnswersCorrectActivity_ViewBinding(BlankAnswersCorrectActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws, the target keeps whatever fields
    // were assigned before it.
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has the wrong
    // type. The quoted text names the field in that error.
    target.rl_back_changepd = Utils.findRequiredViewAsType(source, R.id.rl_back_changepd, "field 'rl_back_changepd'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_rotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titile'", RelativeLayout.class);
    target.tv_jindu_two = Utils.findRequiredViewAsType(source, R.id.tv_jindu_two, "field 'tv_jindu_two'", TextView.class);
    target.tv_xiti = Utils.findRequiredViewAsType(source, R.id.tv_xiti, "field 'tv_xiti'", TextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.tv_isgong_tigan = Utils.findRequiredViewAsType(source, R.id.tv_isgong_tigan, "field 'tv_isgong_tigan'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rl_isgong_tigan = Utils.findRequiredViewAsType(source, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan'", RelativeLayout.class);
    // The lv_short_anser id must resolve to a RecyclerView or a subclass of it, or the cast check
    // throws.
    target.ViewShortAnserListView = Utils.findRequiredViewAsType(source, R.id.lv_short_anser, "field 'ViewShortAnserListView'", RecyclerView.class);
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    // The view must be a ShiJuanDaFenBanView, so the layout has to declare that custom type under
    // this id.
    target.sj_dafenbanView = Utils.findRequiredViewAsType(source, R.id.sj_dafenbanView, "field 'sj_dafenbanView'", ShiJuanDaFenBanView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_shangyiti = Utils.findRequiredViewAsType(source, R.id.tv_shangyiti, "field 'tv_shangyiti'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_shijuan_numb = Utils.findRequiredViewAsType(source, R.id.tv_shijuan_numb, "field 'tv_shijuan_numb'", TextView.class);
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    target.tv_xiayiti = Utils.findRequiredViewAsType(source, R.id.tv_xiayiti, "field 'tv_xiayiti'", TextView.class);
    target.rl_next = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rl_next'", RelativeLayout.class);
    // This field is bound as a LinearLayout, so the view under rl_bottom must be a LinearLayout
    // even though the field name begins with rl.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.ll_layout_bottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'll_layout_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankAnswersCorrectActivity target = this.target;
    // A second unbind call reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so the null check above stops any later call. The local
    // copy is still used to null the fields below.
    this.target = null;

    // Nulling every field lets the activity release its view hierarchy. Any code that reads these
    // fields after unbind gets null.
    target.rl_back_changepd = null;
    target.tvTitle = null;
    target.iv_rotate = null;
    target.titile = null;
    target.tv_jindu_two = null;
    target.tv_xiti = null;
    target.rlTopBar = null;
    target.tv_isgong_tigan = null;
    target.ivArrow = null;
    target.rl_isgong_tigan = null;
    target.ViewShortAnserListView = null;
    target.micImage = null;
    target.recordingHint = null;
    target.recordingContainer = null;
    target.sj_dafenbanView = null;
    target.iv_top = null;
    target.tv_shangyiti = null;
    target.rl_top = null;
    target.tv_shijuan_numb = null;
    target.iv_bottom = null;
    target.tv_xiayiti = null;
    target.rl_next = null;
    target.rlBottom = null;
    target.ll_layout_bottom = null;
  }
}
