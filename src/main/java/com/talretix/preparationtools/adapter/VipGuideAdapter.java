/*
 * Binds the member-tier list held by VipGuideActivity into rows of the item_vip_guide layout,
 * reading the data through the activity on every call instead of keeping its own list. getView
 * inflates a row once, caches its child views in a ViewHolder stored as the row's tag, and on each
 * bind fills the name, description, channel tags, dividers and a Picasso-loaded icon. A tap on a
 * row body goes through that row's OnItemClick, whose position is rewritten on every bind, and the
 * position is forwarded to the activity's onItemClick.
 */
package com.talretix.preparationtools.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.VipGuideActivity;
import com.talretix.preparationtools.entity.HuiYuanInfo;
import com.talretix.preparationtools.entity.PinDaoInfo;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.androidtagview.TagContainerLayout;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VipGuideAdapter extends BaseAdapter {

    /**
     * Serves as both the data source and the click target.
     */
    VipGuideActivity mContext;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it before each use.
     */
    ViewHolder viewHolder;


    public VipGuideAdapter(VipGuideActivity mContext) {
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // Zero when ListUtil reports the activity's list empty, otherwise the list's size.
        return ListUtil.isEmpty(mContext.getDatas()) ? 0 : mContext.getDatas().size();
    }

    @Override
    public HuiYuanInfo getItem(int position) {
        return mContext.getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int positon);
    }


    /**
     * Created once per inflated row; because rows are recycled, getView overwrites its position so
     * a tap reports the item the row shows now, not the one it was first built for.
     */
    class OnItemClick implements View.OnClickListener {


        int positon;

        OnItemClick(int positon) {

            this.positon = positon;
        }

        @Override
        public void onClick(View v) {
            mContext.onItemClick(positon);

        }
    }


    /**
     * Collects the channel names of the item at pos, in list order, for the tag container; the
     * item's channel list must be non-null because it is iterated directly.
     */
    private List<String> getTags(int pos) {

        HuiYuanInfo huiYuanInfo = getItem(pos);
        List<String> tags = new ArrayList<>();

        List<PinDaoInfo> pinDaoList = huiYuanInfo.getPinDaoList();

        for (PinDaoInfo pinDaoInfo : pinDaoList) {
            tags.add(pinDaoInfo.getPinDaoMingCheng());
        }

        return tags;

    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {

        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vip_guide, null);

            viewHolder.tag_group = convertView.findViewById(R.id.tag_group);
            viewHolder.tv_vip_detail = (TextView) convertView.findViewById(R.id.tv_vip_detail);
            viewHolder.tv_vip_name = (TextView) convertView.findViewById(R.id.tv_vip_name);
            viewHolder.divider_bottom = convertView.findViewById(R.id.divider_bottom);
            viewHolder.divider_top = convertView.findViewById(R.id.divider_top);

            viewHolder.rl_body = (RelativeLayout) convertView.findViewById(R.id.rl_body);
            viewHolder.vip_icon = (RoundedImageView) convertView.findViewById(R.id.vip_icon);
            // The listener starts with this position, and the assignment after the holder lookup
            // keeps it current when the row is reused.
            viewHolder.onItemClickListener = new OnItemClick(positon);
            viewHolder.rl_body.setOnClickListener(viewHolder.onItemClickListener);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HuiYuanInfo huiYuanInfo = getItem(positon);
        viewHolder.onItemClickListener.positon = positon;

        viewHolder.tv_vip_detail.setText(huiYuanInfo.getHuiYuanMiaoShu());
        viewHolder.tv_vip_name.setText(huiYuanInfo.getHuiYuanMing());
        // Clears the tags left from the item this recycled row showed before, so they don't pile
        // up.
        viewHolder.tag_group.removeAllTags();
        viewHolder.tag_group.setTags(getTags(positon));


        // Shows the top divider only on the first row and the bottom divider only on the last,
        // neither in between; with 3 items, row 0 gets top, row 2 gets bottom, row 1 none, and a
        // single item takes the first branch with only the top divider.
        if (positon == 0) {
            viewHolder.divider_top.setVisibility(View.VISIBLE);
            viewHolder.divider_bottom.setVisibility(View.GONE);

        } else if (positon + 1 == getCount()) {
            viewHolder.divider_top.setVisibility(View.GONE);
            viewHolder.divider_bottom.setVisibility(View.VISIBLE);
        } else {

            viewHolder.divider_bottom.setVisibility(View.GONE);
            viewHolder.divider_top.setVisibility(View.GONE);
        }

        // The image address goes through URLHelper.encodedURL, and default_image shows while
        // loading and when loading fails, so a reused row does not keep the previous icon.
        Picasso.get()
                .load(URLHelper.encodedURL(huiYuanInfo.getHuiYuanTuPian()))
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(viewHolder.vip_icon);


        return convertView;
    }

    static final class ViewHolder {
        TextView tv_vip_name;
        TextView tv_vip_detail;
        View divider_top;
        View divider_bottom;
        RelativeLayout rl_body;
        OnItemClick onItemClickListener;
        TagContainerLayout tag_group;
        RoundedImageView vip_icon;

    }
}
