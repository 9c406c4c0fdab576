/*
 * Shows a list of strings as single-choice rows, with one row index highlighted in green text on a
 * light-gray background. All other rows use gray text on white. The selection starts at index 0
 * and changes only through updateTvColor, which triggers a redraw of the visible rows.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import java.util.List;

public class MyLeftShaiXuanAdapter extends BaseAdapter {
	Context context;
	List<String> xueDuanList;

	/**
	 * Index of the highlighted row. It is not checked against the list size, so a value out of
	 * range highlights no row.
	 */
	int selectPosition = 0;

	public MyLeftShaiXuanAdapter(Context context,
			List<String> xueDuanList) {
		this.context = context;
		this.xueDuanList = xueDuanList;
	}

	@Override
	public int getCount() {
		// The list must be non-null; unlike the integral adapter, null is not treated as empty.
		return xueDuanList.size();
	}

	@Override
	public Object getItem(int position) {
		return xueDuanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void updateTvColor(int position){
		selectPosition=position;
		// A full data-set notification re-runs getView for every visible row, so the old row loses
		// its highlight while the new one gains it.
		MyLeftShaiXuanAdapter.this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.new_myshaixuan_item,
					null);

			viewHolder = new ViewHolder();
			viewHolder.tv_new_shaixuan = (TextView) convertView
					.findViewById(R.id.tv_new_shaixuan);
			viewHolder.rl_list_bg_item = (RelativeLayout) convertView
					.findViewById(R.id.rl_list_bg_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		
		viewHolder.tv_new_shaixuan.setText(xueDuanList.get(position));
		// Both branches set both the text and background colors because recycled views keep the
		// last row's colors.
		if(selectPosition==position){
			viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.green_3AC66F));
			viewHolder.rl_list_bg_item.setBackgroundColor(context.getResources().getColor(R.color.background_gray_F5F5F5));
		}else{
			viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.black_666666));
			viewHolder.rl_list_bg_item.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_new_shaixuan;
		RelativeLayout rl_list_bg_item;
	}

}
