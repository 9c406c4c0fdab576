/*
 * Binds each channel bean to a cell with its cover image and name, and hides the subject label.
 * The click listener is set again on every bind, so a recycled cell always opens the channel it
 * currently shows.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_Channel_Detail;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The recommended channels of the home page: cover and name; a tap opens the channel's detail
 * with its id and name, as the channel list does.
 */
public class PinDaoGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Must not be null, because getCount reads its size without a check.
     */
    private List<HuoQuSouSuoZiYuanEntity.PinDaoListBean> mDatas;

    public PinDaoGridAdapter(Context context, List<HuoQuSouSuoZiYuanEntity.PinDaoListBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    /**
     * Replaces the reference and redraws every cell.
     */
    public void setmDatas(List<HuoQuSouSuoZiYuanEntity.PinDaoListBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pindaofor_intem_v2, null);
        }
        final HuoQuSouSuoZiYuanEntity.PinDaoListBean bean = mDatas.get(position);
        RoundedImageView imageView = convertView.findViewById(R.id.imageView);
        if (!TextUtil.isEmpty(bean.getFengMianUrl())) {
            // The same holder drawable is used while loading and when a load fails.
            Picasso.get().load(URLHelper.encodedURL(bean.getFengMianUrl())).placeholder(R.drawable.holder).error(R.drawable.holder).into(imageView);
        } else {
            // With no cover URL, the holder drawable is set directly and no Picasso request is
            // made.
            imageView.setImageResource(R.drawable.holder);
        }
        ((TextView) convertView.findViewById(R.id.tv_channel_title)).setText(bean.getPinDaoMingCheng());
        convertView.findViewById(R.id.tv_channel_xueke).setVisibility(View.GONE);
        // The bean is captured per bind, so the extras passed are those of the channel this cell
        // shows now.
        convertView.findViewById(R.id.rl_shouye_ziyuan_item).setOnClickListener(v -> context.startActivity(new Intent(context, Activity_Channel_Detail.class)
                .putExtra("pinDaoId", bean.getPinDaoId()).putExtra("pinDaoMingCheng", bean.getPinDaoMingCheng())));
        return convertView;
    }
}
