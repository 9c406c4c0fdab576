/*
 * Displays a caller-supplied list of PinDao channel entries in item_channel_list_ rows. getView
 * reuses rows through a ViewHolder kept as the view tag and, on each bind, sets the channel title
 * and cover image and shows or hides the buy-more area, the expiry line and the membership-term
 * line according to the entry's fields. The list is held by reference, so changes the caller makes
 * to it appear after notifyDataSetChanged.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.PinDao;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VipGuideAdapter_ extends BaseAdapter {

    Context mContext;
    ViewHolder viewHolder;

    /**
     * Shared with the caller; must be non-null because getCount calls size on it.
     */
    List<PinDao> list;


    public VipGuideAdapter_(Context mContext, List<PinDao> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {

        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_list_, null);

            viewHolder.img_channel = (ImageView) convertView.findViewById(R.id.img_channel);
            viewHolder.tv_channel_title = (TextView) convertView.findViewById(R.id.tv_channel_title);
            viewHolder.rl_buy_more = (RelativeLayout) convertView.findViewById(R.id.rl_buy_more);
            viewHolder.tv_channel_vip_deadline = convertView.findViewById(R.id.tv_channel_vip_deadline);
            viewHolder.tv_channel_overdue_time = convertView.findViewById(R.id.tv_channel_overdue_time);
            viewHolder.tv_buy_more_channel = convertView.findViewById(R.id.tv_buy_more_channel);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The buy-more area appears whenever the entry's member count is nonzero, negative values
        // included.
        if (list.get(positon).getHuiYuanCount() != 0) {
            viewHolder.rl_buy_more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_buy_more.setVisibility(View.GONE);
        }

        PinDao pinDao = list.get(positon);
        viewHolder.tv_channel_title.setText(pinDao.getPinDaoMingCheng());

        // Each optional line is set to VISIBLE or GONE on every bind, since a reused row may still
        // carry the visibility left by the entry it showed before.
        if (!TextUtil.isEmpty(pinDao.getGuoQiShiJian())) {
            viewHolder.tv_channel_overdue_time.setVisibility(View.VISIBLE);
            // Keeps only the text before the first space and appends 到期; a value with no space is
            // shown whole.
            viewHolder.tv_channel_overdue_time.setText(pinDao.getGuoQiShiJian().split(" ")[0] + "到期");
        } else {
            viewHolder.tv_channel_overdue_time.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(pinDao.getGouMaiQiXian())) {
            viewHolder.tv_channel_vip_deadline.setVisibility(View.VISIBLE);
            // The term value is shown as given, after the 会员期限 label.
            viewHolder.tv_channel_vip_deadline.setText("会员期限：" + pinDao.getGouMaiQiXian());
        } else {
            viewHolder.tv_channel_vip_deadline.setVisibility(View.GONE);
        }


        // The cover uses bindao_bg as both placeholder and error image, replacing any picture left
        // from a reused row.
        Picasso.get()
                .load(URLHelper.encodedURL(pinDao.getPinDaoFengMianUrl()))
                .error(R.drawable.bindao_bg)
                .placeholder(R.drawable.bindao_bg)
                .into(viewHolder.img_channel);


        return convertView;
    }

    static final class ViewHolder {
        ImageView img_channel;
        TextView tv_channel_title;
        TextView tv_channel_vip_deadline;
        TextView tv_channel_overdue_time;
        TextView tv_buy_more_channel;

        RelativeLayout rl_buy_more;

    }
}
