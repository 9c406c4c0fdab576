/*
 * Binds seven views of ActivityResourceDetail_Fragment_1 from a given source view and releases
 * them in unbind. There is no window-based constructor, so the caller must supply an inflated root
 * that contains every id. Each lookup is required: a missing id or a wrong view type throws during
 * construction. unbind drops the target before nulling the fields, so it can run only once per
 * binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class ActivityResourceDetail_Fragment_1_ViewBinding implements Unbinder {
  private ActivityResourceDetail_Fragment_1 target;

  @UiThread
  public ActivityResourceDetail_Fragment_1_ViewBinding(ActivityResourceDetail_Fragment_1 target,
      View source) {
    this.target = target;

    // Fields are assigned in order; a failing lookup stops the constructor and leaves the later
    // fields unset.
    target.tv_resource_neirong = Utils.findRequiredViewAsType(source, R.id.tv_resource_neirong, "field 'tv_resource_neirong'", TextView.class);
    target.tv_transtor_name = Utils.findRequiredViewAsType(source, R.id.tv_transtor_name, "field 'tv_transtor_name'", TextView.class);
    target.tv_transtime = Utils.findRequiredViewAsType(source, R.id.tv_transtime, "field 'tv_transtime'", TextView.class);
    target.tv_res_size = Utils.findRequiredViewAsType(source, R.id.tv_res_size, "field 'tv_res_size'", TextView.class);
    target.rl_size = Utils.findRequiredViewAsType(source, R.id.rl_size, "field 'rl_size'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rl_upload_people = Utils.findRequiredViewAsType(source, R.id.rl_upload_people, "field 'rl_upload_people'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityResourceDetail_Fragment_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_resource_neirong = null;
    target.tv_transtor_name = null;
    target.tv_transtime = null;
    target.tv_res_size = null;
    target.rl_size = null;
    // Only the fragment's reference is dropped; the WebView itself is not destroyed here.
    target.webView = null;
    target.rl_upload_people = null;
  }
}
