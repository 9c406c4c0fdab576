/*
 * Fills the six @BindView fields of a ShiTiFragment from its inflated view and clears them again.
 * The constructor looks up each id in source and checks its type, throwing IllegalStateException
 * if an id is missing or the type differs. No listeners are attached, so unbind only has to null
 * the fields.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.BrowserView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ShiTiFragment_ViewBinding implements Unbinder {
  private ShiTiFragment target;

  @UiThread
  public ShiTiFragment_ViewBinding(ShiTiFragment target, View source) {
    this.target = target;

    // Lookups run in this order; the first failing id stops binding and leaves the later fields
    // null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BrowserView.class);
    target.mLlShortAnser = Utils.findRequiredViewAsType(source, R.id.ll_short_anser, "field 'mLlShortAnser'", LinearLayout.class);
    target.mWebViewRightAnswerExplain = Utils.findRequiredViewAsType(source, R.id.webViewRightAnswerExplain, "field 'mWebViewRightAnswerExplain'", BrowserView.class);
    target.llAnnsuerExplain = Utils.findRequiredViewAsType(source, R.id.ll_annsuer_explain, "field 'llAnnsuerExplain'", LinearLayout.class);
    target.mPlayerListVideo = Utils.findRequiredViewAsType(source, R.id.player_list_video, "field 'mPlayerListVideo'", JCVideoPlayerStandard.class);
    target.llShipinExplanin = Utils.findRequiredViewAsType(source, R.id.ll_shipin_explanin, "field 'llShipinExplanin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiTiFragment target = this.target;
    // A second unbind finds target already null and throws, so each binder can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLlShortAnser = null;
    target.mWebViewRightAnswerExplain = null;
    target.llAnnsuerExplain = null;
    target.mPlayerListVideo = null;
    target.llShipinExplanin = null;
  }
}
