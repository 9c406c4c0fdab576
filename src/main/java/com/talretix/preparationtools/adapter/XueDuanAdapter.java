/*
 * Binds each XueDuanEntity to a text cell whose selected state and colour follow the entity's
 * flag. A click rewrites the flags across the whole list, so only the tapped entity is selected,
 * and then calls the listener. The adapter itself does not notify the RecyclerView, so cells
 * change colour only when the caller triggers a rebind.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.XueDuanEntity;

import java.util.List;

/**
 * The learning-period grid (ActivityLearningPeriod): one cell per period, the selected one in
 * green. A tap selects that period alone and hands the listener the tapped XueDuanEntity.
 */
public class XueDuanAdapter extends RecyclerView.Adapter<XueDuanAdapter.ViewHolder> {

    private final Context mContext;
    private final List<XueDuanEntity> mList;
    /**
     * Optional. Clicks still move the selection when no listener is set.
     */
    private OnItemClickListener mOnItemClickListener;

    public XueDuanAdapter(Context context, List<XueDuanEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_xueduan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final XueDuanEntity entity = mList.get(position);
        holder.tvName.setText(entity.getXueduanName());
        holder.tvName.setSelected(entity.isSelected());
        // The colour follows the same flag as the selected state, so both change on the same
        // rebind.
        holder.tvName.setTextColor(mContext.getResources().getColor(entity.isSelected() ? R.color.green_3AC66F : R.color.black_333333));
        // Set on each bind and capturing this position's entity, so a recycled holder acts on the
        // item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            for (XueDuanEntity e : mList) {
                // Compares identity, so exactly one entity stays selected. For example, tapping
                // the third of four leaves only the third true.
                e.setSelected(e == entity);
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        /** data is the tapped XueDuanEntity. */
        void onItemClick(View view, Object data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind reuses it.
            tvName = itemView.findViewById(R.id.tv_xueduan_name);
        }
    }
}
