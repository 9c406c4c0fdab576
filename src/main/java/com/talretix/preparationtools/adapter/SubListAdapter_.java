/*
 * Feeds a RecyclerView with one row per ZiPinDaolist entry, showing its name and resource count,
 * plus a footer row after the last entry; an empty list gets no footer. getItemCount and
 * getItemViewType put the footer at the final position, and onCreateViewHolder picks the layout by
 * view type. onBindViewHolder then fills an entry row or sets the footer's visibility from isHide.
 * The list is held by reference, and a hideFooter change appears only when the footer is next
 * bound.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.PinDaoXingQingEntity;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;

public class SubListAdapter_ extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<PinDaoXingQingEntity.ZiPinDaolist> list ;
    Context mContext;
    private static final int TYPE_ITEM = 0;  // 普通Item View
    private static final int TYPE_FOOTER  = 1;  // 底部FootView

    private boolean isHide = false;

    public SubListAdapter_(Context mContext, ArrayList<PinDaoXingQingEntity.ZiPinDaolist> list){
        this.mContext = mContext; 
        this.list = list;
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private SubListAdapter_.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(SubListAdapter_.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void refresh(ArrayList<PinDaoXingQingEntity.ZiPinDaolist> list) {
        this.notifyDataSetChanged();
    }

    public void hideFooter(boolean isHide) {
        this.isHide = isHide;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all; otherwise one extra row is added for the footer,
        // e.g. 5 entries give 6 rows.
        return list.size() == 0 ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer; with 5 entries that is position 5.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            final View viewcontent = LayoutInflater.from(mContext).inflate(R.layout.layout_channel_common, null);
            return new MyViewHolder(viewcontent);
        } else if (viewType == TYPE_FOOTER) {
            final View footViewLayout = LayoutInflater.from(mContext).inflate(R.layout.market_comment_item_layout, parent, false);
            return new FootViewHolder(footViewLayout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof MyViewHolder){

            //如果设置了回调，则设置点击事件
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time, so it matches the row's current place
                        // rather than its place when bound.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            // The count is shown in parentheses with a leading space, e.g. " (12)". An empty value
            // clears the view's text.
            if(!TextUtil.isEmpty(list.get(position).getZiYuanShu())){
                ((MyViewHolder)holder).tv_channel_number.setText(" ("+list.get(position).getZiYuanShu()+")");

            } else {
                ((MyViewHolder)holder).tv_channel_number.setText("");
            }
            // The name is written only when it is non-empty; an empty name leaves whatever text
            // the view already holds.
            if(!TextUtil.isEmpty(list.get(position).getPinDaoMingCheng())){
                ((MyViewHolder)holder).parent_textview.setText(list.get(position).getPinDaoMingCheng());

            }
        }else if (holder instanceof FootViewHolder) {
            // With isHide set, the whole footer container is removed from layout with GONE;
            // otherwise it is shown.
            if (isHide) {
                ((FootViewHolder) holder).ll_footer_item.setVisibility(View.GONE);
            } else{
                ((FootViewHolder) holder).ll_footer_item.setVisibility(View.VISIBLE);
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView parent_textview;
        TextView tv_channel_number;
        public MyViewHolder(View view) {
            super(view);
            parent_textview = (TextView) view.findViewById(R.id.parent_textview);
            tv_channel_number = (TextView)view.findViewById(R.id.tv_channel_number);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_footer_item;

        public FootViewHolder(View view) {
            super(view);

            ll_footer_item = (LinearLayout)view.findViewById(R.id.ll_footer_item);
        }
    }
}
