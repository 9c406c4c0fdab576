/*
 * Shows a grid or list of featured resources, each with a cover image, a title and a line made of
 * grade, subject and resource type. The constructor loads one placeholder drawable per resource
 * type; getView picks the one for each row's type and hands it to Picasso as both placeholder and
 * error image. Tapping a row starts the resource detail screen with that row's resource id, and
 * setmDatas swaps the whole list and redraws.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QualityResourcesAdapter extends BaseAdapter {

    private List<HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList> mDatas;
    private Context context;
    /**
     * Reassigned on every bind and read right away by the Picasso request, so it only holds the
     * choice for the row being drawn.
     */
    private Drawable placeHolder;

    /**
     * All are loaded once in the constructor so each bind only selects one; the numeric suffix is
     * the resource type it is used for.
     */
    private Drawable mPlaceHolder8;
    private Drawable mPlaceHolder7;
    private Drawable mPlaceHolder1;
    private Drawable mPlaceHolder2;
    private Drawable mPlaceHolder3;
    private Drawable mPlaceHolder4;
    private Drawable mPlaceHolder5;

    /**
     * Takes a raw List, so the element type is not checked here; the list must not be null because
     * getCount calls size() on it.
     */
    public QualityResourcesAdapter(Context context, List mDatas) {

        // Context.getDrawable exists from API 21; with "> 21", API 21 itself takes the
        // Resources.getDrawable branch.
        if (Build.VERSION.SDK_INT > 21) {
            mPlaceHolder1 = context.getDrawable(R.drawable.icon_height_quailty_jiaoan);
            mPlaceHolder2 = context.getDrawable(R.drawable.icon_height_quality_shipin);
            mPlaceHolder3 = context.getDrawable(R.drawable.icon_height_quality_shiti);
            mPlaceHolder4 = context.getDrawable(R.drawable.icon_height_quality_shijuan);
            mPlaceHolder5 = context.getDrawable(R.drawable.icon_height_quality_xuexidan);
            mPlaceHolder7 = context.getDrawable(R.drawable.icon_height_quality_kejian);
            mPlaceHolder8 = context.getDrawable(R.drawable.icon_height_quality_xuexidan);
        } else {
            mPlaceHolder1 = context.getResources().getDrawable(R.drawable.icon_height_quailty_jiaoan);
            mPlaceHolder2 = context.getResources().getDrawable(R.drawable.icon_height_quality_shipin);
            mPlaceHolder3 = context.getResources().getDrawable(R.drawable.icon_height_quality_shiti);
            mPlaceHolder4 = context.getResources().getDrawable(R.drawable.icon_height_quality_shijuan);
            mPlaceHolder5 = context.getResources().getDrawable(R.drawable.icon_height_quality_xuexidan);
            mPlaceHolder7 = context.getResources().getDrawable(R.drawable.icon_height_quality_kejian);
            mPlaceHolder8 = context.getResources().getDrawable(R.drawable.icon_height_quality_xuexidan);
        }
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Replaces the list reference instead of copying into it, so later changes to the caller's
     * list show after the next redraw.
     */
    public void setmDatas(List<HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pindaofor_intem_v2, null);
            holder = new ViewHolder();
            holder.imageView = (RoundedImageView) convertView.findViewById(R.id.imageView);
            holder.tv_channel_title = (TextView) convertView.findViewById(R.id.tv_channel_title);
            holder.tv_channel_xueke = (TextView) convertView.findViewById(R.id.tv_channel_xueke);
            holder.rl_shouye_ziyuan_item = convertView.findViewById(R.id.rl_shouye_ziyuan_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Type 6, and any type not listed here, falls back to mPlaceHolder8, the same image used
        // for type 8.
        if (mDatas.get(position).getZiYuanLeiXing() == 1) {//教案
            placeHolder = mPlaceHolder1;
        } else if (mDatas.get(position).getZiYuanLeiXing() == 2) {//视频
            placeHolder = mPlaceHolder2;
        } else if (mDatas.get(position).getZiYuanLeiXing() == 3) {//试题
            placeHolder = mPlaceHolder3;
        } else if (mDatas.get(position).getZiYuanLeiXing() == 4) {//试卷
            placeHolder = mPlaceHolder4;
        } else if (mDatas.get(position).getZiYuanLeiXing() == 5) {//学习单
            placeHolder = mPlaceHolder5;
        } else if (mDatas.get(position).getZiYuanLeiXing() == 7) {//课件
            placeHolder = mPlaceHolder7;
        } else if (mDatas.get(position).getZiYuanLeiXing() == 8) {
            placeHolder = mPlaceHolder8;
        } else {
            placeHolder = mPlaceHolder8;
        }

        // Each of grade, subject and type name becomes "" when its lookup is empty, and the first
        // two are followed by a space, so a row where all three are empty shows two spaces.
        String temp = (TextUtil.isEmpty(Dictionary.NianJi(mDatas.get(position).getNianJi())) ? "" : Dictionary.NianJi(mDatas.get(position).getNianJi())) + " ";
        temp += (TextUtil.isEmpty(Dictionary.getXueKeName(mDatas.get(position).getXueKe())) ? "" : Dictionary.getXueKeName(mDatas.get(position).getXueKe())) + " ";
        temp += TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(mDatas.get(position).getZiYuanLeiXing())) ? "" : Dictionary.getZiyuanLeixingName(mDatas.get(position).getZiYuanLeiXing());

        // The image URL is encoded before loading; the type placeholder is shown while the image
        // loads and stays if loading fails, and loading into a reused view replaces that view's
        // earlier request.
        Picasso.get().load(URLHelper.encodedURL(((HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList) getItem(position)).getZiYuanTuPian()))
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(holder.imageView);

        // Set again on each bind so the listener uses this row's position instead of the one the
        // recycled view last showed; the detail screen receives the market resource id under the
        // "rid" extra.
        holder.rl_shouye_ziyuan_item.setOnClickListener((v) -> {
            context.startActivity(new Intent(context, Activity_ResourceDetail_New_Two.class).putExtra("rid", ((HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList) getItem(position)).getShiChangZiYuanId()));
        });
        holder.tv_channel_title.setText(((HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList) getItem(position)).getZiYuanBiaoTi());
        holder.tv_channel_xueke.setText(temp);

        return convertView;
    }

    /**
     * Keeps the looked-up child views on the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {

        RelativeLayout rl_shouye_ziyuan_item;
        RoundedImageView imageView;
        TextView tv_channel_title;
        TextView tv_channel_xueke;

    }


}
