/*
 * Shows each row as the platform's simple_list_item_1, whose root is a single TextView. That view
 * is set to the channel's name.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.entity.PinDaoInfo;

import java.util.List;

/** The channels a membership opens, one name a row. */
public class VipBuyAdapter1_ extends BaseAdapter {
    private Context mContext;
    private List<PinDaoInfo> mList;

    public VipBuyAdapter1_(Context context, List<PinDaoInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PinDaoInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout parameters but not attached; the list
            // attaches the returned row itself.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getPinDaoMingCheng());
        return convertView;
    }
}
