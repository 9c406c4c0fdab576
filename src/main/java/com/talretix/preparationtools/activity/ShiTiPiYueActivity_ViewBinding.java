/*
 * Fills the marking activity's view fields from its layout. Only rl_isgong_tigan gets a click
 * listener, and that listener calls the activity's no-argument onViewClicked(). Every other lookup
 * is a plain typed find that throws at once if the id is absent or the view's class does not
 * match. The binder keeps the one clickable view itself so that unbind() can detach its listener
 * after clearing the activity's fields. unbind() works once; a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.AudioPlayerView;
import com.talretix.preparationtools.view.BrowserView;
import com.talretix.preparationtools.view.ShiJuanDaFenBanView;

public class ShiTiPiYueActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the unbound marker: once unbind() has set it to null, the next unbind() throws.
   */
  private ShiTiPiYueActivity target;

  /**
   * The only clickable view in this binding. It is held here because unbind() nulls
   * target.rl_isgong_tigan before it removes the listener.
   */
  private View rlIsgongTiganView;

  @UiThread
  public ShiTiPiYueActivity_ViewBinding(ShiTiPiYueActivity target) {
    // Searches under the window's decor view, so the content view must already be attached or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiTiPiYueActivity_ViewBinding(final ShiTiPiYueActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error Utils raises for a missing or mismatched
    // view.
    target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
    // rl_back_changepd is bound here without a click listener, so this binder wires no back
    // action.
    target.rl_back_changepd = Utils.findRequiredViewAsType(source, R.id.rl_back_changepd, "field 'rl_back_changepd'", RelativeLayout.class);
    target.jinduTwo = Utils.findRequiredViewAsType(source, R.id.tv_jindu_two, "field 'jinduTwo'", TextView.class);
    target.tv_xiti = Utils.findRequiredViewAsType(source, R.id.tv_xiti, "field 'tv_xiti'", TextView.class);
    target.rl_top_bar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
    target.tv_isgong_tigan = Utils.findRequiredViewAsType(source, R.id.tv_isgong_tigan, "field 'tv_isgong_tigan'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // sj_dafenbanView must be a ShiJuanDaFenBanView, the project's own class, or the cast check
    // fails.
    target.sj_dafenbanView = Utils.findRequiredViewAsType(source, R.id.sj_dafenbanView, "field 'sj_dafenbanView'", ShiJuanDaFenBanView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_shangyiti = Utils.findRequiredViewAsType(source, R.id.tv_shangyiti, "field 'tv_shangyiti'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_shijuan_numb = Utils.findRequiredViewAsType(source, R.id.tv_shijuan_numb, "field 'tv_shijuan_numb'", TextView.class);
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    target.tv_xiayiti = Utils.findRequiredViewAsType(source, R.id.tv_xiayiti, "field 'tv_xiayiti'", TextView.class);
    target.rl_next = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rl_next'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.ll_layout_bottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'll_layout_bottom'", LinearLayout.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
    target.lv_short_anser = Utils.findRequiredViewAsType(source, R.id.lv_short_anser, "field 'lv_short_anser'", RecyclerView.class);
    // The BrowserView is looked up with the same throwing rules as the standard widgets.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BrowserView.class);
    // The view is fetched untyped so that one object both fills the field and hosts the listener.
    view = Utils.findRequiredView(source, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan' and method 'onViewClicked'");
    target.rl_isgong_tigan = Utils.castView(view, R.id.rl_isgong_tigan, "field 'rl_isgong_tigan'", RelativeLayout.class);
    rlIsgongTiganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not forwarded, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.audio_player_view, "field 'mPlayerView'", AudioPlayerView.class);
    target.iv_rotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiTiPiYueActivity target = this.target;
    // This check is what makes unbind() a single-use call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, including rl_isgong_tigan.
    target.micImage = null;
    target.rl_back_changepd = null;
    target.jinduTwo = null;
    target.tv_xiti = null;
    target.rl_top_bar = null;
    target.tv_isgong_tigan = null;
    target.ivArrow = null;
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
    target.recordingHint = null;
    target.recordingContainer = null;
    target.lv_short_anser = null;
    target.webView = null;
    target.rl_isgong_tigan = null;
    target.mPlayerView = null;
    target.iv_rotate = null;
    target.tv_title = null;

    // The anonymous listener holds the final target, so it is removed to stop the view from
    // keeping the activity reachable.
    rlIsgongTiganView.setOnClickListener(null);
    rlIsgongTiganView = null;
  }
}
