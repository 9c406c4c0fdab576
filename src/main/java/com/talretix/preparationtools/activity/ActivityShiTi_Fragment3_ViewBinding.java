/*
 * Lets ButterKnife fill ActivityShiTi_Fragment3's WebView and progress bar from the inflated view
 * by id and required type, and unbind nulls both fields again.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.tencent.smtt.sdk.WebView;

public class ActivityShiTi_Fragment3_ViewBinding implements Unbinder{
  private ActivityShiTi_Fragment3 target;

  @UiThread
  public ActivityShiTi_Fragment3_ViewBinding(ActivityShiTi_Fragment3 target, View source) {
    this.target = target;

    target.wv_Show_Document=Utils.findRequiredViewAsType(source, R.id.wv_Show_Document, "field 'wv_Show_Document'", WebView.class);
    target.progressBar2=Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityShiTi_Fragment3 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target== null) throw new IllegalStateException("Bindings already cleared.");
    this.target= null;

    target.wv_Show_Document= null;
    target.progressBar2= null;
  }
}
