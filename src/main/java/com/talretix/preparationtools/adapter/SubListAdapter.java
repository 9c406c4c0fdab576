/*
 * Feeds a RecyclerView with one row per LeiMuChildListEntity, plus a single footer row after the
 * last entry; an empty list gets no footer. getItemCount and getItemViewType together put the
 * footer at the final position. onCreateViewHolder picks the layout by that view type, and
 * onBindViewHolder either fills an entry row from the shared list or sets the footer's views from
 * isHide. The list is held by reference, so removePositionView changes the caller's list too, and
 * hideFooter takes effect only when the footer is next bound.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.LeiMuChildListEntity;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.GlideImgManager;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.List;

public class SubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  // 普通Item View
    private static final int TYPE_FOOTER  = 1;  // 底部FootView
    /**
     * Assigned, not copied. Positions 0 to size-1 index it directly, and removePositionView
     * removes from it.
     */
    List<LeiMuChildListEntity> list ;
    private Context mContext;
    LayoutInflater inflater;

    /**
     * Read only while binding the footer. hideFooter changes it without notifying, so the footer
     * shows the new state only after it is rebound.
     */
    private boolean isHide = false;

    public SubListAdapter(Context context, List<LeiMuChildListEntity> list){
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private SubListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(SubListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void refresh(List<LeiMuChildListEntity> list) {
        this.notifyDataSetChanged();
    }


    public void hideFooter(boolean isHide) {
        this.isHide = isHide;
    }
    /**
     * position must be an entry index (0 to size-1), never the footer row. Removing the last entry
     * removes the footer row with it.
     */
    public void removePositionView(int position) {//删除
        list.remove(position);
        // Example: with one entry left, size drops to 0 and getItemCount drops from 2 to 0, so a
        // range of 2 starting at 0 is removed. Otherwise only the one entry row goes.
        notifyItemRangeRemoved(position, list.isEmpty() ? 2 : 1);
    }
    @Override
    public int getItemCount() {
        // Example: 3 entries give 4 rows, with the footer at position 3.
        return list.size() == 0 ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // True only for the last row, so with 3 entries only position 3 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            final View viewcontent = LayoutInflater.from(mContext).inflate(R.layout.list_channel_item, null);
            return new MyViewHolder(viewcontent);
        } else if (viewType == TYPE_FOOTER) {
            // The footer is inflated against parent without being attached; RecyclerView adds it
            // itself.
            final View footViewLayout = LayoutInflater.from(mContext).inflate(R.layout.market_comment_item_layout, parent, false);
            return new FootViewHolder(footViewLayout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubListAdapter.MyViewHolder) {
            int iconId = 0;
            int ziYuanLeiXing = list.get(position).getZiYuanLeiXing();
            // Picks the fallback icon by resource type. Values 1 to 5 and 7 each map to their own
            // drawable; any other value, 6 included, gets icon_yuejuan.
            if (ziYuanLeiXing == 1) {
                iconId = R.drawable.icon_jiaoan;
            } else if (ziYuanLeiXing == 2) {
                iconId = R.drawable.icon_shiping;
            } else if (ziYuanLeiXing == 3) {
                iconId = R.drawable.icon_shiti;
            } else if (ziYuanLeiXing == 4) {
                iconId = R.drawable.icon_shijuan;
            } else if (ziYuanLeiXing == 5) {
                iconId = R.drawable.icon_xuexidang;
            } else if (ziYuanLeiXing == 7) {
                iconId = R.drawable.icon_kejian;
            } else {
                iconId = R.drawable.icon_yuejuan;
            }

            //如果设置了回调，则设置点击事件
            if (onItemClickListener != null) {
                // Set only when a listener exists at bind time. Rows bound before
                // setOnItemClickListener get no click handler until they are rebound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position when the click happens, so the callback gets the
                        // row's current place, not the one it had when bound.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            ((MyViewHolder) holder).textView.setText(list.get(position).getZiYuanBiaoTi() == null ? "" : list.get(position).getZiYuanBiaoTi());

            // An empty grade name makes the whole line empty. Otherwise the line is grade, a
            // space, subject or nothing, a space, type or nothing, so a missing subject leaves two
            // spaces between grade and type.
            String nianJIXueKeLeiXing = TextUtil.isEmpty(Dictionary.NianJi(Integer.valueOf(list.get(position).getNianJi()))) ? "" : Dictionary.NianJi(Integer.valueOf(list.get(position).getNianJi())) + " "+ (TextUtil.isEmpty(Dictionary.getXueKeName(Integer.valueOf(list.get(position).getXueKe()))) ? "" : Dictionary.getXueKeName(Integer.valueOf(list.get(position).getXueKe()))) + " " + (TextUtil.isEmpty(Dictionary.getZiyuanLeixingName(Integer.valueOf(list.get(position).getZiYuanLeiXing()))) ? "": Dictionary.getZiyuanLeixingName(Integer.valueOf(list.get(position).getZiYuanLeiXing())));
            ((MyViewHolder) holder).tv_nianji_xueke_leixing.setText(nianJIXueKeLeiXing);
            ((MyViewHolder) holder).tv_zan.setText("" + list.get(position).getZanShu());
            ((MyViewHolder) holder).tv_pinglun.setText("" + list.get(position).getPingLunShu());
            ((MyViewHolder) holder).tv_xiazai.setText("" + list.get(position).getXiaZaiShu());

           // A price above zero is shown in red, formatted by DecimalFormatUtil with a ￥ prefix.
           // Zero or a negative price shows the fixed text 免费 in yellow.
           if(list.get(position).getJiaGe() > 0){
               ((MyViewHolder) holder).tv_price.setText("￥" +DecimalFormatUtil.format(""+ list.get(position).getJiaGe()));
               ((MyViewHolder) holder).tv_price.setTextColor(mContext.getResources().getColor(R.color.red_FB5D5D));
           }else{
               ((MyViewHolder) holder).tv_price.setText("免费");
               ((MyViewHolder) holder).tv_price.setTextColor(mContext.getResources().getColor(R.color.yellow_FFC006));

           }
            // Passes the type icon chosen above in both drawable argument slots, along with the
            // entry's picture value.
            GlideImgManager.glideLoader(mContext, list.get(position).getZiYuanTuPian(), iconId, iconId, myViewHolder.iv_resouce,1);
        }else if(holder instanceof FootViewHolder){
            // With isHide set, the footer shows its success text and hides its progress layout.
            // Otherwise only the outer container is made visible, and the other two children keep
            // whatever state they already had.
            if (isHide) {
                ((FootViewHolder) holder).ll_footer_item.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mll_footer_proess.setVisibility(View.GONE);
                ((FootViewHolder) holder).mSuccess.setVisibility(View.VISIBLE);
            } else{
                ((FootViewHolder) holder).ll_footer_item.setVisibility(View.VISIBLE);
            }

        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public ImageView iv_resouce;
        public TextView tv_nianji_xueke_leixing;
        public TextView tv_price;
        public TextView tv_pinglun;
        public TextView tv_xiazai;

        public TextView tv_zan;
        public MyViewHolder(View view)
        {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_list_item);
            tv_nianji_xueke_leixing = (TextView)view.findViewById(R.id.tv_nianji_xueke_leixing);
            tv_price = (TextView)view.findViewById(R.id.tv_price);
            tv_pinglun = (TextView)view.findViewById(R.id.tv_pinglun);
            tv_xiazai = (TextView)view.findViewById(R.id.tv_xiazai);
            tv_zan = (TextView)view.findViewById(R.id.tv_zan);

            iv_resouce = (ImageView) view.findViewById(R.id.iv_resouce);

        }
    }
    class FootViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_footer_item;
        LinearLayout mll_footer_proess;
        TextView mSuccess;
        public FootViewHolder(View view) {
            super(view);
            ll_footer_item = (LinearLayout)view.findViewById(R.id.ll_footer_item);
            mSuccess = (TextView)view.findViewById(R.id.tv_footer_success);
            mll_footer_proess = (LinearLayout)view.findViewById(R.id.ll_footer_progress);

        }
    }
}
