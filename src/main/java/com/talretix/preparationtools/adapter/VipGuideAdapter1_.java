/*
 * Shows the member-tier list held by VipRightsActivity as rows of the item_channel_list_ layout,
 * each with the tier name and a Picasso-loaded image. getView inflates a row once, keeps its views
 * in a ViewHolder set as the row's tag, and rebinds text and image on each call. The list is read
 * through the activity every time, so the adapter holds no copy of it.
 */
package com.talretix.preparationtools.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.VipRightsActivity;
import com.talretix.preparationtools.entity.HuiYuanInfo;
import com.talretix.preparationtools.entity.PinDaoInfo;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VipGuideAdapter1_ extends BaseAdapter {

    VipRightsActivity mContext;
    /**
     * Holds the holder of the row bound most recently; reassigned before each use.
     */
    ViewHolder viewHolder;


    public VipGuideAdapter1_(VipRightsActivity mContext) {
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // Zero when ListUtil reports the list empty, otherwise the list's size.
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


    /**
     * Returns the channel names of the item at pos in list order; the item's channel list must be
     * non-null since it is iterated directly.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_list_, null);

            viewHolder.img_channel = (ImageView) convertView.findViewById(R.id.img_channel);
            viewHolder.tv_channel_title = (TextView) convertView.findViewById(R.id.tv_channel_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HuiYuanInfo huiYuanInfo = getItem(positon);

        viewHolder.tv_channel_title.setText(huiYuanInfo.getHuiYuanMing());


        // Loads the encoded image address with default_image as both placeholder and error image,
        // so a reused row shows the placeholder instead of the previous item's picture while
        // loading.
        Picasso.get()
                .load(URLHelper.encodedURL(huiYuanInfo.getHuiYuanTuPian()))
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(viewHolder.img_channel);


        return convertView;
    }

    static final class ViewHolder {
        ImageView img_channel;
        TextView tv_channel_title;

    }
}
