/*
 * Same filter grid as the parent class, but inflated from item_shaixuan_grid_two. Clicks still go
 * to the parent's IOnButtonClickListener_, and rember still decides which item is selected. Only
 * the selected state is toggled here; the text colour is not changed.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;

public class MyGridShaiXuanAdapterTwo extends MyGridShaiXuanAdapter {
	public MyGridShaiXuanAdapterTwo(Context context) {
		super(context);
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = View.inflate(context, R.layout.item_shaixuan_grid_two, null);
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

		// A recycled row is reset to unselected whenever rember is empty or does not match. As in
		// the parent, items must not be null.
		if (!TextUtil.isEmpty(rember)) {
			SysooLin.i("rember = " + rember + ",position = " + position);
			if (getItem(position).equals(rember)) {
				holder.btn_shaixuan.setSelected(true);
			} else {
				holder.btn_shaixuan.setSelected(false);
			}
		} else {
			holder.btn_shaixuan.setSelected(false);
		}

		return convertView;
	}
	
}
