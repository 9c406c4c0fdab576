/*
 * Shows a list of filter option strings and highlights the row recorded as selected for the
 * current filter type. refresh copies the strings in and sets which type is active. getView colors
 * a row green when the shared selection map holds that row's index for the active type, and gray
 * otherwise. Row clicks are passed to the listener with their position. The map is kept by
 * reference, so the caller updates it and then calls refresh or notifyDataSetChanged to redraw.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索条件适配器
 */

public class FilterAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    /**
     * Maps filter type to selected row index; the caller owns it and may change it between
     * redraws.
     */
    private HashMap<Integer, Integer> recordSelectPosition;//记录选择的位置
    /**
     * Key into recordSelectPosition that picks which type's selection to highlight; starts at 0.
     */
    private int whiceType = 0;

    public FilterAdapter(Context mContext, HashMap<Integer, Integer> recordSelectPosition, OnImemClicledImpleListener onImemClicledImpleListener) {
        this.mContext = mContext;
        this.list = new ArrayList<>();
        this.recordSelectPosition = recordSelectPosition;
        this.onImemClicledImpleListener = onImemClicledImpleListener;
    }

    public interface OnImemClicledImpleListener {
        void onItemOclick(int position);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen; a null list makes addAll throw.
     */
    public void refresh(List<String> list, int whiceType) {
        this.list.clear();
        this.list.addAll(list);
        this.whiceType = whiceType;
        notifyDataSetChanged();


    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private OnImemClicledImpleListener onImemClicledImpleListener;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_filter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(getItem(position));
        // The null check comes first because comparing a null Integer with int would unbox and
        // throw; for example, a map of {2→3} with whiceType 2 turns row 3 green.
        if(recordSelectPosition.get(whiceType)!=null&&recordSelectPosition.get(whiceType)== position){
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.green_3AC66F));
        }else{
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.gray_888888));

        }

        // The listener is set again on every bind so a recycled row reports its current position
        // rather than the one it was inflated for.
        viewHolder.rl_root_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImemClicledImpleListener != null) {
                    onImemClicledImpleListener.onItemOclick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {

        public ViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.textView);
            rl_root_filter = (RelativeLayout) convertView.findViewById(R.id.rl_root_filter);
        }

        private TextView textView;
        private RelativeLayout rl_root_filter;
    }
}
