/*
 * Shows a list of strings as single-choice rows whose layout has an image marker. The selected row
 * gets green text and a visible marker, and the others get dark text with the marker gone. The row
 * background is never changed here. The selection starts at index 0 and changes through
 * updateTvColor, which triggers a redraw of the visible rows.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import java.util.List;

public class MyNewsMiddleShaiXuanAdapter extends BaseAdapter {
	Context context;
	List<String> xueKeList;

	/**
	 * Index of the highlighted row. It is not bounds-checked, so an out-of-range value marks no
	 * row.
	 */
	int selectPosition = 0;

	public MyNewsMiddleShaiXuanAdapter(Context context,
			List<String> xueKeList) {
		this.context = context;
		this.xueKeList = xueKeList;
	}

	@Override
	public int getCount() {
		return xueKeList.size();
	}

	@Override
	public Object getItem(int position) {
		return xueKeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void updateTvColor(int position){
		selectPosition=position;
		// Notifying the whole data set makes the list rebind each visible row, so the marker
		// leaves the old row and appears on the new one.
		MyNewsMiddleShaiXuanAdapter.this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.new_myshaixuan_item1,
					null);

			viewHolder = new ViewHolder();
			viewHolder.tv_new_shaixuan = (TextView) convertView
					.findViewById(R.id.tv_new_shaixuan);
			viewHolder.rl_list_bg_item = (RelativeLayout) convertView
					.findViewById(R.id.rl_list_bg_item);
			viewHolder.ivPoint = (ImageView) convertView
					.findViewById(R.id.iv_pointment);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		// The text is set only when the list has items. The selection branch below still runs, so
		// a recycled view always gets its color and marker reset.
		if(xueKeList.size()>0){
			viewHolder.tv_new_shaixuan.setText(xueKeList.get(position));
		}
		// Both branches set the color and the marker visibility because a recycled view keeps the
		// last row's state.
		if(selectPosition==position){
			viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.green_3AC66F));
			viewHolder.ivPoint.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.black_333333));
			viewHolder.ivPoint.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_new_shaixuan;
		RelativeLayout rl_list_bg_item;
		ImageView ivPoint;
	}

}
