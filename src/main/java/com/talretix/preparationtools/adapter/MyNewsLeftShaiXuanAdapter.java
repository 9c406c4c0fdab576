/*
 * Shows a list of strings as single-choice rows built from a row layout that includes an extra
 * indicator view. The selected row gets green text on white with the indicator visible. The others
 * get gray text on the bg_gray background with the indicator removed from layout. The selection
 * starts at index 0 and is changed by updateTvColor, which redraws the visible rows.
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

public class MyNewsLeftShaiXuanAdapter extends BaseAdapter {
	Context context;
	List<String> xueDuanList;

	/**
	 * Index of the highlighted row. It is not checked against the list size, so an out-of-range
	 * value shows no selection.
	 */
	int selectPosition = 0;

	public MyNewsLeftShaiXuanAdapter(Context context,
			List<String> xueDuanList) {
		this.context = context;
		this.xueDuanList = xueDuanList;
	}

	@Override
	public int getCount() {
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
		// The full notification rebinds every visible row, so the indicator moves from the old
		// selection to the new one.
		MyNewsLeftShaiXuanAdapter.this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.new_myshaixuan_item2,
					null);

			viewHolder = new ViewHolder();
			viewHolder.tv_new_shaixuan = (TextView) convertView
					.findViewById(R.id.tv_new_shaixuan);
			viewHolder.rl_list_bg_item = (RelativeLayout) convertView
					.findViewById(R.id.rl_list_bg_item);
			// The indicator is cached with the other child views so that each bind can toggle it
			// without a fresh lookup.
			viewHolder.view = convertView
					.findViewById(R.id.v_view);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		
		viewHolder.tv_new_shaixuan.setText(xueDuanList.get(position));
		// Text color, background and indicator visibility are set in both branches, because
		// recycled views keep their last state.
		if(selectPosition==position){
			viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.green_3AC66F));
			viewHolder.rl_list_bg_item.setBackgroundColor(context.getResources().getColor(R.color.white));
			viewHolder.view.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.black_666666));
			viewHolder.rl_list_bg_item.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
			viewHolder.view.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_new_shaixuan;
		RelativeLayout rl_list_bg_item;
		View view;
	}

}
