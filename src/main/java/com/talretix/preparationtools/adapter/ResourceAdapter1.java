/*
 * Shows a list of market resources in rows built from the item_mysend layout, reusing rows through
 * a view holder kept in each row's tag. The constructor loads every drawable once, picking the API
 * call by SDK version. getView inflates or reuses a row and hands it to bindDataToView, which
 * fills in price, grade/subject/type text, counts, title, date and a type tag, then starts a Glide
 * image load with a type-specific placeholder. setData appends to the same list the adapter was
 * built with and then refreshes the list view.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.SimpleTagImageView;

import java.util.List;

public class ResourceAdapter1 extends BaseAdapter {

    /**
     * Scratch value shared across bind calls: bindDataToView sets it from the resource type and
     * uses it as both the Glide placeholder and the error image for that row.
     */
    private Drawable placeHolder;
    /**
     * Placeholders loaded once, one for each resource type code handled in bindDataToView (1 to 5
     * and 7), so binding a row does not reload them.
     */
    private final Drawable mPlaceHolder1;
    private final Drawable mPlaceHolder2;
    private final Drawable mPlaceHolder3;
    private final Drawable mPlaceHolder4;
    private final Drawable mPlaceHolder5;
    private Drawable mPlaceHolder7;

    private List<MarketResours> marketResourses;
    private Context context;
    private Drawable market_bg_yellow_money;
    private Drawable bg_resource_red;


    public ResourceAdapter1(Context context, List<MarketResours> marketResourses) {
        this.marketResourses = marketResourses;
        this.context = context;

        // On SDK versions above 21 the drawables come from Context.getDrawable; otherwise they
        // come from the older Resources.getDrawable call.
        if (Build.VERSION.SDK_INT > 21) {
            market_bg_yellow_money = context.getDrawable(R.drawable.market_bg_yellow_money);
            bg_resource_red = context.getDrawable(R.drawable.bg_resource_red);

            //资源图片的占位图
            mPlaceHolder1 = context.getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = context.getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = context.getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = context.getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = context.getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = context.getDrawable(R.drawable.icon_kejian);

        } else {
            market_bg_yellow_money = context.getResources().getDrawable(R.drawable.market_bg_yellow_money);
            bg_resource_red = context.getResources().getDrawable(R.drawable.bg_resource_red);
            //资源图片的占位图
            mPlaceHolder1 = context.getResources().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = context.getResources().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = context.getResources().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = context.getResources().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = context.getResources().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = context.getResources().getDrawable(R.drawable.icon_kejian);

        }


    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows. getItem and bindDataToView do
        // not make this check.
        return marketResourses == null ? 0 : marketResourses.size();
    }

    @Override
    public MarketResours getItem(int position) {
        return marketResourses.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable when items are added.
        return i;
    }

    /**
     * Holds the position passed to the most recent getView call, which getPosition returns.
     * Because rows are recycled and bound in any order, this is the last row bound, not a selected
     * row.
     */
    int position = 0;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        this.position = position;

        ResourceAdapterViewHolder resourceAdapterViewHolder;
        // A null view means there is no row to recycle: inflate one, build its holder and keep the
        // holder in the tag. Otherwise the cached holder is reused, so findViewById is not run
        // again.
        if (view == null) {
            view = View.inflate(context, R.layout.item_mysend, null);
            resourceAdapterViewHolder = new ResourceAdapterViewHolder(view);
            view.setTag(resourceAdapterViewHolder);
        } else {
            resourceAdapterViewHolder = (ResourceAdapterViewHolder) view.getTag();
        }
        bindDataToView(resourceAdapterViewHolder, position);
        return view;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Appends rather than replaces, and changes the caller's list object, since the field holds
     * the same reference given to the constructor.
     */
    public void setData(List<MarketResours> list) {
        this.marketResourses.addAll(list);
        notifyDataSetChanged();
    }

    public void bindDataToView(ResourceAdapterViewHolder resourceAdapterViewHolder, int position) {
        // A price above zero is shown as "￥" followed by the DecimalFormatUtil text, in red. A
        // price of zero or below shows the fixed yellow label instead.
        if (marketResourses.get(position).getJiaGe().floatValue() > 0.0) {
            resourceAdapterViewHolder.tv_jiage.setText("￥" + DecimalFormatUtil.format(marketResourses.get(position).getJiaGe().floatValue()));
            resourceAdapterViewHolder.tv_jiage.setTextColor(context.getResources().getColor(R.color.red_FB5D5D));

        } else {
            resourceAdapterViewHolder.tv_jiage.setText("免费");
            resourceAdapterViewHolder.tv_jiage.setTextColor(context.getResources().getColor(R.color.yellow_FFC006));
        }

        // Joins grade, subject and resource-type names with single spaces, using an empty string
        // for any lookup TextUtil treats as empty. The spaces are always added, so a missing
        // subject gives "grade  type" with two spaces.
        String xueDuan = (TextUtil.isEmpty(Dictionary.NianJi(marketResourses.get(position).getNianJi())) ?
                "" : Dictionary.NianJi(marketResourses.get(position).getNianJi())) + " "
                + (TextUtil.isEmpty(Dictionary.getXueKeName(marketResourses.get(position).getXueKe())) ?
                "" : Dictionary.getXueKeName(marketResourses.get(position).getXueKe())) + " "
                + (TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(marketResourses.get(position).getZiYuanLeiXing())) ?
                "" : Dictionary.getZiyuanLeixingName(marketResourses.get(position).getZiYuanLeiXing()));
        resourceAdapterViewHolder.tv_item_xueduan.setText(xueDuan);

        // The row is hidden only when TextUtil.isEmpty accepts the joined text, separators
        // included.
        if (TextUtil.isEmpty(xueDuan)) {
            resourceAdapterViewHolder.tv_item_xueduan.setVisibility(View.GONE);
        } else {
            resourceAdapterViewHolder.tv_item_xueduan.setVisibility(View.VISIBLE);
        }

        resourceAdapterViewHolder.tv_item_nianji.setText(Dictionary.NianJi(marketResourses.get(position).getNianJi()) + "");
        resourceAdapterViewHolder.tv_pinglun.setText(marketResourses.get(position).getPingLunShu() + "");
        // INVISIBLE rather than GONE keeps the title's space, so rows without a title keep the
        // same layout.
        if (!TextUtils.isEmpty(marketResourses.get(position).getZiYuanBiaoTi())) {
            resourceAdapterViewHolder.tv_sendname.setText(marketResourses.get(position).getZiYuanBiaoTi() + "");
            resourceAdapterViewHolder.tv_sendname.setVisibility(View.VISIBLE);
        } else {
            resourceAdapterViewHolder.tv_sendname.setVisibility(View.INVISIBLE);
        }
        resourceAdapterViewHolder.tv_xiazai.setText(marketResourses.get(position).getXiaZaiShu() + "");
        resourceAdapterViewHolder.tv_time.setText(DateTimeFormatUtil.getDefaultTwo(marketResourses.get(position).getChuangJianShiJian()));
        resourceAdapterViewHolder.tv_zan.setText(marketResourses.get(position).getZanShu().intValue() + "");
        // The resource type code picks the placeholder and the tag text. Codes 1 to 5 and 7 map to
        // the preloaded icons. Any other code, 6 included, loads default_image again on every bind
        // and clears the tag text.
        if (marketResourses.get(position).getZiYuanLeiXing() == 1) {
            placeHolder = mPlaceHolder1;
            resourceAdapterViewHolder.im_mark.setTagText("教案");
        } else if (marketResourses.get(position).getZiYuanLeiXing() == 2) {
            placeHolder = mPlaceHolder2;
            resourceAdapterViewHolder.im_mark.setTagText("视频");
        } else if (marketResourses.get(position).getZiYuanLeiXing() == 3) {
            placeHolder = mPlaceHolder3;
            resourceAdapterViewHolder.im_mark.setTagText("试题");
        } else if (marketResourses.get(position).getZiYuanLeiXing() == 4) {
            placeHolder = mPlaceHolder4;
            resourceAdapterViewHolder.im_mark.setTagText("试卷");
        } else if (marketResourses.get(position).getZiYuanLeiXing() == 5) {
            placeHolder = mPlaceHolder5;
            resourceAdapterViewHolder.im_mark.setTagText("学习单");
        } else if (marketResourses.get(position).getZiYuanLeiXing() == 7) {
            placeHolder = mPlaceHolder7;
            resourceAdapterViewHolder.im_mark.setTagText("课件");
        } else {
            placeHolder = context.getResources().getDrawable(R.drawable.default_image);
            resourceAdapterViewHolder.im_mark.setTagText("");
        }

        // When the image path is null, only the placeholder is shown.
        if (marketResourses.get(position).getZiYuanTuPian() != null) {
            // The path goes through URLHelper.encodedURL before loading. The placeholder is also
            // used as the error image, so a failed download still shows the type icon. Any
            // exception is printed and binding goes on.
            try {
                Glide.with(context.getApplicationContext())
                        .load(URLHelper.encodedURL(marketResourses.get(position).getZiYuanTuPian()))
                        .placeholder(placeHolder)
                        .centerCrop()
                        .error(placeHolder)
                        .into(resourceAdapterViewHolder.im_mark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A request is still made for a null path, so any load started earlier on this
            // recycled image view is replaced and the view falls back to the placeholder.
            Glide.with(context.getApplicationContext())
                    .load((String) null)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(resourceAdapterViewHolder.im_mark);
        }

        // Only a pinned flag of exactly 1 shows the marker. INVISIBLE keeps its space for every
        // other value.
        if (marketResourses.get(position).getZhiDingBiaoZhi() == 1) {
            resourceAdapterViewHolder.tv_zhiding.setVisibility(View.VISIBLE);
        } else {
            resourceAdapterViewHolder.tv_zhiding.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Caches the row's child views, found once when the row is inflated. The casts assume
     * item_mysend declares these ids with these view types.
     */
    public class ResourceAdapterViewHolder {
        LinearLayout ll_zhiding;

        SimpleTagImageView im_mark;
        TextView tv_item_nianji;
        TextView tv_time;
        TextView tv_item_xueduan;
        TextView tv_jiage;
        TextView tv_pinglun;
        TextView tv_sendname;
        TextView tv_xiazai;
        TextView tv_zan;
        TextView tv_zhiding;

        public ResourceAdapterViewHolder(View convertView) {
            im_mark = (SimpleTagImageView) convertView.findViewById(R.id.im_mark);
            tv_item_nianji = (TextView) convertView.findViewById(R.id.tv_item_nianji);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_item_xueduan = (TextView) convertView.findViewById(R.id.tv_item_xueduan);
            tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            tv_pinglun = (TextView) convertView.findViewById(R.id.tv_pinglun);
            tv_sendname = (TextView) convertView.findViewById(R.id.tv_sendname);
            tv_xiazai = (TextView) convertView.findViewById(R.id.tv_xiazai);
            tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            tv_zhiding = (TextView) convertView.findViewById(R.id.tv_zhiding);

        }
    }


}
