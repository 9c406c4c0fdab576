/*
 * Builds a two-level list. Each FindReviewBlockInfo row shows its typeName and a nested
 * RecyclerView laid out as a three-column grid. ExaminationAdapter fills that grid from the row's
 * getList, showing each FindReviewBlockInfoBean as its tihao followed by its exercise score in
 * brackets with 分.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfo;
import com.talretix.preparationtools.mvp.model.bean.FindReviewBlockInfoBean;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.List;

/**
 * Information:轮播图下面条目
 */

public class BlockInfoAdapter extends CommonRyAdapter<FindReviewBlockInfo> {

    private Context context;

    /**
     * 构造器
     * @param context
     * @param layoutId
     * @param datas
     */
    public BlockInfoAdapter(Context context, int layoutId, List<FindReviewBlockInfo> datas) {
        super(context, datas, layoutId);
        this.context=context;
    }

    @Override
    public void convert(CommonRyViewHolder holder, FindReviewBlockInfo s, final int position) {
        RecyclerView rv = holder.getView(R.id.rv);
        TextView title = holder.getView(R.id.tv_title);

        title.setText(s.getTypeName());

        // A new inner adapter and layout manager are made on every bind. This means a recycled row
        // always shows the list of the item now bound to it.
        ExaminationAdapter tAdapter = new ExaminationAdapter(context, R.layout.item_item_block,s.getList());
        // Three columns means seven entries, for example, fill rows of 3, 3 and 1.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(tAdapter);
    }

    public class ExaminationAdapter extends CommonRyAdapter<FindReviewBlockInfoBean> {

        /**
         * 构造器
         *
         * @param context
         * @param layoutId
         * @param datas
         */
        public ExaminationAdapter(Context context, int layoutId, List<FindReviewBlockInfoBean> datas) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRyViewHolder holder, FindReviewBlockInfoBean s, int p) {
            TextView name = holder.getView(R.id.name);
            // For example, tihao "3" with score 5 shows as "3(5分)".
            name.setText(s.getTihao()+"("+s.getExerciseScore()+"分)");
        }
    }
}
