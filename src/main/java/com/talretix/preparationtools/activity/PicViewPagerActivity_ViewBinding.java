/*
 * Butter Knife view binding for PicViewPagerActivity: the constructor looks up each annotated view
 * by id under a root view and assigns it to the matching activity field, and unbind sets those
 * fields back to null. ButterKnife.bind in the activity's onCreate creates this binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

/**
 * Butter Knife 生成绑定
 */
public class PicViewPagerActivity_ViewBinding implements Unbinder {
  private PicViewPagerActivity target;

  @UiThread
  public PicViewPagerActivity_ViewBinding(PicViewPagerActivity target) {
    // For an activity the decor view is the root, so ids anywhere in its window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicViewPagerActivity_ViewBinding(PicViewPagerActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent or the view has another type, so
    // a layout mismatch surfaces at bind time.
    target.download_image = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'download_image'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ll_Top_Back = Utils.findRequiredViewAsType(source, R.id.ll_Top_Back, "field 'll_Top_Back'", LinearLayout.class);
    target.ll_Top_Event = Utils.findRequiredViewAsType(source, R.id.ll_Top_Event, "field 'll_Top_Event'", LinearLayout.class);
    target.ll_BaseTitle = Utils.findRequiredViewAsType(source, R.id.ll_BaseTitle, "field 'll_BaseTitle'", LinearLayout.class);
    target.tv_Top_Title = Utils.findRequiredViewAsType(source, R.id.tv_Top_Title, "field 'tv_Top_Title'", TextView.class);
    target.iv_Top_Event = Utils.findRequiredViewAsType(source, R.id.iv_Top_Event, "field 'iv_Top_Event'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicViewPagerActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.download_image = null;
    target.mViewPager = null;
    target.ll_Top_Back = null;
    target.ll_Top_Event = null;
    target.ll_BaseTitle = null;
    target.tv_Top_Title = null;
    target.iv_Top_Event = null;
  }
}
