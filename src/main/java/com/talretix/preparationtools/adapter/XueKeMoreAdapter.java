/*
 * Shows a fixed list of subject beans as cells inflated from item_xueke_type, each labelled with
 * the bean's name and wired to an optional click listener. The list is handed over once in the
 * constructor and read by position on every bind, so a change to it shows only after the adapter
 * is notified.
 */
package com.talretix.preparationtools.adapter;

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
 * All subjects of a learning period (ActivityXueKe): one cell per subject with its name. A tap
 * hands the listener the tapped subject.
 */
public class XueKeMoreAdapter extends RecyclerView.Adapter<XueKeMoreAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Kept by reference and may be null; a null list gives zero items, so onBindViewHolder is
     * never reached.
     */
    private final List<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> mList;
    /**
     * Read when a cell is tapped, not when it is bound, so a listener set after the cells are
     * bound still receives their taps.
     */
    private OnItemClickListener mOnItemClickListener;

    public XueKeMoreAdapter(Context context, List<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; parent is passed only
        // so the layout's params are resolved.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_xueke_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean bean = mList.get(position);
        holder.tvName.setText(bean.getXueKeLeiXingMingCheng());
        // Each bind replaces the recycled holder's click listener, so a tap reports the bean of
        // the position last bound to that holder.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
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
