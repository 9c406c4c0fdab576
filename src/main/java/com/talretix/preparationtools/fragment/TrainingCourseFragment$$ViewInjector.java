/*
 * Binds the five view fields of a TrainingCourseFragment to views looked up by id in its inflated
 * layout, and clears them again. inject looks each id up through the Finder and then casts the
 * view to the field's declared type. reset nulls every field so the fragment keeps no views once
 * its view is gone. The fragment reaches both methods through ButterKnife.inject and
 * ButterKnife.reset.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.xrecyclerview.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TrainingCourseFragment$$ViewInjector<T extends com.talretix.preparationtools.fragment.TrainingCourseFragment> implements ButterKnife.Injector<T>{

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A required lookup is used, so a layout missing any of these ids fails here instead of
		// leaving a null field. The quoted text names the field in that error.
		view = finder.findRequiredView(source, R.id.img_empty, "field 'mImgEmpty'");
		target.mImgEmpty = finder.castView(view, R.id.img_empty, "field 'mImgEmpty'");
		view = finder.findRequiredView(source, R.id.tv_show, "field 'mTvShow'");
		target.mTvShow = finder.castView(view, R.id.tv_show, "field 'mTvShow'");
		view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
		target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
		view = finder.findRequiredView(source, R.id.rx, "field 'rx'");
		target.rx = finder.castView(view, R.id.rx, "field 'rx'");
		// The ptr id is stored in the field mPtrZbt, so the id and the field name differ here.
		view = finder.findRequiredView(source, R.id.ptr, "field 'mPtrZbt'");
		target.mPtrZbt = finder.castView(view, R.id.ptr, "field 'mPtrZbt'");
	}

	@Override
	public void reset(T target) {
		// All five fields are cleared, which undoes every assignment made in inject.
		target.mImgEmpty = null;
		target.mTvShow = null;
		target.mLlEmpty = null;
		target.rx = null;
		target.mPtrZbt = null;
	}

}
