/*
 * Binds score-export rows in one of two modes fixed at construction. Report mode lists generated
 * reports by status, and paper mode lists papers with answer counts, marking and review status and
 * an analysis link. Taps on export, analysis and the status pop-up go to the OnItemClcik set
 * through setmOnclick, which the listeners call without a null check, so it has to be set before
 * rows can be tapped. Export in paper mode is gated by each row's isAllReview, isAllAudit and
 * isTraining flags.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.hjq.toast.ToastUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.mvp.model.bean.AnalyListBean;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.List;

public class ExcelListAdapterJava extends CommonRyAdapter<AnalyListBean.DataListBean> {

    private OnItemClcik mOnclick, myOnItemClcik;
    /**
     * True selects report mode and false selects paper mode; it is read on every bind and again in
     * the export tap.
     */
    private boolean selectSclectIdentityType;

    public ExcelListAdapterJava(Context context, int layoutId, List<AnalyListBean.DataListBean> datas, boolean selectSclectIdentityType) {
        super(context, datas, layoutId);
        this.selectSclectIdentityType = selectSclectIdentityType;
    }

    public void setmyOnItemClcik(OnItemClcik myOnItemClcik) {
        this.myOnItemClcik = myOnItemClcik;
    }


    @Override
    public void convert(CommonRyViewHolder holder, AnalyListBean.DataListBean dataListBean, int position) {
        final TextView tv_click = holder.getView(R.id.tv_click);
        final TextView tv_number = holder.getView(R.id.tv_chengji_number);
        final TextView tv_title = holder.getView(R.id.tv_paper_name);
        final TextView tv_createTime = holder.getView(R.id.tv_time);
        final TextView tvStatus = holder.getView(R.id.tv_status);
        final TextView tv_analyse = holder.getView(R.id.tv_analysis_examination);
        String createTime = dataListBean.getCreateTimeStr();
        tv_createTime.setText(dataListBean.getCreateTimeStr());
        // An empty creation time hides the field rather than leaving a blank line.
        if (!TextUtil.isEmpty(createTime)) {
            tv_createTime.setVisibility(View.VISIBLE);
            tv_createTime.setText(createTime);
        } else {
            tv_createTime.setVisibility(View.GONE);
        }

        //是否都审核了
        boolean isAllAudit = dataListBean.isAllAudit();
        // Report mode hides the counts, analysis and status. Status 1 means the report is ready
        // and gets a green 导出成绩 button; any other status gets blue text on a light background.
        if (selectSclectIdentityType) {
            tv_number.setVisibility(View.GONE);
            tv_analyse.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            if (dataListBean.getStatus() == 1) {
                tv_click.setText("导出成绩");
                tv_click.setTextColor(Color.parseColor("#ffffff"));
                tv_click.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_green_2, null));
            } else {
                tv_click.setTextColor(Color.parseColor("#3b8bff"));
                tv_click.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_bule_7, null));
            }
            tv_title.setText(dataListBean.getReportName());
        } else {
            // Shows total students over students who answered, for example 40/38 when 38 of 40
            // students submitted.
            tv_number.setText("全部学生/作答学生：" + dataListBean.getSumNum() + "/" + dataListBean.getAnswerNum());
            tv_number.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            //阅卷人是否都批阅了
            boolean isAllReview = dataListBean.isAllReview();
            tv_analyse.setOnClickListener(v -> mOnclick.startAnalyseActivity(dataListBean.getPaperId(), dataListBean.getClassName(), dataListBean.getClassGroupErpIds()));
            // Analysis is reachable only when every marker has finished and every score is
            // audited. Finished but unaudited shows 待复核, and unfinished shows 阅卷中 and hides
            // analysis.
            if (isAllReview) {
                tvStatus.setVisibility(View.VISIBLE);
                //都审核了才可以查成绩分析
                if (isAllAudit) {
                    tv_analyse.setVisibility(View.VISIBLE);
                    tvStatus.setText("已复核");
                } else {
                    tv_analyse.setVisibility(View.GONE);
                    tvStatus.setText("待复核");
                }
                tv_click.setText("导出成绩");
                tv_click.setTextColor(Color.parseColor("#ffffff"));
                tv_click.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_green_2, null));
            } else {
                tv_analyse.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("阅卷中");
                tv_click.setText("导出成绩");
                tv_click.setTextColor(Color.parseColor("#ffffff"));
                tv_click.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.shape_green_2, null));
            }
            tv_title.setText(dataListBean.getPaperName());
        }

        tv_click.setOnClickListener(v -> {
            if (selectSclectIdentityType) {
                // Report rows export by the row id; other statuses show a pop-up anchored on the
                // button asking the user to wait for marking.
                if (dataListBean.getStatus() == 1) {
                    mOnclick.downloadChengJi(dataListBean.getReportUrl(), dataListBean.getId(), isAllAudit);
                } else {
                    mOnclick.showPop(tv_click, "该试卷正在批阅中请耐心等待!");
                }
            } else {
                // isTraining 为 true 时无需复核即可导出
                boolean isAllReview = dataListBean.isAllReview();
                // Training papers can be exported once marking is done even if not audited, while
                // other papers need both. Each blocked case shows a toast naming the reason.
                if (dataListBean.isTraining()) {
                    if (isAllReview) {
                        // Paper rows pass the paperId rather than the row id, together with
                        // isAllAudit as the status argument.
                        mOnclick.downloadChengJi(dataListBean.getReportUrl(), dataListBean.getPaperId(), isAllAudit);
                    } else {
                        ToastUtils.show("当前考试阅卷中无法导出！");
                    }
                } else {
                    if (isAllReview) {
                        if (!isAllAudit) {
                            ToastUtils.show("当前考试未复核无法导出！");
                        } else {
                            mOnclick.downloadChengJi(dataListBean.getReportUrl(), dataListBean.getPaperId(), isAllAudit);
                        }
                    } else {
                        ToastUtils.show("当前考试阅卷中无法导出！");
                    }
                }
            }
        });
    }

    public OnItemClcik getmOnclick() {
        return mOnclick;
    }

    public void setmOnclick(OnItemClcik mOnclick) {
        this.mOnclick = mOnclick;
    }


    public interface OnItemClcik {
        void showPop(View v, String tip);

        void downloadChengJi(String url, String id, boolean status);

        void startAnalyseActivity(String analyId, String className, String classGroupId);
    }
}
