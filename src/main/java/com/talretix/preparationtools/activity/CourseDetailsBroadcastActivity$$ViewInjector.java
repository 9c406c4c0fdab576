/*
 * Binds the two annotated views of CourseDetailsBroadcastActivity. inject looks up each view by id
 * in the source and casts it into the matching field of the target, and reset clears both fields
 * back to null.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.ijkplayer.LiveVideoPlayer;

public class CourseDetailsBroadcastActivity$$ViewInjector<T extends CourseDetailsBroadcastActivity>
		implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView gets a description naming the field, which ButterKnife reports when the
		// id is absent from the source.
		view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
		target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
		view = finder.findRequiredView(source, R.id.player, "field 'mLivePlayer'");
		target.mLivePlayer = finder.castView(view, R.id.player, "field 'mLivePlayer'");
	}

	/**
	 * Nulling both fields keeps the target from holding views after it is unbound.
	 */
	@Override public void reset(T target) {
		target.tv_buy = null;
		target.mLivePlayer = null;
	}
}
