/*
 * Builds rows for a ListViewAdapter of strings from item_student_assessment. Recycled rows are
 * reused through a HolderView kept in each row's tag. Every row's ll_item_click opens
 * StudentAssessmentDetailActivity with an Intent that carries no extras. getView fills none of the
 * holder's text or image views and does not use the position. fmt and xListView are set once in
 * the constructor.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.StudentAssessmentDetailActivity;
import com.talretix.preparationtools.xlistviews.XListView;

import java.text.SimpleDateFormat;

public class StudentAssessmentAdapter extends ListViewAdapter<String> {

	Context context;
	SimpleDateFormat fmt;
	XListView xListView;

	/**
	 * The context is used both to inflate rows and to start the detail screen. The format pattern
	 * gives a four-digit year, then a two-digit month and day, joined by hyphens.
	 */
	public StudentAssessmentAdapter(Context context, XListView xListView) {
		super(context);
		this.context = context;
		this.xListView = xListView;
		fmt = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			// Inflating with a null root means the layout params in the row XML are not resolved
			// against the list.
			convertView = View.inflate(this.context, R.layout.item_student_assessment, null);
			// This runs only for newly inflated rows, not for recycled ones.
			ButterKnife.inject(this, convertView);
			holderView = new HolderView(convertView);
			// Storing the holder in the tag lets the recycled path below skip every findViewById
			// call.
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// The listener is replaced on every call, including for recycled rows. It does not depend
		// on position, so every row behaves the same.
		holderView.ll_item_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				context.startActivity(new Intent(context, StudentAssessmentDetailActivity.class));
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's twelve child views. Each cast throws ClassCastException if the layout
	 * declares a different view type for that id.
	 */
	class HolderView {
		LinearLayout ll_item_click;
		LinearLayout ll_image_layout;
		HorizontalScrollView hScrollView_layout;
		ImageView iv_image;
		ImageView iv_image2;
		ImageView iv_image3;
		TextView item_name;
		TextView item_date;
		TextView item_delete;
		TextView item__neirong;
		TextView tv_student_name;
		TextView tv_quanwen_click;

		public HolderView(View view) {
			this.ll_item_click = (LinearLayout) view.findViewById(R.id.ll_item_click);
			this.ll_image_layout = (LinearLayout) view.findViewById(R.id.ll_image_layout);
			this.hScrollView_layout = (HorizontalScrollView) view.findViewById(R.id.hScrollView_layout);
			this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
			this.iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
			this.iv_image3 = (ImageView) view.findViewById(R.id.iv_image3);
			this.item_name = (TextView) view.findViewById(R.id.item_name);
			this.item_date = (TextView) view.findViewById(R.id.item_date);
			this.item_delete = (TextView) view.findViewById(R.id.item_delete);
			this.item__neirong = (TextView) view.findViewById(R.id.item__neirong);
			this.tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
			this.tv_quanwen_click = (TextView) view.findViewById(R.id.tv_quanwen_click);
		}
	}
}
