/*
 * Turns a list of TiaoKeTeacherTimeDetail into ListView rows from tiaoke_teacher_time_item. Each
 * row gets a type label and check mark from getYeWuLeiXing, and a 上午/下午 label from the hour of
 * getQiShiShiJian. It also gets a time range, plus stage, grade and subject texts mapped through
 * NianJiXueKeUtil. getCount, getItem and getItemId all index straight into the list given to the
 * constructor. Row views are found once and cached in a MyViewHolder stored in the row's tag.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.TiaoKeTeacherTimeDetail;
import com.talretix.preparationtools.utils.NianJiXueKeUtil;

import java.util.List;

/**
 * One row per TiaoKeTeacherTimeDetail. Recycled rows keep their old text in any field whose value
 * is null below, except the type label, which is cleared.
 */
public class TiaoKeTeacherTimeAdapter extends BaseAdapter {

    private Context mContext;
    private List<TiaoKeTeacherTimeDetail> mData;

    /**
     * The caller's list is kept by reference, so changes to it show in the list once
     * notifyDataSetChanged is called.
     */
    public TiaoKeTeacherTimeAdapter(Context mContext, List<TiaoKeTeacherTimeDetail> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list throws NullPointerException here, because there is no null guard.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MyViewHolder myViewHolder = null;
        if (convertView == null) {
            myViewHolder = new MyViewHolder();
            // The null root means the row XML's layout params are not resolved against the
            // ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tiaoke_teacher_time_item, null);
            myViewHolder.item_keci_details_check = (ImageView) convertView
                    .findViewById(R.id.item_keci_details_check);
            myViewHolder.tv_keci_type = (TextView) convertView
                    .findViewById(R.id.tv_keci_type);
            myViewHolder.tv_keci_shiduan = (TextView) convertView
                    .findViewById(R.id.tv_keci_shiduan);
            myViewHolder.tv_keci_shijian = (TextView) convertView
                    .findViewById(R.id.tv_keci_shijian);
            myViewHolder.tv_keci_xueduan = (TextView) convertView
                    .findViewById(R.id.tv_keci_xueduan);
            myViewHolder.tv_keci_nianji = (TextView) convertView
                    .findViewById(R.id.tv_keci_nianji);
            myViewHolder.tv_keci_xueke = (TextView) convertView
                    .findViewById(R.id.tv_keci_xueke);
            // Recycled rows take the else branch and reuse these cached lookups.
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // The null check must come first. Comparing the boxed value with an int unboxes it, and
        // that throws on null. Only type 1 shows the check mark, mirroring isSelected. Types 0, 2,
        // 3 and 4 hide it with INVISIBLE, which keeps its space in the row. Null or other values
        // clear the type text and hide the check mark with INVISIBLE.
        if (mData.get(position).getYeWuLeiXing() != null && mData.get(position).getYeWuLeiXing() == 1) {
            myViewHolder.tv_keci_type.setText("小组课");
            myViewHolder.item_keci_details_check.setVisibility(View.VISIBLE);
            // Both branches set the selected state, so a recycled row never keeps the check state
            // of the item it showed before.
            if (mData.get(position).isSelected()) {
                myViewHolder.item_keci_details_check.setSelected(true);
            } else {
                myViewHolder.item_keci_details_check.setSelected(false);
            }
        } else if (mData.get(position).getYeWuLeiXing() != null && mData.get(position).getYeWuLeiXing() == 0) {
            myViewHolder.tv_keci_type.setText("一对一");
            // The selected state is left as it was here, but the view cannot be seen while
            // INVISIBLE.
            myViewHolder.item_keci_details_check.setVisibility(View.INVISIBLE);
        } else if (mData.get(position).getYeWuLeiXing() != null && mData.get(position).getYeWuLeiXing() == 2) {
            myViewHolder.tv_keci_type.setText("强化班");
            myViewHolder.item_keci_details_check.setVisibility(View.INVISIBLE);
        } else if (mData.get(position).getYeWuLeiXing() != null && mData.get(position).getYeWuLeiXing() == 3) {
            myViewHolder.tv_keci_type.setText("影课");
            myViewHolder.item_keci_details_check.setVisibility(View.INVISIBLE);
        } else if (mData.get(position).getYeWuLeiXing() != null && mData.get(position).getYeWuLeiXing() == 4) {
            myViewHolder.tv_keci_type.setText("托管");
            myViewHolder.item_keci_details_check.setVisibility(View.INVISIBLE);
        } else {
            myViewHolder.tv_keci_type.setText("");
            myViewHolder.item_keci_details_check.setVisibility(View.INVISIBLE);
        }
        if (mData.get(position).getQiShiShiJian() != null) {
            // The text before the first colon is parsed as the hour. For example, "14:30" gives
            // 14, so 下午, and "09:00" gives 9, so 上午. 12 itself counts as 下午. Text before the colon
            // that is not a plain integer makes parseInt throw NumberFormatException.
            String tempStr = mData.get(position).getQiShiShiJian().split(":")[0];  //判断上下午
            if (Integer.parseInt(tempStr) >= 12) {
                myViewHolder.tv_keci_shiduan.setText("下午");
            } else {
                myViewHolder.tv_keci_shiduan.setText("上午");
            }
        }

        // The range is written only when both ends exist. For example, "08:00" and "09:30" give
        // "08:00-09:30". Otherwise the recycled text stays.
        if (mData.get(position).getQiShiShiJian() != null && mData.get(position).getJieZhiShiJian() != null) {
            myViewHolder.tv_keci_shijian.setText(mData.get(position).getQiShiShiJian() + "-" + mData.get(position).getJieZhiShiJian());
        }
        if (mData.get(position).getXueDuan() != null) {
            // Concatenating with "" turns the field into its string form before the lookup. The
            // same is done for grade and subject below.
            myViewHolder.tv_keci_xueduan.setText(NianJiXueKeUtil.xueDuan("" + mData.get(position).getXueDuan()));
        }
        if (mData.get(position).getNianJi() != null) {
            myViewHolder.tv_keci_nianji.setText(NianJiXueKeUtil.nianJi("" + mData.get(position).getNianJi()));
        }
        if (mData.get(position).getXueKe() != null) {
            myViewHolder.tv_keci_xueke.setText(NianJiXueKeUtil.xueKe("" + mData.get(position).getXueKe()));
        }
        return convertView;
    }

    /**
     * Holds the seven row views looked up once in getView.
     */
    class MyViewHolder {
        ImageView item_keci_details_check;
        TextView tv_keci_nianji;
        TextView tv_keci_shiduan;
        TextView tv_keci_shijian;
        TextView tv_keci_type;
        TextView tv_keci_xueduan;
        TextView tv_keci_xueke;
    }
}
