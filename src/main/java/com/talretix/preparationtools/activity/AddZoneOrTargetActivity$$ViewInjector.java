/*
 * Implements ButterKnife's Injector for AddZoneOrTargetActivity. inject looks up each view by
 * resource id in the source, casts it into the matching activity field, and attaches click
 * listeners to three of them that forward to onViewClicked. reset clears the same fields. The
 * activity calls inject right after setting its layout, because every lookup here is required and
 * fails when an id is not in the inflated hierarchy.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talretix.preparationtools.R;

/**
 * The generic bound lets the same injector fill any subclass of AddZoneOrTargetActivity, since it
 * writes only fields and methods declared there.
 */
public class  AddZoneOrTargetActivity$$ViewInjector<T extends com.talretix.preparationtools.activity.AddZoneOrTargetActivity> implements ButterKnife.Injector<T> {
  /**
   * The source is the object the views are searched in. The quoted text names the field and method
   * being bound, so a failed lookup or cast reports which binding broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back_setting, "field 'mRlBackSetting'");
    target.mRlBackSetting = finder.castView(view, R.id.rl_back_setting, "field 'mRlBackSetting'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'");
    target.mRlTitleLayout = finder.castView(view, R.id.rl_title_layout, "field 'mRlTitleLayout'");
    // The description names both the field and the click method, because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_btn_class, "field 'mTvBtnClass' and method 'onViewClicked'");
    target.mTvBtnClass = finder.castView(view, R.id.tv_btn_class, "field 'mTvBtnClass'");
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn_keci, "field 'mTvBtnKeci' and method 'onViewClicked'");
    target.mTvBtnKeci = finder.castView(view, R.id.tv_btn_keci, "field 'mTvBtnKeci'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'mLlTab'");
    target.mLlTab = finder.castView(view, R.id.ll_tab, "field 'mLlTab'");
    view = finder.findRequiredView(source, R.id.tv_banji_, "field 'mTvBanji'");
    target.mTvBanji = finder.castView(view, R.id.tv_banji_, "field 'mTvBanji'");
    view = finder.findRequiredView(source, R.id.rl_bianji_one, "field 'mRlBianjiOne'");
    target.mRlBianjiOne = finder.castView(view, R.id.rl_bianji_one, "field 'mRlBianjiOne'");
    view = finder.findRequiredView(source, R.id.tv_da, "field 'mTvDa'");
    target.mTvDa = finder.castView(view, R.id.tv_da, "field 'mTvDa'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.rl_student_layout, "field 'mRlStudentLayout'");
    target.mRlStudentLayout = finder.castView(view, R.id.rl_student_layout, "field 'mRlStudentLayout'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    // This id is bound by both onViewClicked overloads, so one listener below serves both.
    view = finder.findRequiredView(source, R.id.add_student_zhibiao, "field 'mAddStudentZhibiao', method 'onViewClicked', and method 'onViewClicked'");
    target.mAddStudentZhibiao = finder.castView(view, R.id.add_student_zhibiao, "field 'mAddStudentZhibiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
        // Both overloads run on each click, the one with the view first and then the one without.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_banji_layout, "field 'mRlBanjiLayout'");
    target.mRlBanjiLayout = finder.castView(view, R.id.rl_banji_layout, "field 'mRlBanjiLayout'");
    view = finder.findRequiredView(source, R.id.rl_keci_layout, "field 'mRlKeciLayout'");
    target.mRlKeciLayout = finder.castView(view, R.id.rl_keci_layout, "field 'mRlKeciLayout'");
  }

  /**
   * Nulls exactly the fields inject filled, all 15 of them. The click listeners stay on the views
   * themselves, since only the fields are cleared.
   */
  @Override public void reset(T target) {
    target.mRlBackSetting = null;
    target.mTvTitle = null;
    target.mRlTitleLayout = null;
    target.mTvBtnClass = null;
    target.mTvBtnKeci = null;
    target.mLlTab = null;
    target.mTvBanji = null;
    target.mRlBianjiOne = null;
    target.mTvDa = null;
    target.mTvDate = null;
    target.mRlStudentLayout = null;
    target.mIvAdd = null;
    target.mAddStudentZhibiao = null;
    target.mRlBanjiLayout = null;
    target.mRlKeciLayout = null;
  }
}
