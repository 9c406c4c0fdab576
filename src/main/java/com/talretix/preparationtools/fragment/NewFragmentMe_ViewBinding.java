/*
 * Binds the views of a NewFragmentMe layout into that fragment's fields and wires its click
 * handlers, following ButterKnife's Unbinder contract. The constructor looks up each id under the
 * source view and casts it to the field's type. For five of those views it also installs a
 * debouncing click listener that calls back into the target. Those five clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after the target's
 * references are cleared. Construction must come before unbind, and unbind may run only once.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

public class NewFragmentMe_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here also marks the bindings as already
   * cleared.
   */
  private NewFragmentMe target;

  /**
   * Kept apart from the target's fields so unbind still holds each clickable view after nulling
   * those fields; each of these five is paired with one listener.
   */
  private View llXiaoerView;
  private View llDianhuaView;
  private View tvJifenInfoView;
  private View tvGradeView;
  private View rlExcelView;

  /**
   * Runs on the UI thread. Each findRequired lookup throws if the id is absent under source,
   * putting the quoted description in the message, so a layout missing any id fails here instead
   * of leaving a null field.
   */
  @UiThread
  public NewFragmentMe_ViewBinding(final NewFragmentMe target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped, cast into the target's field,
    // remembered for unbind, and then given a listener.
    View view;
    target.rl_me = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rl_me'", RelativeLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    // The field tv_name is filled from the id tv_title_name, not from an id of the same name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_name'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xiaoer, "field 'll_xiaoer' and method 'chatWithXiaoEr'");
    target.ll_xiaoer = Utils.castView(view, R.id.ll_xiaoer, "field 'll_xiaoer'", RelativeLayout.class);
    llXiaoerView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-arms, so a quick double tap
    // calls chatWithXiaoEr once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatWithXiaoEr();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianhua, "field 'll_dianhua' and method 'call'");
    target.ll_dianhua = Utils.castView(view, R.id.ll_dianhua, "field 'll_dianhua'", RelativeLayout.class);
    llDianhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    target.rl_my_sourcefolder = Utils.findRequiredViewAsType(source, R.id.rl_my_sourcefolder, "field 'rl_my_sourcefolder'", RelativeLayout.class);
    target.rl_my_send = Utils.findRequiredViewAsType(source, R.id.rl_my_send, "field 'rl_my_send'", RelativeLayout.class);
    target.rl_purse = Utils.findRequiredViewAsType(source, R.id.rl_purse, "field 'rl_purse'", RelativeLayout.class);
    target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
    target.rl_channel_members = Utils.findRequiredViewAsType(source, R.id.rl_channel_members, "field 'rl_channel_members'", RelativeLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jifen_info, "field 'mTvJifenInfo' and method 'onViewClicked'");
    target.mTvJifenInfo = Utils.castView(view, R.id.tv_jifen_info, "field 'mTvJifenInfo'", TextView.class);
    tvJifenInfoView = view;
    // This listener and the grade and excel listeners all call the same onViewClicked, passing the
    // clicked view so the target can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClicked'");
    target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    tvGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'mIvOrder'", ImageView.class);
    target.mIvChannelMembers = Utils.findRequiredViewAsType(source, R.id.iv_channel_members, "field 'mIvChannelMembers'", ImageView.class);
    target.mTvChannelMembers = Utils.findRequiredViewAsType(source, R.id.tv_channel_members, "field 'mTvChannelMembers'", TextView.class);
    target.mLlOneModule = Utils.findRequiredViewAsType(source, R.id.ll_one_module, "field 'mLlOneModule'", LinearLayout.class);
    target.mImageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'mImageView7'", ImageView.class);
    target.rl_my_correct = Utils.findRequiredViewAsType(source, R.id.rl_my_correct, "field 'rl_my_correct'", RelativeLayout.class);
    target.rl_net_papers = Utils.findRequiredViewAsType(source, R.id.rl_net_papers, "field 'rl_net_papers'", RelativeLayout.class);
    target.rl_question_volume = Utils.findRequiredViewAsType(source, R.id.rl_question_volume, "field 'rl_question_volume'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_excel, "field 'rl_excel' and method 'onViewClicked'");
    target.rl_excel = Utils.castView(view, R.id.rl_excel, "field 'rl_excel'", RelativeLayout.class);
    rlExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies to a local so the field can be cleared before the target's fields are touched; a
    // second unbind finds null and throws.
    NewFragmentMe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views of a layout that may be going
    // away.
    target.rl_me = null;
    target.avatar = null;
    target.tv_name = null;
    target.tv_order = null;
    target.ll_xiaoer = null;
    target.ll_dianhua = null;
    target.rl_my_sourcefolder = null;
    target.rl_my_send = null;
    target.rl_purse = null;
    target.rl_order = null;
    target.rl_channel_members = null;
    target.ll_setting = null;
    target.mTvJifenInfo = null;
    target.mTvGrade = null;
    target.mIvOrder = null;
    target.mIvChannelMembers = null;
    target.mTvChannelMembers = null;
    target.mLlOneModule = null;
    target.mImageView7 = null;
    target.rl_my_correct = null;
    target.rl_net_papers = null;
    target.rl_question_volume = null;
    target.rl_excel = null;

    // Removing each listener breaks the view-to-target link held by the anonymous listener, and
    // then the view reference itself is dropped.
    llXiaoerView.setOnClickListener(null);
    llXiaoerView = null;
    llDianhuaView.setOnClickListener(null);
    llDianhuaView = null;
    tvJifenInfoView.setOnClickListener(null);
    tvJifenInfoView = null;
    tvGradeView.setOnClickListener(null);
    tvGradeView = null;
    rlExcelView.setOnClickListener(null);
    rlExcelView = null;
  }
}
