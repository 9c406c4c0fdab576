/*
 * Static helpers that show or hide a LinearLayout by first attaching a slide animation loaded from
 * an anim resource and then changing its visibility. The top pair uses the push_top_in and
 * push_top_out resources, and the bottom pair uses the push_bottom resources; hiding sets GONE, so
 * the layout gives up its space.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.talretix.preparationtools.R;

public class LayoutAnimManeger {
	// 从顶部滑入并显示
	public static void topShowLayout(
			Context mContext,LinearLayout view) {
		// The animation is attached before the visibility change, so it is already in place when
		// the view becomes visible.
		view.setAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_top_in_500));
		view.setVisibility(View.VISIBLE);
	}

	// 高度变为0
	public static void topHighLayout(
			Context mContext,LinearLayout view) {
		view.setAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_top_out_500));
		view.setVisibility(View.GONE);
	}

	// 变为0高度
	public static void bottonHighLayout(
			Context mContext,LinearLayout view) {
		view.setAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_out_500));
		view.setVisibility(View.GONE);
	}

	// 从底部滑入并显示
	public static void bottonShowLayout(
			Context mContext,LinearLayout view) {
		view.setAnimation(AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_in_500));
		view.setVisibility(View.VISIBLE);
	}

}
