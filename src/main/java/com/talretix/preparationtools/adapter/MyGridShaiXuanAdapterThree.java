/*
 * Single-choice version of the filter grid that tracks the chosen label itself in clickPosition,
 * which starts as 全部. The chosen label is marked with a selected button and a visible check icon
 * from the item_shaixuan_grid_two layout. A tap stores the label, reports it through
 * SelectTextListener and redraws the whole grid; the parent's rember and click listener are not
 * used.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;

public class MyGridShaiXuanAdapterThree extends MyGridShaiXuanAdapter {
	public String clickPosition = "全部";
	private SelectTextListener selectTextListener;
	public MyGridShaiXuanAdapterThree(Context context) {
		super(context);
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = View.inflate(context, R.layout.item_shaixuan_grid_two, null);
			holder.btn_shaixuan = (TextView) convertView.findViewById(R.id.btn_shaixuan);
			holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		holder.btn_shaixuan.setText(getItem(position));
		// selectTextListener is called without a null check, so setSelectTextListener must be
		// called before any button can be tapped.
		holder.btn_shaixuan.setOnClickListener(v -> {
            clickPosition = getItem(position);
            selectTextListener.selectText(getItem(position));
            notifyDataSetChanged();
        });
		// With exactly one item, that item is always drawn selected, whatever clickPosition holds.
		if(getCount()>1){
			if(getItem(position)!=null){
				if (getItem(position).equals(clickPosition)) {
					holder.btn_shaixuan.setSelected(true);
					holder.iv_select.setVisibility(View.VISIBLE);
				} else {
					holder.iv_select.setVisibility(View.GONE);
					holder.btn_shaixuan.setSelected(false);
				}
			}
		}else if(getCount()==1) {
			holder.btn_shaixuan.setSelected(true);
			holder.iv_select.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	public interface  SelectTextListener{
	    void selectText(String text);
    }
    public void setSelectTextListener(SelectTextListener selectTextListener){
	    this.selectTextListener =selectTextListener;
    }
}
