/*
 * Renders exams grouped by month as three nested lists. Each outer row is one month with a
 * collapsible inner list of exams, and each exam row holds a list of its subjects with status,
 * marking and difficult-paper buttons. Every bind of an outer row builds a fresh
 * ExaminationAdapter over that month's exams, and every exam bind builds a fresh
 * ExaminationItemAdapter over its subjects. The only state kept across binds is collapsedMonths
 * and the data objects themselves. The type passed to the constructor is read by the innermost
 * adapter to choose which button shows and which detail screen a tap opens.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ExaminationDetailsActivity;
import com.talretix.preparationtools.activity.SchoolPaperDetailsActivity;
import com.talretix.preparationtools.mvp.model.bean.ExamListDetailBean;
import com.talretix.preparationtools.mvp.model.bean.ExamListDetailInfo;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ExaminationListAdapter extends CommonRyAdapter<ExamListDetailInfo> {

    private Context context1;
    /**
     * Mode flag shared with the nested adapters: 1 selects ExaminationDetailsActivity and the
     * difficult-count rule, while any other value selects SchoolPaperDetailsActivity and the
     * per-subject permission rule.
     */
    private int type;
    /**
     * Holds the months the user has collapsed, compared by object identity rather than equals, so
     * two months with equal fields collapse independently; because row views are recycled, this
     * set and not the view is what remembers the state.
     */
    private final Set<ExamListDetailInfo> collapsedMonths = Collections.newSetFromMap(new IdentityHashMap<>());

    public ExaminationListAdapter(Context context, int layoutId, List<ExamListDetailInfo> datas, int type) {
        super(context, datas, layoutId);
        context1 = context;
        this.type = type;
    }

    @Override
    public void convert(CommonRyViewHolder holder, ExamListDetailInfo info, int position) {

        RecyclerView rv = holder.getView(R.id.rv);
        final TextView tv_titie = holder.getView(R.id.tv_title);
        RelativeLayout rlLayout = holder.getView(R.id.rl_title_layout);
        // Restores the collapsed state on every bind; without it a recycled holder would keep the
        // visibility of whatever month it showed before.
        rv.setVisibility(collapsedMonths.contains(info) ? View.GONE : View.VISIBLE);

        // Toggles from the current visibility, records the result in collapsedMonths, then rebinds
        // all rows so the new state is reapplied through the check above.
        rlLayout.setOnClickListener(v -> {
            if (rv.getVisibility() == View.GONE) {
                rv.setVisibility(View.VISIBLE);
                collapsedMonths.remove(info);
            } else {
                rv.setVisibility(View.GONE);
                collapsedMonths.add(info);
            }
            notifyDataSetChanged();
        });

        // Every hyphen in the formatted month is replaced with 年 and 月考试列表 is appended, so a value
        // of the form A-B reads A年B月考试列表.
        tv_titie.setText(DateTimeFormatUtil.getStringTimeMonth(info.getDate()).replace("-", "年") + "月考试列表");

        // A new child adapter is created on each bind, so the inner list always reflects the
        // current info.getList() without tracking which adapter belonged to the recycled view.
        ExaminationAdapter examinationAdapter = new ExaminationAdapter(context1, R.layout.item_examination_school, info.getList());
        rv.setLayoutManager(new LinearLayoutManager(context1, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(examinationAdapter);
    }


    //2.第二级布局
    public class ExaminationAdapter extends CommonRyAdapter<ExamListDetailBean> {
        public ExaminationAdapter(Context context, int layoutId, List<ExamListDetailBean> datas) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonRyViewHolder holder, ExamListDetailBean examListDetailBean, int position) {
            RecyclerView rv = holder.getView(R.id.rv);
            TextView tv_scholl_name = holder.getView(R.id.tv_scholl_name);
            final TextView tv_times = holder.getView(R.id.tv_time);
            final TextView tv_status = holder.getView(R.id.tv_status);

            tv_scholl_name.setText(examListDetailBean.getExaminationName());
            List<ExamListDetailBean.ExamListBean> examList = examListDetailBean.getExamList();
            // The status label starts hidden and is shown as soon as any subject of this exam has
            // review status "1"; an exam with no subjects keeps it hidden.
            tv_status.setVisibility(View.GONE);
            for (int i = 0; i < examList.size(); i++) {
                if (examList.get(i).getReviewStatus().equals("1")) {
                    tv_status.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // Dates appear only when the start time contains a space. The part of each time before
            // the first space is taken with hyphens turned into slashes, so A-B-C D gives A/B/C;
            // otherwise the label shows just the separator "-".
            String startTime = "";
            String endTime = "";
            if (examListDetailBean.getStartTime().contains(" ")) {
                startTime = examListDetailBean.getStartTime().split(" ")[0].replace("-", "/");
                endTime = examListDetailBean.getEndTime().split(" ")[0].replace("-", "/");
            }
            tv_times.setText(startTime + "-" + endTime);

            //第三级布局  考试下边的科目切换
            ExaminationItemAdapter mExaminationItemAdapter = new ExaminationItemAdapter(context1, R.layout.item_examination, examList, examListDetailBean);
            // Each exam gets its own subject adapter built from examList and the exam bean, which
            // the subject rows need for the exam name and id in their launch extras.
            rv.setAdapter(mExaminationItemAdapter);
            rv.setLayoutManager(new LinearLayoutManager(context1, LinearLayoutManager.VERTICAL, false));
        }

        //第三级布局  考试下边的科目切换
        public class ExaminationItemAdapter extends CommonRyAdapter<ExamListDetailBean.ExamListBean> {

            private List<ExamListDetailBean.ExamListBean> datas1;
            /**
             * The parent exam, read only when a tap builds the title "exam name(subject name)" and
             * the orgId extra.
             */
            private ExamListDetailBean mExamListDetailBean;


            public ExaminationItemAdapter(Context context, int layoutId, List<ExamListDetailBean.ExamListBean> datas, ExamListDetailBean mExamListDetailBean) {
                super(context, datas, layoutId);
                datas1 = datas;
                this.mExamListDetailBean = mExamListDetailBean;
            }

            @Override
            public void convert(CommonRyViewHolder holder, ExamListDetailBean.ExamListBean examListBean, int position) {
                final TextView tv_time = holder.getView(R.id.tvAcceptTime);
                final TextView tv_top_line = holder.getView(R.id.tvTopLine);
                final TextView tv_bottom_line = holder.getView(R.id.tv_bottomLine);
                final TextView tv_clickaa = holder.getView(R.id.tv_clickaa);
                final TextView tvEnter = holder.getView(R.id.tv_yinanjuan);

                tv_time.setText(examListBean.getSubjectName());
                TextView tv_click = holder.getView(R.id.tv_click);
                // Draws the connecting timeline: the first row hides its top line, the last row
                // hides its bottom line, and a single row hides both. With three subjects, row 0
                // shows only the bottom line, row 1 shows both, and row 2 shows only the top.
                if (position == 0) {
                    tv_top_line.setVisibility(View.GONE);
                    if (this.getItemCount() == 1) {
                        tv_bottom_line.setVisibility(View.GONE);
                    } else {
                        tv_bottom_line.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_top_line.setVisibility(View.VISIBLE);
                    if (position == this.getItemCount() - 1) {
                        tv_bottom_line.setVisibility(View.GONE);
                    } else {
                        tv_bottom_line.setVisibility(View.VISIBLE);
                    }
                }

                //type 为 1 时只有有难点处理才显示难点查看
                if (type == 1) {
                    if (examListBean.getDifficultDealNum() != 0) {
                        tvEnter.setVisibility(View.VISIBLE);
                    } else {
                        tvEnter.setVisibility(View.GONE);
                    }
                } else {
                    //按科目的难点权限显示
                    boolean difficultPower = examListBean.isDiffPower();
                    if (difficultPower) {
                        tvEnter.setVisibility(TextView.VISIBLE);
                    } else {
                        tvEnter.setVisibility(TextView.GONE);
                    }
                }

                // Review status "1" means marking is in progress, so the marking button is enabled
                // and green and the badge reads 阅卷中. Status "0" disables the button in gray with
                // 未开始. Any other value is treated as finished, enabled, with 已完成.
                if (examListBean.getReviewStatus().equals("1")) {
                    tv_click.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_4));
                    tv_click.setTextColor(Color.parseColor("#ffffff"));
                    tv_click.setEnabled(true);
                    tv_clickaa.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_e6f3ff));
                    tv_clickaa.setTextColor(Color.parseColor("#0096ff"));
                    tv_clickaa.setText("阅卷中");
                } else if (examListBean.getReviewStatus().equals("0")) {
                    tv_click.setEnabled(false);
                    tv_click.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_gray));
                    tv_click.setTextColor(Color.parseColor("#aaaaaa"));
                    tv_clickaa.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_f4f4f4));
                    tv_clickaa.setTextColor(Color.parseColor("#888888"));
                    tv_clickaa.setText("未开始");
                } else {
                    tv_click.setEnabled(true);
                    tv_clickaa.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_ebfbf1));
                    tv_clickaa.setTextColor(Color.parseColor("#39c66e"));
                    tv_clickaa.setText("已完成");
                    tv_click.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_4));
                    tv_click.setTextColor(Color.parseColor("#ffffff"));
                }

                // The listener captures this row's examListBean, so a recycled holder opens the
                // subject it was last bound to. Type 1 launches ExaminationDetailsActivity with
                // only paperId and title; other types launch SchoolPaperDetailsActivity and add
                // the exam id as orgId.
                tv_click.setOnClickListener(v -> {
                    if (type == 1) {
                        context1.startActivity(new Intent(context1, ExaminationDetailsActivity.class).putExtra("paperId", examListBean.getPaperId())
                                .putExtra("titleName", mExamListDetailBean.getExaminationName() + "(" + examListBean.getSubjectName() + ")"));

                    } else {
                        context1.startActivity(new Intent(context1, SchoolPaperDetailsActivity.class).putExtra("paperId", examListBean.getPaperId())
                                .putExtra("titleName", mExamListDetailBean.getExaminationName() + "(" + examListBean.getSubjectName() + ")")
                                .putExtra("orgId", mExamListDetailBean.getExaminationId()));
                    }

                });

                // Launches the same screen as the marking button; the only difference is the extra
                // isYiNanJuan set to true.
                tvEnter.setOnClickListener(v -> {
                    if (type == 1) {
                        context1.startActivity(new Intent(context1, ExaminationDetailsActivity.class).putExtra("paperId", examListBean.getPaperId())
                                .putExtra("titleName", mExamListDetailBean.getExaminationName() + "(" + examListBean.getSubjectName() + ")")
                                .putExtra("isYiNanJuan", true));

                    } else {
                        context1.startActivity(new Intent(context1, SchoolPaperDetailsActivity.class).putExtra("paperId", examListBean.getPaperId())
                                .putExtra("titleName", mExamListDetailBean.getExaminationName() + "(" + examListBean.getSubjectName() + ")")
                                .putExtra("isYiNanJuan", true)
                                .putExtra("orgId", mExamListDetailBean.getExaminationId()));

                    }
                });
            }

        }

    }

}
