/*
 * Looks up seventeen views in the layout of an Activity_Third_Bind and stores them in that
 * activity's fields, then clears those fields again in unbind. The one-argument constructor
 * searches from the window's decor view and passes it to the two-argument constructor, which does
 * all the lookups. Only field references are handled here; no listeners are attached. unbind may
 * run only once: the target reference is nulled on the first call, so a second call throws.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_Third_Bind_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private Activity_Third_Bind target;

  @UiThread
  public Activity_Third_Bind_ViewBinding(Activity_Third_Bind target) {
    // The decor view is the window's root, so the search covers the whole content layout. The
    // activity's content view must already be set, or the required lookups fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Third_Bind_ViewBinding(Activity_Third_Bind target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not of the given class, makes Utils
    // throw, and the quoted field name is put into the error message. The ll_ fields are all typed
    // RelativeLayout, so the layout must declare those ids as RelativeLayout or a subclass.
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.ll_qqtype = Utils.findRequiredViewAsType(source, R.id.ll_qqtype, "field 'll_qqtype'", RelativeLayout.class);
    target.ll_wxtype = Utils.findRequiredViewAsType(source, R.id.ll_wxtype, "field 'll_wxtype'", RelativeLayout.class);
    target.ll_qqtype_wb = Utils.findRequiredViewAsType(source, R.id.ll_qqtype_wb, "field 'll_qqtype_wb'", RelativeLayout.class);
    target.ll_mailtype = Utils.findRequiredViewAsType(source, R.id.ll_mailtype, "field 'll_mailtype'", RelativeLayout.class);
    target.ll_phonetype = Utils.findRequiredViewAsType(source, R.id.ll_phonetype, "field 'll_phonetype'", RelativeLayout.class);
    // The tv_binding and tv_unbind views are bound as separate pairs for phone, youxiang, wechat,
    // weibo and qq, so both views of every pair must exist in the layout.
    target.tv_binding_phone = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'tv_binding_phone'", TextView.class);
    target.tv_unbind_phone = Utils.findRequiredViewAsType(source, R.id.tv_unbind_phone, "field 'tv_unbind_phone'", TextView.class);
    target.tv_binding_youxiang = Utils.findRequiredViewAsType(source, R.id.tv_binding_youxiang, "field 'tv_binding_youxiang'", TextView.class);
    target.tv_unbind_youxiang = Utils.findRequiredViewAsType(source, R.id.tv_unbind_youxiang, "field 'tv_unbind_youxiang'", TextView.class);
    target.tv_binding_wechat = Utils.findRequiredViewAsType(source, R.id.tv_binding_wechat, "field 'tv_binding_wechat'", TextView.class);
    target.tv_unbind_wechat = Utils.findRequiredViewAsType(source, R.id.tv_unbind_wechat, "field 'tv_unbind_wechat'", TextView.class);
    target.tv_binding_weibo = Utils.findRequiredViewAsType(source, R.id.tv_binding_weibo, "field 'tv_binding_weibo'", TextView.class);
    target.tv_unbind_weibo = Utils.findRequiredViewAsType(source, R.id.tv_unbind_weibo, "field 'tv_unbind_weibo'", TextView.class);
    target.tv_binding_qq = Utils.findRequiredViewAsType(source, R.id.tv_binding_qq, "field 'tv_binding_qq'", TextView.class);
    target.tv_unbind_qq = Utils.findRequiredViewAsType(source, R.id.tv_unbind_qq, "field 'tv_unbind_qq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled before the activity's references are cleared.
    // The null check makes a repeated unbind fail loudly instead of passing silently.
    Activity_Third_Bind target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the old view tree. Any later use of
    // them in the activity will see null.
    target.rl_left = null;
    target.tv_center = null;
    target.ll_qqtype = null;
    target.ll_wxtype = null;
    target.ll_qqtype_wb = null;
    target.ll_mailtype = null;
    target.ll_phonetype = null;
    target.tv_binding_phone = null;
    target.tv_unbind_phone = null;
    target.tv_binding_youxiang = null;
    target.tv_unbind_youxiang = null;
    target.tv_binding_wechat = null;
    target.tv_unbind_wechat = null;
    target.tv_binding_weibo = null;
    target.tv_unbind_weibo = null;
    target.tv_binding_qq = null;
    target.tv_unbind_qq = null;
  }
}
