/*
 * Lists the blocks of a paper, one row per block, with the block name, its total score and a
 * nested grid of question numbers. Each inflated row keeps its own KaoQingFenXiAdapter and an
 * OnButtonClickListenerImpl that knows the row's block position. A click in the nested grid
 * reaches that listener with the question's index inside the block. It then uses getPreCount to
 * turn this into an index across all blocks and passes block, item and overall index to the outer
 * listener.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.mvp.model.bean.PaerPrevBean;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

import java.util.List;

public class KaoQingShiTiAdapter extends BaseAdapter {

    Context mContext;
    IOnButtonClickListener onButtonClickListener;

    public KaoQingShiTiAdapter(Context context) {
        mContext = context;
    }

    public KaoQingShiTiAdapter(Context context,List<PaerPrevBean> mDatas) {
        this(context);
        this.mDatas = mDatas;
    }

    /**
     * Null when the one-argument constructor is used, and then getCount throws until a list is
     * set.
     */
    List<PaerPrevBean> mDatas;

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public PaerPrevBean getItem(int position) {
        return mDatas.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder is a field that every getView call overwrites, so it is only valid within the
     * call that set it.
     */
    ViewHolder holder = null;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaerPrevBean item = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kaoqingfenxi, null);
            holder.tv_timu_leixing = (TextView) convertView.findViewById(R.id.tv_timu_leixing);
            holder.tv_timu_total = (TextView) convertView.findViewById(R.id.tv_timu_total);
            holder.gv_tihao = (ScrollViewWithGridView) convertView.findViewById(R.id.gv_tihao);
            // The nested adapter and click bridge are made once per inflated row and reused
            // whenever the row is recycled.
            holder.tihaoAdapter = new KaoQingFenXiAdapter(mContext);
            holder.onButtonClickListener = new OnButtonClickListenerImpl();
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Updated on every bind so a recycled row's nested clicks report the block it now shows.
        holder.onButtonClickListener.position = position;
        holder.tihaoAdapter.setOnButtonClickListener(holder.onButtonClickListener);

        holder.tv_timu_leixing.setText(item.getPaperBlocksName());
        // The score is wrapped in a font tag so that Html.fromHtml colors only the number; a score
        // of 20 shows a colored "20" followed by 分.
        String Score = "<font color = #ff7420>"+item.getTotalScore()+"</font>"+"分";
        holder.tv_timu_total.setText(Html.fromHtml(Score));

        // The nested refresh does not notify, so setting the adapter on the grid again on the next
        // line is what makes it redraw with this block's questions.
        holder.tihaoAdapter.refresh(item.getList());


        holder.gv_tihao.setAdapter(holder.tihaoAdapter);


        return convertView;
    }

    /**
     * Bridges clicks from the nested grid to the outer listener, adding the block position it was
     * bound to.
     */
    class OnButtonClickListenerImpl implements IOnButtonClickListener {

        int position;

        @Override
        public void onButtonClicked(int groupPosition, int itemPosition, int position) {

        }

        @Override
        public void onButtonClicked(int itemPosition) {
            if (onButtonClickListener != null) {
                int preCount = getPreCount(position, itemPosition);
                onButtonClickListener.onButtonClicked(position, itemPosition, preCount);
            }
        }
    }

    /**
     * Counts the questions in all blocks before groupPosition and adds childPosition. For example,
     * with blocks of 5 and 3 questions, block 2 and child 1 give 5 + 3 + 1 = 9. A negative block
     * gives 0, and block 0 returns the child index unchanged.
     */
    public int getPreCount(int groupPosition, int childPosition) {
        if (groupPosition < 0) {
            return 0;
        }
        if (groupPosition == 0) {
            return childPosition;
        } else {
            int preCount = 0;
            for (int i = 0; i < groupPosition; i++) {
                preCount += getItem(i).getList().size();
            }
            return preCount + childPosition;
        }
    }

    private static class ViewHolder {
        TextView tv_timu_leixing;
        TextView tv_timu_total;
        ScrollViewWithGridView gv_tihao;
View view;

        KaoQingFenXiAdapter tihaoAdapter;
        OnButtonClickListenerImpl onButtonClickListener;
    }


    public void setOnButtonClickListener(IOnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
