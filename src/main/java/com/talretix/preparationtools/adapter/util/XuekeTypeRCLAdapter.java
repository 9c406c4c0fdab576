/*
 * Shows subject beans as cells inflated from item_xueke_type, each labelled with the bean's name
 * and wired to an optional click listener. Unlike a list fixed at construction, the list can be
 * swapped through setList, which redraws every cell; a null list shows an empty grid.
 */
package com.talretix.preparationtools.adapter.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;

import java.util.List;

/**
 * The subject grid of the home page: one cell per subject with its name. A tap hands the
 * listener the tapped subject.
 */
public class XuekeTypeRCLAdapter extends RecyclerView.Adapter<XuekeTypeRCLAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Not final so that setList can replace it; it is read by position on every bind, so it must
     * not shrink without a notify.
     */
    private List<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public XuekeTypeRCLAdapter(Context context, List<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Replaces the list (kept by reference) and redraws the grid. */
    public void setList(List<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> list) {
        this.mList = list;
        // Every cell is rebound, since the new list may differ at any position and in length.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_xueke_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean bean = mList.get(position);
        holder.tvName.setText(bean.getXueKeLeiXingMingCheng());
        // A new listener is set on every bind, so a recycled cell never reports the bean it showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so taps before setOnItemClickListener are ignored and later
                // ones are delivered.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so the grid can be created before the data arrives.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        /** data is the tapped XueKeLeiXingListBean. */
        void onItemClick(View view, Object data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_xueke_type);
        }
    }
}
