/*
 * Binds the upload activity's layout views to the activity's fields and routes clicks on three of
 * them to its onViewClicked(View). Constructing the binder does every lookup at once, and any id
 * missing from the inflated layout makes ButterKnife's Utils throw right away. The binder keeps
 * its own references to the clickable views so that unbind() can detach their listeners after it
 * has nulled the activity's fields. unbind() may be called only once per binder.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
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

public class ShiTiExplainingVideoUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(); a null value means the bindings are
   * already cleared.
   */
  private ShiTiExplainingVideoUploadActivity target;

  /**
   * The raw clickable view is kept here rather than read back from target.mTvUploadBtn, because
   * unbind() nulls that field before it removes the listener.
   */
  private View tvUploadBtnView;

  private View rlBackChangepdView;

  private View rlComChangepdView;

  @UiThread
  public ShiTiExplainingVideoUploadActivity_ViewBinding(
      ShiTiExplainingVideoUploadActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this constructor runs, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiTiExplainingVideoUploadActivity_ViewBinding(
      final ShiTiExplainingVideoUploadActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message that Utils raises when the id is
    // absent or the view is not a BrowserView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BrowserView.class);
    target.mLlShortAnser = Utils.findRequiredViewAsType(source, R.id.ll_short_anser, "field 'mLlShortAnser'", LinearLayout.class);
    target.mLlShipinExplanin = Utils.findRequiredViewAsType(source, R.id.ll_shipin_explanin, "field 'mLlShipinExplanin'", LinearLayout.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_, "field 'mTvUpload'", TextView.class);
    // A clickable view is fetched untyped first, so the same object can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_upload_btn, "field 'mTvUploadBtn' and method 'onViewClicked'");
    target.mTvUploadBtn = Utils.castView(view, R.id.tv_upload_btn, "field 'mTvUploadBtn'", TextView.class);
    tvUploadBtnView = view;
    // All three clickable views call the same onViewClicked(View), so the activity must tell them
    // apart from the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_changepd, "field 'mRlBackChangepd' and method 'onViewClicked'");
    target.mRlBackChangepd = Utils.castView(view, R.id.rl_back_changepd, "field 'mRlBackChangepd'", RelativeLayout.class);
    rlBackChangepdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_com_changepd, "field 'mRlComChangepd' and method 'onViewClicked'");
    target.mRlComChangepd = Utils.castView(view, R.id.rl_com_changepd, "field 'mRlComChangepd'", RelativeLayout.class);
    rlComChangepdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining lookups attach no listener, so unbind() only nulls their fields.
    target. mWebViewRightAnswerExplain= Utils.findRequiredViewAsType(source, R.id.webViewRightAnswerExplain, "field 'mWebViewRightAnswerExplain'", BrowserView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.audio_player_view, "field 'mPlayerView'", AudioPlayerView.class);
    target.rv_player_list = Utils.findRequiredViewAsType(source, R.id.rv_player_list, "field 'rv_player_list'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiTiExplainingVideoUploadActivity target = this.target;
    // A second unbind() on the same binder reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLlShortAnser = null;
    target.mLlShipinExplanin = null;
    target.mTvUpload = null;
    target.mTvUploadBtn = null;
    target.mRlBackChangepd = null;
    target.mRlComChangepd = null;
    target.mWebViewRightAnswerExplain = null;
    target.mPlayerView = null;
    target.rv_player_list = null;
    target.tv_title = null;

    // The anonymous listeners capture the final target, so a view that stays alive would keep the
    // activity reachable until its listener is replaced with null.
    tvUploadBtnView.setOnClickListener(null);
    tvUploadBtnView = null;
    rlBackChangepdView.setOnClickListener(null);
    rlBackChangepdView = null;
    rlComChangepdView.setOnClickListener(null);
    rlComChangepdView = null;
  }
}
