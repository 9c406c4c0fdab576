/*
 * Fills a grid of text filter buttons from a list of strings, reusing each row's views through a
 * GridViewHolder stored as the view tag. setRefresh swaps in a new list and redraws the grid. A
 * click reports the position and label to an IOnButtonClickListener_. The item equal to the rember
 * string is drawn selected with white text, and since this class never changes rember on a click,
 * the caller decides what stays selected.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.interface_.IOnButtonClickListener_;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGridShaiXuanAdapter extends BaseAdapter {

	IOnButtonClickListener_ onButtonClickListener;
	HashMap<Integer, Integer> hashMap;
	String rember = "";
	ArrayList<String> arrayList = new ArrayList<>();
	Context context;
	public MyGridShaiXuanAdapter(Context context){
		this.context=context;
	}
	
	/**
	 * The list is cleared and refilled rather than kept by reference, so later changes to
	 * projectList are not seen until the next call. A null projectList throws from addAll.
	 */
	public void setRefresh(List<String> projectList) {
		arrayList.clear();
		arrayList.addAll(projectList);
		notifyDataSetChanged();
	}

	public int getCount() {
		return arrayList.size();
	}

	public String getItem(int position) {
		return arrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = View.inflate(context, R.layout.item_shaixuan_grid, null);
			holder.btn_shaixuan = (TextView) convertView.findViewById(R.id.btn_shaixuan);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		holder.btn_shaixuan.setText(getItem(position));
		holder.btn_shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onButtonClickListener != null) {
					onButtonClickListener.onClicked(position, getItem(position));
				}
			}
		});

		// Both branches set the selected state and the colour, because a recycled row may still
		// show the previous item's selection.
		if (!TextUtil.isEmpty(rember)) {
			SysooLin.i("rember = " + rember + ",position = " + position);
			// Items must not be null, because equals is called on each item.
			if (getItem(position).equals(rember)) {
				holder.btn_shaixuan.setSelected(true);
				holder.btn_shaixuan.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				holder.btn_shaixuan.setTextColor(context.getResources().getColor(R.color.textColor_gray));
				holder.btn_shaixuan.setSelected(false);
			}
		} else {
			holder.btn_shaixuan.setSelected(false);
			holder.btn_shaixuan.setTextColor(context.getResources().getColor(R.color.textColor_gray));
		}

		return convertView;
	}

	public void setOnButtonClickListener(IOnButtonClickListener_ onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	public void setOnClickMap(HashMap<Integer, Integer> hashMap) {
		this.hashMap = hashMap;

	}

	/**
	 * This does not call notifyDataSetChanged, so the new selection appears only when rows are
	 * next drawn, for example after setRefresh.
	 */
	public void setRember(String item) {
		this.rember = item;
	}

	class GridViewHolder {
		TextView btn_shaixuan;
		ImageView iv_select;

	}
}
