/*
 * Binds each view field of TestAnalyseActivityJava by its resource id and clears those fields
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. Utils.findRequiredViewAsType throws when an id is missing or has
 * the wrong type, using the description string to name the field. unbind nulls every field and can
 * run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.preparationtools.R;

public class TestAnalyseActivityJava_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  private TestAnalyseActivityJava target;

  @UiThread
  public TestAnalyseActivityJava_ViewBinding(TestAnalyseActivityJava target) {
    // Uses the whole window's decor view as the search root, so every id has to be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAnalyseActivityJava_ViewBinding(TestAnalyseActivityJava target, View source) {
    this.target = target;

    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_shijuan_zucheng = Utils.findRequiredViewAsType(source, R.id.tv_shijuan_zucheng, "field 'tv_shijuan_zucheng'", TextView.class);
    target.tv_shijuan_info = Utils.findRequiredViewAsType(source, R.id.tv_shijuan_info, "field 'tv_shijuan_info'", TextView.class);
    target.tv_knowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tv_knowledge'", TextView.class);
    target.tv_two_defenlv = Utils.findRequiredViewAsType(source, R.id.tv_two_defenlv, "field 'tv_two_defenlv'", TextView.class);
    target.tv_one_defenlv = Utils.findRequiredViewAsType(source, R.id.tv_one_defenlv, "field 'tv_one_defenlv'", TextView.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    // Field name and id differ here: tag_groups is bound to tagcontainerLayout1.
    target.tag_groups = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout1, "field 'tag_groups'", TagContainerLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.iv_drop = Utils.findRequiredViewAsType(source, R.id.iv_drop, "field 'iv_drop'", ImageView.class);
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    target.rl_three = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
    target.rl_drop_layout = Utils.findRequiredViewAsType(source, R.id.rl_drop_layout, "field 'rl_drop_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAnalyseActivityJava target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above fires on any later call.
    this.target = null;

    // Drops every view reference so the activity no longer points at the bound views.
    target.tv_center = null;
    target.tv_three = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_title = null;
    target.tv_shijuan_zucheng = null;
    target.tv_shijuan_info = null;
    target.tv_knowledge = null;
    target.tv_two_defenlv = null;
    target.tv_one_defenlv = null;
    target.list_view = null;
    target.rl_left = null;
    target.tag_groups = null;
    target.iv_arrow = null;
    target.iv_drop = null;
    target.rl_one = null;
    target.rl_two = null;
    target.rl_three = null;
    target.rl_drop_layout = null;
  }
}
