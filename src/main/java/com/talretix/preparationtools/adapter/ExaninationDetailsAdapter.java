/*
 * Binds the marking blocks of one paper in one of two modes chosen by isYiNanJuan. The
 * difficult-paper mode shows review-block fields and pending counts, and the normal mode shows
 * block totals and an optional re-review button. Taps are forwarded to the onItemClickListener set
 * through setmOnItemClickListener, carrying the block id and the paperId given to the constructor.
 * With no listener set, taps do nothing.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BlockBean;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.List;

public class ExaninationDetailsAdapter extends CommonRyAdapter<BlockBean> {

    public onItemClickListener mOnItemClickListener;
    private Context context;
    private Boolean isYiNanJuan;
    private String paperId1;


    public void setmOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ExaninationDetailsAdapter(Context context, int layoutId, List<BlockBean> datas, boolean isYiNanJuan, String paperId) {
        super(context, datas, layoutId);
        this.context = context;
        this.isYiNanJuan = isYiNanJuan;
        this.paperId1 = paperId;
    }

    @Override
    public void convert(CommonRyViewHolder holder, BlockBean blockBean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tv_tikuai_xiangqing = holder.getView(R.id.tv_tikuai_xiangqing);
        TextView tv_my_num = holder.getView(R.id.tv_my_num);
        //1.效率优先   2.定量分配  其他.平均分配
        if (blockBean.getAssignModel() == 1) {
            tv_state.setText("效率优先");
        } else if (blockBean.getAssignModel() == 2) {
            tv_state.setText("定量分配");
        } else {
            tv_state.setText("平均分配");
        }
        TextView tv_num = holder.getView(R.id.tv_num);
        final TextView tv_yuejuan_click = holder.getView(R.id.tv_yuejuan_click);
        final TextView tv_huiping_click = holder.getView(R.id.tv_huiping_click);
        if (isYiNanJuan) {
            // A whole score drops its trailing ".0", so 12.0 shows as 12 while 12.5 stays 12.5;
            // the normal-mode score below is trimmed the same way.
            String score = String.valueOf(blockBean.getReviewBlockScore());
            if (score.endsWith(".0")) {
                score =  score.substring(0, score.length() - 2);
            }
            tv_title.setText(blockBean.getReviewBlockName() + "(共" + score + "分)");
            tv_my_num.setText("  我阅数量： " + blockBean.getMyDoneNum());
            tv_num.setText("  待处理量： " + blockBean.getDealNum());
            tv_huiping_click.setVisibility(View.GONE);
        } else {
            String score = String.valueOf(blockBean.getBlockScore());
            if (score.endsWith(".0")) {
                score =  score.substring(0, score.length() - 2);
            }
            tv_title.setText(blockBean.getBlockName() + "(共" + score + "分)");
            tv_num.setText("  总    量： " + blockBean.getAllTaskNum());
            tv_my_num.setText("  我阅数量： " + blockBean.getDealNum());

            // The re-review button appears only in normal mode and only when reviewFlag is set;
            // difficult mode always hides it.
            if (blockBean.getReviewFlag()) {
                tv_huiping_click.setVisibility(View.VISIBLE);
            } else {
                tv_huiping_click.setVisibility(View.GONE);
            }
        }

        // Opens correction with mode 1, while the marking button below passes 0 in normal mode, so
        // the listener tells re-review and ordinary marking apart by the last argument.
        tv_huiping_click.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.startCorrectActivity(blockBean.getBlockId(), paperId1, 1);
            }
        });

        tv_yuejuan_click.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // In difficult mode the whole block is handed to onOnItemClickListener instead of
                // launching correction by id.
                if (isYiNanJuan) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onOnItemClickListener(blockBean);
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.startCorrectActivity(blockBean.getBlockId(), paperId1, 0);
                    }
                }
            }
        });
        tv_tikuai_xiangqing.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // An empty or null blockId falls back to reviewBlockId, since TextUtils.isEmpty
                // treats both as empty.
                if (!TextUtils.isEmpty(blockBean.getBlockId())) {
                    mOnItemClickListener.onInItemTiKuaiXiangQing(blockBean.getBlockId());
                } else {
                    mOnItemClickListener.onInItemTiKuaiXiangQing(blockBean.getReviewBlockId());
                }
            }
        });

    }

    /**
     * Callbacks the hosting screen implements. onOnItemClickListener receives a difficult-mode
     * block, startCorrectActivity gets the block id, the paper id and 0 for marking or 1 for
     * re-review, and onInItemTiKuaiXiangQing gets the id for the block details view.
     */
    public interface onItemClickListener {
        void onOnItemClickListener(BlockBean blockBean);

        void startCorrectActivity(String blockId, String paperId, int id);

        void onInItemTiKuaiXiangQing(String blockId);
    }
}
