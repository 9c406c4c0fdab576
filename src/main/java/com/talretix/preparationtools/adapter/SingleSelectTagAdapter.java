/*
 * Creates or reuses a plain TextView for each tag. The text is centred and padded, and shows
 * String.valueOf of the item, so any T with a readable toString works.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The tags of a FlowTagLayout: one text view per item, showing the item's text. */
public class SingleSelectTagAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public SingleSelectTagAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the items with these. */
    public void onlyAddAll(List<T> datas) {
        // The items are copied into the adapter's own list, so later changes to datas do not show.
        // A null argument throws in addAll.
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is dropped, and a new tag is made.
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // Converts 8 dp to pixels. On a screen of density 2.0, pad is 16 px, giving 16 px left and
        // right and 8 px top and bottom.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        tag.setPadding(pad, pad / 2, pad, pad / 2);
        tag.setGravity(Gravity.CENTER);
        tag.setText(String.valueOf(mDataList.get(position)));
        return tag;
    }
}
