/*
 * Connects AddZoneAndTargetActivity to its layout. Eleven views are found, cast and assigned to
 * fields. Six views forward their clicks to onViewClicked: five of them are fields, and
 * btn_success is wired only for its click. reset nulls the eleven fields. Lookups throw for any id
 * missing from activity_addzong_and_target, so inject must run after that layout is set.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;

/**
 * ButterKnife.inject locates this class from the target's class name plus the $$ViewInjector
 * suffix.
 */
public class AddZoneAndTargetActivity$$ViewInjector<T extends AddZoneAndTargetActivity> implements ButterKnife.Injector<T>
{
  /**
   * Each view goes through findRequiredView and then castView; the views that handle clicks also
   * get a debounced listener calling target.onViewClicked.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both of its uses.
    view = finder.findRequiredView(source, R.id.rl_back_setting, "field 'mRlBackSetting' and method 'onViewClicked'");
    target.mRlBackSetting = finder.castView(view, R.id.rl_back_setting, "field 'mRlBackSetting'");
    // DebouncingOnClickListener ignores clicks that come before it re-enables, so one tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout' and method 'onViewClicked'");
    target.mRlTitleLayout = finder.castView(view, R.id.rl_title_layout, "field 'mRlTitleLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    // mTvZone is a display-only field; its clicks belong to the surrounding rl_lingyu_layout row
    // bound next.
    view = finder.findRequiredView(source, R.id.tv_zone, "field 'mTvZone'");
    target.mTvZone = finder.castView(view, R.id.tv_zone, "field 'mTvZone'");
    view = finder.findRequiredView(source, R.id.rl_lingyu_layout, "field 'mRlLingyuLayout' and method 'onViewClicked'");
    target.mRlLingyuLayout = finder.castView(view, R.id.rl_lingyu_layout, "field 'mRlLingyuLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zhibiao, "field 'mTvZhibiao'");
    target.mTvZhibiao = finder.castView(view, R.id.tv_zhibiao, "field 'mTvZhibiao'");
    view = finder.findRequiredView(source, R.id.rl_zhibiao_layout, "field 'mRlZhibiaoLayout' and method 'onViewClicked'");
    target.mRlZhibiaoLayout = finder.castView(view, R.id.rl_zhibiao_layout, "field 'mRlZhibiaoLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    // mTvBanji, mTvZhi, mTvDa and mTvShuiping are assigned without listeners.
    view = finder.findRequiredView(source, R.id.tv_banji, "field 'mTvBanji'");
    target.mTvBanji = finder.castView(view, R.id.tv_banji, "field 'mTvBanji'");
    view = finder.findRequiredView(source, R.id.tv_zhi, "field 'mTvZhi'");
    target.mTvZhi = finder.castView(view, R.id.tv_zhi, "field 'mTvZhi'");
    view = finder.findRequiredView(source, R.id.tv_da, "field 'mTvDa'");
    target.mTvDa = finder.castView(view, R.id.tv_da, "field 'mTvDa'");
    view = finder.findRequiredView(source, R.id.tv_shuiping, "field 'mTvShuiping'");
    target.mTvShuiping = finder.castView(view, R.id.tv_shuiping, "field 'mTvShuiping'");
    view = finder.findRequiredView(source, R.id.rl_shuiping_layout, "field 'mRlShuipingLayout' and method 'onViewClicked'");
    target.mRlShuipingLayout = finder.castView(view, R.id.rl_shuiping_layout, "field 'mRlShuipingLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    // btn_success is looked up only for its listener and never cast or stored. That is why its
    // description mentions just the method and why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_success, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the eleven fields set in inject. Listeners stay on the views, and btn_success has no
   * field to clear.
   */
  @Override public void reset(T target) {
    target.mRlBackSetting = null;
    target.mRlTitleLayout = null;
    target.mTvZone = null;
    target.mRlLingyuLayout = null;
    target.mTvZhibiao = null;
    target.mRlZhibiaoLayout = null;
    target.mTvBanji = null;
    target.mTvZhi = null;
    target.mTvDa = null;
    target.mTvShuiping = null;
    target.mRlShuipingLayout = null;
  }
}
