/*
 * Binds marking-task rows for a paper in a RecyclerView. Each row shows a numbered question title
 * with its total score, the reader's count and the task count. Two buttons, marking and review,
 * forward clicks to a listener. The constructor's boolean flag switches the row between two modes:
 * one hides review and tags marking clicks differently; the other checks for finished tasks before
 * forwarding a marking click.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.util.NumberUtil;
import com.talretix.preparationtools.entity.SchollPaperItemBean;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.List;

public class SchoolPaperListAdapter extends CommonRyAdapter<SchollPaperItemBean> {

    private Context context;
    /**
     * Public and may stay null. Every click checks it before calling, so clicks with no listener
     * do nothing.
     */
    public onItemClickListener mOnItemClickListener;
    private Boolean isYiNanJuan;
    private String paperId1;


    public SchoolPaperListAdapter(Context context, int layoutId, List<SchollPaperItemBean> datas, boolean isYIndanJuan,
                                  String paperId) {
        super(context, datas, layoutId);
        this.context = context;
        this.isYiNanJuan = isYIndanJuan;
        this.paperId1= paperId;
    }

    @Override
    public void convert(CommonRyViewHolder holder, SchollPaperItemBean bean, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        TextView tv_tikuai_xiangqing = (TextView) holder.getView(R.id.tv_tikuai_xiangqing);

        TextView tv_my_num = (TextView) holder.getView(R.id.tv_my_num);
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        TextView tv_yuejuan = (TextView) holder.getView(R.id.tv_yuejuan_click);
        TextView tv_huiping = (TextView) holder.getView(R.id.tv_huiping_click);

        // The state and detail views are hidden on every bind, so a recycled row never shows them.
        tv_state.setVisibility(View.GONE);
        tv_tikuai_xiangqing.setVisibility(View.GONE);

        float totalscore = bean.getScore();

        // Drops a trailing ".0" so whole scores read as integers: 8.0f becomes "8", while 7.5f
        // stays "7.5".
        String s = String.valueOf(totalscore);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        //大题标题 和分数
        tv_title.setText(NumberUtil.int2chineseNum(bean.getBlocksDisplayOrder() + 1) + "、" + (bean.getDisplayOrder() + 1) + "(" + "共" + s + "分)");
        //阅数
        tv_my_num.setText("  我阅数量： " + bean.getDealNum());
        //任务
        tv_num.setText("  任务量： " + bean.getAllTaskNum());

        // Review shows only in the default mode, and only when the bean has a non-empty view id
        // and its review flag is set.
        if (isYiNanJuan) {
            tv_huiping.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(bean.getViewId()) && bean.isReviewFlag()) {
                tv_huiping.setVisibility(View.VISIBLE);
            } else {
                tv_huiping.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind, so a recycled row's buttons capture the current
        // bean. A review click reports type 1 with code 4.
        tv_huiping.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onOnItemClickListener(bean, 1, 4);
            }
        });

        // In the flagged mode the click reports code 5. Otherwise it is blocked with a toast when
        // the task count is non-zero and equals a non-zero done count: 20 of 20 blocks, 19 of 20
        // or 0 of 0 forwards with code 4.
        tv_yuejuan.setOnClickListener(view -> {

            if (mOnItemClickListener != null) {
                if (isYiNanJuan) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onOnItemClickListener(bean, 0, 5);
                    }
                } else {
                    if (bean.getAllTaskNum() != 0 && bean.getDealNum() != 0 && (bean.getAllTaskNum() == bean.getDealNum())) {
                        ToastUtils.show("当前阅卷任务已完成，如需修改分数请点击回评");
                        return;
                    }


                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onOnItemClickListener(bean, 0, 4);
                    }
                }
            }
        });

    }


    public void setmOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * type tells which button was pressed (0 marking, 1 review). where is 5 only for marking in
     * the flagged mode and 4 otherwise.
     */
    public interface onItemClickListener {
        void onOnItemClickListener(SchollPaperItemBean bean, int type, int where);
    }

}
