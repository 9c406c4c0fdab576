/*
 * Shows a list of strings as single-choice rows, using the same row layout as the left filter
 * list. The selected row gets green text on a darker gray background, and the others get gray text
 * on a light-gray background. The selection starts at index 0 and changes through updateTvColor,
 * which triggers a redraw of the visible rows.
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

public class MyMiddleShaiXuanAdapter extends BaseAdapter {
	Context context;
	List<String> xueKeList;

	/**
	 * Index of the highlighted row. It is not bounds-checked, so an out-of-range value leaves
	 * every row unselected.
	 */
	int selectPosition = 0;

	public MyMiddleShaiXuanAdapter(Context context,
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
		// Notifying the whole data set makes the list rebind each visible row, so the old and new
		// selections both repaint.
		MyMiddleShaiXuanAdapter.this.notifyDataSetChanged();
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
		
		
		// The text is set only for a non-empty list. The color branch below still runs, so a
		// recycled view always gets its colors reset.
		if(xueKeList.size()>0){
			viewHolder.tv_new_shaixuan.setText(xueKeList.get(position));
		}
		// Both states set both colors because a recycled view would otherwise keep the previous
		// row's highlight.
		if(selectPosition==position){
			viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.green_3AC66F));
			viewHolder.rl_list_bg_item.setBackgroundColor(context.getResources().getColor(R.color.gray_DCDCDC));
		}else{
			viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.black_666666));
			viewHolder.rl_list_bg_item.setBackgroundColor(context.getResources().getColor(R.color.background_gray_F5F5F5));
		}
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_new_shaixuan;
		RelativeLayout rl_list_bg_item;
	}

}
