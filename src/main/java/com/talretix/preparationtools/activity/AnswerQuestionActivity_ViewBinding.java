/*
 * Binds the answer screen's views: the two-argument constructor finds each required view by id
 * under the given root and stores it in the matching field of AnswerQuestionActivity, and unbind
 * clears those fields again. The one-argument form uses the activity's window decor view as the
 * root, which is why ButterKnife.bind in AnswerQuestionActivity.setContentView has to run after
 * the layout is set.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.AudioPlayerView;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which also uses it to detect a second call.
   */
  private AnswerQuestionActivity target;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing from the
    // layout or the view has a different type, so the layout and this field list must stay in
    // step.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tv_jindu = Utils.findRequiredViewAsType(source, R.id.tv_jindu, "field 'tv_jindu'", TextView.class);
    target.tv_xiti = Utils.findRequiredViewAsType(source, R.id.tv_xiti, "field 'tv_xiti'", TextView.class);
    target.rl_top_bar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title_, "field 'rlTitle'", LinearLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.audio_player_view, "field 'mPlayerView'", AudioPlayerView.class);
    target.llCenterLayout = Utils.findRequiredViewAsType(source, R.id.ll_center_layout, "field 'llCenterLayout'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_shangyiti = Utils.findRequiredViewAsType(source, R.id.tv_shangyiti, "field 'tv_shangyiti'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    target.tv_xiayiti = Utils.findRequiredViewAsType(source, R.id.tv_xiayiti, "field 'tv_xiayiti'", TextView.class);
    target.rl_next = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rl_next'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.rl_back_mydb = Utils.findRequiredViewAsType(source, R.id.rl_back_mydb, "field 'rl_back_mydb'", RelativeLayout.class);
    target.tv_retitle1111 = Utils.findRequiredViewAsType(source, R.id.tv_retitle1111, "field 'tv_retitle1111'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity no longer holds them after unbinding.
    target.mViewpager = null;
    target.tv_jindu = null;
    target.tv_xiti = null;
    target.rl_top_bar = null;
    target.rlTitle = null;
    target.mPlayerView = null;
    target.llCenterLayout = null;
    target.iv_top = null;
    target.tv_shangyiti = null;
    target.rl_top = null;
    target.iv_bottom = null;
    target.tv_xiayiti = null;
    target.rl_next = null;
    target.rlBottom = null;
    target.rl_back_mydb = null;
    target.tv_retitle1111 = null;
  }
}
