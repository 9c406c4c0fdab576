/*
 * Shows a ranking list of resources with price, grade, subject and type, title, counts, creation
 * time and a type-tagged cover image. getView reuses rows through a ViewHolder built from the
 * inflated row and passes each one to bindDataToView, which fills every field from the entity at
 * that position. The constructor preloads per-type placeholders used by Glide; setData appends
 * another page to the list and redraws. getPosition returns the last position getView was asked to
 * draw.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.RankingListEntity;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.SimpleTagImageView;

import java.util.List;

public class RankingResourceAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call, so it tracks the most recently drawn row, which during
     * scrolling is not necessarily the last item or a selected one.
     */
    int position = 0;
    private final Drawable mPlaceHolder1;
    private final Drawable mPlaceHolder2;
    private final Drawable mPlaceHolder3;
    private final Drawable mPlaceHolder4;
    private final Drawable mPlaceHolder5;
    List<RankingListEntity.RankingEntity> mData;
    private Context context;
    private Drawable mPlaceHolder7;
    private Drawable market_bg_yellow_money;
    private Drawable bg_resource_red;
    private Drawable placeHolder;
    /**
     * The list is kept by reference; setData adds into this same list object.
     */
    public RankingResourceAdapter(Context context, List<RankingListEntity.RankingEntity> data) {
        super();
        this.mData = data;
        this.context = context;

        if (Build.VERSION.SDK_INT > 21) {
            market_bg_yellow_money = context.getDrawable(R.drawable.market_bg_yellow_money);
            bg_resource_red= context.getDrawable(R.drawable.bg_resource_red);
            mPlaceHolder1 = context.getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = context.getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = context.getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = context.getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = context.getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7= context.getDrawable(R.drawable.icon_kejian);
        } else {
            market_bg_yellow_money = context.getResources().getDrawable(R.drawable.market_bg_yellow_money);
            bg_resource_red= context.getResources().getDrawable(R.drawable.bg_resource_red);
            mPlaceHolder1 = context.getResources().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = context.getResources().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = context.getResources().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = context.getResources().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = context.getResources().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7= context.getResources().getDrawable(R.drawable.icon_kejian);
        }


    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mData == null ? 0 : mData.size();

    }

    @Override
    public RankingListEntity.RankingEntity getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ResourceAdapterViewHolder holder = null;
        this.position = position;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ranking_list_item, null);
            holder = new ResourceAdapterViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ResourceAdapterViewHolder) convertView.getTag();
        }
        bindDataToView(holder, position);
        return convertView;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Appends instead of replacing, so passing the same page twice shows its rows twice.
     */
    public void setData(List<RankingListEntity.RankingEntity> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void bindDataToView(ResourceAdapterViewHolder holder, final int position) {
        // A price above zero is shown with a yuan sign, formatted by DecimalFormatUtil, in red;
        // zero or a negative price shows the fixed free label in yellow.
        if (mData.get(position).getJiaGe() > 0) {
            holder.tv_jiage.setText("￥"+ DecimalFormatUtil.format(mData.get(position).getJiaGe()));
            holder.tv_jiage.setTextColor(context.getResources().getColor(R.color.red_FB5D5D));
        } else {
            holder.tv_jiage.setText("免费");
            holder.tv_jiage.setTextColor(context.getResources().getColor(R.color.yellow_FFC006));
        }

        // The same three lookups as in the featured list: each empty part becomes "" and the first
        // two parts are followed by a space.
        String temp = (TextUtil.isEmpty(Dictionary.NianJi(mData.get(position).getNianJi())) ? "" : Dictionary.NianJi(mData.get(position).getNianJi())) + " ";
        temp += (TextUtil.isEmpty(Dictionary.getXueKeName(mData.get(position).getXueKe())) ? "" : Dictionary.getXueKeName(mData.get(position).getXueKe())) + " ";
        temp += TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(mData.get(position).getZiYuanLeiXing())) ? "" : Dictionary.getZiyuanLeixingName(mData.get(position).getZiYuanLeiXing());
        holder.tv_item_xueduan.setText(temp);
        if (!TextUtil.isEmpty(temp)) {
            holder.tv_item_xueduan.setVisibility(View.VISIBLE);
        } else {
            holder.tv_item_xueduan.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a null grade name into the text "null" rather than failing
        // in setText.
        holder.tv_item_nianji.setText("" + Dictionary.NianJi(mData.get(position).getNianJi()));
        holder.tv_pinglun.setText("" + mData.get(position).getPingLunShu());
        // INVISIBLE keeps the title's space in the row layout, so rows without a title keep their
        // height and line up with the others.
        if (!TextUtils.isEmpty(mData.get(position).getZiYuanBiaoTi())) {
            holder.tv_sendname.setText("" + mData.get(position).getZiYuanBiaoTi());
            holder.tv_sendname.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sendname.setVisibility(View.INVISIBLE);
        }
        holder.tv_xiazai.setText("" + mData.get(position).getXiaZaiShu());
        // The creation time goes through DateTimeFormatUtil.getDefaultTwo, so the format shown is
        // whatever that helper produces.
        holder.tv_time.setText(DateTimeFormatUtil.getDefaultTwo(mData.get(position).getChuangJianShiJian()));
        // The like count comes back as a boxed number and intValue drops any fractional part
        // before display.
        holder.tv_zan.setText("" + mData.get(position).getZanShu().intValue());

        // Types 1–5 and 7 set both the placeholder and the tag text on the image. Any other type
        // clears the tag text and switches the placeholder to default_image, which is fetched
        // again on each such bind.
        if (mData.get(position).getZiYuanLeiXing() == 1) {//教案
            placeHolder = mPlaceHolder1;
            holder.im_mark.setTagText("教案");
        } else if (mData.get(position).getZiYuanLeiXing() == 2) {//视频
            placeHolder = mPlaceHolder2;
            holder.im_mark.setTagText("视频");
        } else if (mData.get(position).getZiYuanLeiXing() == 3) {//试题
            placeHolder = mPlaceHolder3;
            holder.im_mark.setTagText("试题");
        } else if (mData.get(position).getZiYuanLeiXing() == 4) {//试卷
            placeHolder = mPlaceHolder4;
            holder.im_mark.setTagText("试卷");
        } else if (mData.get(position).getZiYuanLeiXing() == 5) {//学习单
            placeHolder = mPlaceHolder5;
            holder.im_mark.setTagText("学习单");
        } else if (mData.get(position).getZiYuanLeiXing() == 7) {//课件
            placeHolder = mPlaceHolder7;
            holder.im_mark.setTagText("课件");
        } else {
            placeHolder =context.getResources().getDrawable(R.drawable.default_image);
            holder.im_mark.setTagText("");
        }

        // With no image URL, a null load replaces any earlier request and shows the placeholder.
        if (mData.get(position).getZiYuanTuPian() != null) {
            // Any exception thrown while building or starting the request is printed, and the bind
            // still returns normally.
            try {
                // Using the application context ties the request to the app's lifecycle rather
                // than to the hosting screen's.
                Glide.with(context.getApplicationContext()).load(URLHelper.encodedURL(mData.get(position).getZiYuanTuPian()))
                        .placeholder(placeHolder)
                        .centerCrop()
                        .error(placeHolder)
                        .into(holder.im_mark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cast to String so the call resolves to load(String); no centerCrop is needed because
            // only the placeholder is shown.
            Glide.with(context.getApplicationContext()).load((String) null)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(holder.im_mark);
        }
    }

    /**
     * Looks up every child view once per inflated row; the instance is stored on the row's tag and
     * reused for recycled rows.
     */
    public class ResourceAdapterViewHolder {
        SimpleTagImageView im_mark;
        TextView tv_item_nianji;
        TextView tv_zhiding;
        TextView tv_item_xueduan;

        TextView tv_sendname;
        TextView tv_time;
        TextView tv_pinglun;
        TextView tv_xiazai;
        TextView tv_zan;
        TextView tv_jiage;
        public ResourceAdapterViewHolder(View convertView) {
            super();
            im_mark = (SimpleTagImageView) convertView.findViewById(R.id.im_mark);
            tv_item_nianji = (TextView) convertView
                    .findViewById(R.id.tv_item_nianji);
            tv_zhiding = (TextView) convertView.findViewById(R.id.tv_zhiding);
            tv_item_xueduan = (TextView) convertView
                    .findViewById(R.id.tv_item_xueduan);
            tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);

            tv_jiage = (TextView) convertView
                    .findViewById(R.id.tv_jiage);

            tv_pinglun = (TextView) convertView
                    .findViewById(R.id.tv_pinglun);
            tv_sendname = (TextView) convertView
                    .findViewById(R.id.tv_sendname);
            tv_xiazai = (TextView) convertView
                    .findViewById(R.id.tv_xiazai);

            tv_zan = (TextView) convertView
                    .findViewById(R.id.tv_zan);
        }

    }


}
