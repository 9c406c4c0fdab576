/*
 * Shows a list of strings as a single-choice list in which only the text color marks the choice:
 * green for the row at selectPosition and grey for the rest. The selection starts at 0 and
 * updateTvColor stores a new index and rebinds the rows.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import java.util.List;

public class MyRightShaiXuanAdapter extends BaseAdapter {
    Context context;
    /**
     * Defaults to 0 so the first row starts highlighted; it is not range-checked, so an
     * out-of-range value highlights nothing.
     */
    int selectPosition = 0;
    List<String> nianJiList;

    public MyRightShaiXuanAdapter(Context context, List<String> nianJiList) {
        this.context = context;
        this.nianJiList = nianJiList;
    }

    @Override
    public int getCount() {
        return nianJiList.size();
    }

    @Override
    public Object getItem(int position) {
        return nianJiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateTvColor(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.new_myshaixuan_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_new_shaixuan = (TextView) convertView.findViewById(R.id.tv_new_shaixuan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a color so recycled rows drop the previous highlight; the text is set
        // after the color from the same list position.
        if(selectPosition==position){
            viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.green_3AC66F));
        }else {
            viewHolder.tv_new_shaixuan.setTextColor(context.getResources().getColor(R.color.black_666666));
        }
        viewHolder.tv_new_shaixuan.setText(nianJiList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_new_shaixuan;
    }
}
