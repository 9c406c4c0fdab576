/*
 * Backs an AdapterView with a list of MyTagsInfo tags. Each row shows the tag's name and a check
 * image that is visible only while the tag's check flag is set. getView reuses recycled rows
 * through a ViewHolder stored in the view's tag, and refresh redraws the rows after the caller
 * changes the shared list or its flags.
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
import com.talretix.preparationtools.entity.MyTagsInfo;

import java.util.List;

public class TagAdapter extends BaseAdapter {
    private Context context;

    private List<MyTagsInfo> tags;

    public TagAdapter(List<MyTagsInfo> tags, Context context) {
        this.context = context;
        this.tags = tags;
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public MyTagsInfo getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its views are looked up once, then stored with setTag;
        // recycled rows get them back from getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_tag_, null);
            viewHolder.tv_subname = (TextView) convertView.findViewById(R.id.tv_subname);
            viewHolder.im_seb = (ImageView) convertView.findViewById(R.id.im_seb);
            viewHolder.rl_body = (RelativeLayout) convertView.findViewById(R.id.rl_body);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_subname.setText(this.tags.get(position).getBiaoQianMing());
        // Visibility is set in both branches, so a recycled row never keeps the previous tag's
        // check state.
        if (getItem(position).isChekBoxIsCheck()) {
            viewHolder.im_seb.setVisibility(View.VISIBLE);

        } else {
            viewHolder.im_seb.setVisibility(View.GONE);

        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_subname;
        ImageView im_seb;
        RelativeLayout rl_body;
    }

}
