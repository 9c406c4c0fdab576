/*
 * Connects AddStudentObserveActivity to the views of its inflated layout. inject looks up twenty
 * views by id, casts each one to the type of its field and assigns it. Six of those views also get
 * a click listener, and every one of the six forwards to the same onViewClicked method. reset
 * later sets all twenty fields back to null. inject has to run after the layout is set, because
 * each lookup needs its view to exist already.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;

/**
 * ButterKnife.inject finds this class by adding the $$ViewInjector suffix to the target's class
 * name. Because it is generic over T, subclasses of the activity can reuse the same binding.
 */
public class AddStudentObserveActivity$$ViewInjector<T extends AddStudentObserveActivity> implements ButterKnife.Injector<T>
{
  /**
   * source is the object searched for views and target is the object whose fields get filled; here
   * both are the activity. Each field uses the same pair of steps: a required lookup, then a cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    // One local is reused for each lookup, so it only ever holds the view currently being bound
    // and wired.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // goes into that error message. Every id below must therefore exist in
    // activity_studnentobserver.
    view = finder.findRequiredView(source, R.id.rl_back_setting, "field 'mRlBackSetting'");
    // castView casts to the field's declared type, so a layout element of another widget class
    // fails here rather than later.
    target.mRlBackSetting = finder.castView(view, R.id.rl_back_setting, "field 'mRlBackSetting'");
    view = finder.findRequiredView(source, R.id.rl_add, "field 'mRlAdd'");
    target.mRlAdd = finder.castView(view, R.id.rl_add, "field 'mRlAdd'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // The description names both a field and a method because this view is assigned to
    // mRlDateLayout and also gets a click listener.
    view = finder.findRequiredView(source, R.id.rl_date_layout, "field 'mRlDateLayout' and method 'onViewClicked'");
    target.mRlDateLayout = finder.castView(view, R.id.rl_date_layout, "field 'mRlDateLayout'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
    // which keeps a double tap from running the handler twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          // The clicked view is passed through so onViewClicked can switch on its id; the six
          // listeners are identical apart from the view they sit on.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.neirong_rl, "field 'mNeirongRl'");
    target.mNeirongRl = finder.castView(view, R.id.neirong_rl, "field 'mNeirongRl'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onViewClicked'");
    target.mIvCamera = finder.castView(view, R.id.iv_camera, "field 'mIvCamera'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_imageview_list, "field 'mLlImageviewList'");
    target.mLlImageviewList = finder.castView(view, R.id.ll_imageview_list, "field 'mLlImageviewList'");
    view = finder.findRequiredView(source, R.id.ll_images_layout, "field 'mLlImagesLayout'");
    target.mLlImagesLayout = finder.castView(view, R.id.ll_images_layout, "field 'mLlImagesLayout'");
    view = finder.findRequiredView(source, R.id.btn_pingjia, "field 'mBtnPingjia' and method 'onViewClicked'");
    target.mBtnPingjia = finder.castView(view, R.id.btn_pingjia, "field 'mBtnPingjia'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'");
    target.mRlTitleLayout = finder.castView(view, R.id.rl_title_layout, "field 'mRlTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_da, "field 'mTvDa'");
    target.mTvDa = finder.castView(view, R.id.tv_da, "field 'mTvDa'");
    view = finder.findRequiredView(source, R.id.iv_icon_ed, "field 'mIvIconEd'");
    target.mIvIconEd = finder.castView(view, R.id.iv_icon_ed, "field 'mIvIconEd'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    // In the activity's switch, this is the view whose click starts AddZoneOrTargetActivity.
    view = finder.findRequiredView(source, R.id.add_student_zhibiao, "field 'mAddStudentZhibiao' and method 'onViewClicked'");
    target.mAddStudentZhibiao = finder.castView(view, R.id.add_student_zhibiao, "field 'mAddStudentZhibiao'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_celue, "field 'mTvCelue' and method 'onViewClicked'");
    target.mTvCelue = finder.castView(view, R.id.tv_celue, "field 'mTvCelue'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bianqian, "field 'mTvBianqian' and method 'onViewClicked'");
    target.mTvBianqian = finder.castView(view, R.id.tv_bianqian, "field 'mTvBianqian'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
          target.onViewClicked(p0);
        }
      });
    // The three MyInputEd views are cast and assigned only, with no listener.
    view = finder.findRequiredView(source, R.id.my_input_mian, "field 'mMyInputMian'");
    target.mMyInputMian = finder.castView(view, R.id.my_input_mian, "field 'mMyInputMian'");
    view = finder.findRequiredView(source, R.id.my_input_celue, "field 'mMyInputCelue'");
    target.mMyInputCelue = finder.castView(view, R.id.my_input_celue, "field 'mMyInputCelue'");
    view = finder.findRequiredView(source, R.id.my_input_bianqian, "field 'mMyInputBianqian'");
    target.mMyInputBianqian = finder.castView(view, R.id.my_input_bianqian, "field 'mMyInputBianqian'");
  }

  /**
   * Nulling each of the twenty fields drops the target's references to the views. The click
   * listeners set in inject stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mRlBackSetting = null;
    target.mRlAdd = null;
    target.mTvDate = null;
    target.mRlDateLayout = null;
    target.mNeirongRl = null;
    target.mIvCamera = null;
    target.mLlImageviewList = null;
    target.mLlImagesLayout = null;
    target.mBtnPingjia = null;
    target.mTvTitle = null;
    target.mRlTitleLayout = null;
    target.mTvDa = null;
    target.mIvIconEd = null;
    target.mIvAdd = null;
    target.mAddStudentZhibiao = null;
    target.mTvCelue = null;
    target.mTvBianqian = null;
    target.mMyInputMian = null;
    target.mMyInputCelue = null;
    target.mMyInputBianqian = null;
  }
}
