/*
 * Binds the views of ResourceSharingFragment's layout to its fields and wires its click handlers,
 * and is reached through the fragment's ButterKnife.inject and ButterKnife.reset calls. inject
 * looks each view up by id in source, casts it to the field's type and stores it on the target.
 * The debounced listeners it attaches all forward to the single onViewClicked method, which
 * branches on the view id. reset nulls every field that inject set, so the fragment must not touch
 * these views between reset and the next inject.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talretix.preparationtools.R;

/**
 * Generic over T, so one injector serves the fragment class and any subclass of it. Fields are
 * assigned directly, which requires them to be non-private and visible from this package.
 */
public class ResourceSharingFragment$$ViewInjector<T extends ResourceSharingFragment> implements ButterKnife.Injector<T> {
  /**
   * Runs top to bottom, reusing one local. A missing id makes findRequiredView throw, so the first
   * missing view aborts the whole binding and leaves every later field unset. The quoted strings
   * only feed those error messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_open_search_, "field 'mRlOpenSearch'");
    target.mRlOpenSearch = finder.castView(view, R.id.rl_open_search_, "field 'mRlOpenSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.tv_xueduan_selector, "field 'mTvXueduanSelector'");
    target.mTvXueduanSelector = finder.castView(view, R.id.tv_xueduan_selector, "field 'mTvXueduanSelector'");
    // This view is both stored and clickable, so its description names the field and the method.
    // The cast below reuses the same view object that then receives the listener.
    view = finder.findRequiredView(source, R.id.et_search_content_, "field 'mEtSearchContent' and method 'onViewClicked'");
    target.mEtSearchContent = finder.castView(view, R.id.et_search_content_, "field 'mEtSearchContent'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // released, so a fast double tap calls onViewClicked once. p0 is the clicked view, which lets
    // the fragment branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_open_pindaoright_, "field 'mRlOpenPindaoright'");
    target.mRlOpenPindaoright = finder.castView(view, R.id.rl_open_pindaoright_, "field 'mRlOpenPindaoright'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ziyuanku_layout, "field 'mLlZiyuankuLayout'");
    target.mLlZiyuankuLayout = finder.castView(view, R.id.ll_ziyuanku_layout, "field 'mLlZiyuankuLayout'");
    view = finder.findRequiredView(source, R.id.re_icon_click, "field 'mReIconClick'");
    target.mReIconClick = finder.castView(view, R.id.re_icon_click, "field 'mReIconClick'");
    // The target field is a plain View, so no cast is needed and the found view is stored as is.
    // mQulityLine below is handled the same way.
    view = finder.findRequiredView(source, R.id.xuekeliebiao_line, "field 'mXuekeliebiaoLine'");
    target.mXuekeliebiaoLine = view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
    view = finder.findRequiredView(source, R.id.qulity_line, "field 'mQulityLine'");
    target.mQulityLine = view;
    view = finder.findRequiredView(source, R.id.iv_more_two, "field 'mIvMoreTwo'");
    target.mIvMoreTwo = finder.castView(view, R.id.iv_more_two, "field 'mIvMoreTwo'");
    view = finder.findRequiredView(source, R.id.rl_more_chennal, "field 'mRlMoreChennal'");
    target.mRlMoreChennal = finder.castView(view, R.id.rl_more_chennal, "field 'mRlMoreChennal'");
    view = finder.findRequiredView(source, R.id.gd_pindao, "field 'gd_pindao'");
    target.gd_pindao = finder.castView(view, R.id.gd_pindao, "field 'gd_pindao'");
    view = finder.findRequiredView(source, R.id.iv_ziyuan_more, "field 'mIvZiyuanMore'");
    target.mIvZiyuanMore = finder.castView(view, R.id.iv_ziyuan_more, "field 'mIvZiyuanMore'");
    view = finder.findRequiredView(source, R.id.rl_my_ziyuan, "field 'mRlMyZiyuan'");
    target.mRlMyZiyuan = finder.castView(view, R.id.rl_my_ziyuan, "field 'mRlMyZiyuan'");
    view = finder.findRequiredView(source, R.id.lv_my_ziyuan, "field 'mLvMyZiyuan'");
    target.mLvMyZiyuan = finder.castView(view, R.id.lv_my_ziyuan, "field 'mLvMyZiyuan'");
    view = finder.findRequiredView(source, R.id.iv_ranking, "field 'mIvRanking'");
    target.mIvRanking = finder.castView(view, R.id.iv_ranking, "field 'mIvRanking'");
    view = finder.findRequiredView(source, R.id.rl_quality_resources, "field 'rl_quality_resources'");
    target.rl_quality_resources = finder.castView(view, R.id.rl_quality_resources, "field 'rl_quality_resources'");
    view = finder.findRequiredView(source, R.id.gd_quality_resources, "field 'mGdQualityResources'");
    target.mGdQualityResources = finder.castView(view, R.id.gd_quality_resources, "field 'mGdQualityResources'");
    view = finder.findRequiredView(source, R.id.rc_quanlity_resources, "field 'rc_quanlity_resources'");
    target.rc_quanlity_resources = finder.castView(view, R.id.rc_quanlity_resources, "field 'rc_quanlity_resources'");
    view = finder.findRequiredView(source, R.id.ll_pindao, "field 'mLlPindao'");
    target.mLlPindao = finder.castView(view, R.id.ll_pindao, "field 'mLlPindao'");
    view = finder.findRequiredView(source, R.id.tv_the_end, "field 'mTvTheEnd'");
    target.mTvTheEnd = finder.castView(view, R.id.tv_the_end, "field 'mTvTheEnd'");
    view = finder.findRequiredView(source, R.id.rl_complete_loading, "field 'mRlCompleteLoading'");
    target.mRlCompleteLoading = finder.castView(view, R.id.rl_complete_loading, "field 'mRlCompleteLoading'");
    view = finder.findRequiredView(source, R.id.scroll_refresh, "field 'mScrollRefresh'");
    target.mScrollRefresh = finder.castView(view, R.id.scroll_refresh, "field 'mScrollRefresh'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_pindao, "field 'tv_pindao'");
    target.tv_pindao = finder.castView(view, R.id.tv_pindao, "field 'tv_pindao'");
    // rl_open_search, without the trailing underscore, is a different id from the one bound to
    // mRlOpenSearch. This view is looked up only to attach the click listener and is not kept in
    // any field.
    view = finder.findRequiredView(source, R.id.rl_open_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field in the same order as inject, so the fragment drops its view references when
   * its view is destroyed. Listeners set on the views are not removed here.
   */
  @Override public void reset(T target) {
    target.mRlOpenSearch = null;
    target.mTvSearch = null;
    target.mTvXueduanSelector = null;
    target.mEtSearchContent = null;
    target.mRlOpenPindaoright = null;
    target.mTvMore = null;
    target.mIvMore = null;
    target.mLlZiyuankuLayout = null;
    target.mReIconClick = null;
    target.mXuekeliebiaoLine = null;
    target.mProgressbar = null;
    target.mQulityLine = null;
    target.mIvMoreTwo = null;
    target.mRlMoreChennal = null;
    target.gd_pindao = null;
    target.mIvZiyuanMore = null;
    target.mRlMyZiyuan = null;
    target.mLvMyZiyuan = null;
    target.mIvRanking = null;
    target.rl_quality_resources = null;
    target.mGdQualityResources = null;
    target.rc_quanlity_resources = null;
    target.mLlPindao = null;
    target.mTvTheEnd = null;
    target.mRlCompleteLoading = null;
    target.mScrollRefresh = null;
    target.mSwipeLayout = null;
    target.tv_pindao = null;
  }
}
