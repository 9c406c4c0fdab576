/*
 * Binds TestReportActivity's webView and progressBar5 fields to the views with those ids, and
 * clears both fields again on unbind.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.BrowserView;

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  @UiThread
  public TestReportActivity_ViewBinding(TestReportActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReportActivity_ViewBinding(TestReportActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BrowserView.class);
    target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progressBar5, "field 'progressBar5'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestReportActivity target = this.target;
    // Unbinding works once; a second call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar5 = null;
  }
}
