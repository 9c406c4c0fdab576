/*
 * Shows a chat message that offers a question paper to answer. The layout follows message
 * direction, and view lookup reads tuiSongType, hiding ll_layout for three notice types. For other
 * types, setup fills the title and the period and grade, and starts a countdown to endTime.
 * Tapping the file container opens AnswerQuestionActivity with the resource id and paper name. The
 * timer is stored as the tag of tv_answer_time, detaching cancels it, and reattaching reruns setup
 * so the countdown restarts from the current time.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.CustomCountDownTimer;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.AnswerQuestionActivity;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;

import java.util.Date;

public class AnswerQuestionRow extends EaseChatRowV2 {
    private View view;

    private LinearLayout ll_file_container;

    /**
     * onSetUpView compares this without a null check, so onFindViewById must set it first.
     */
    private String tuiSongType;//推送类型
    private CustomCountDownTimer timer;
    /**
     * Set only when detaching cancels a timer; it tells onAttachedToWindow to rebuild the
     * countdown.
     */
    private boolean timerStoppedOnDetach;
    private TextView tv_title;
    private TextView tv_period_grade;
    private TextView tv_answer_time;
    /**
     * Only the default branch of onSetUpView assigns this, so the click intent can carry null for
     * the notice types.
     */
    private String paperName;
    private Context mContext;

    public AnswerQuestionRow(Context context, EMMessage message, int position, BaseAdapter baseAdapter) {
        super(context, message, position, baseAdapter);
        mContext =context;

    }

    @Override
    protected void onInflateView() {
        view =inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_anser_question : R.layout.row_sent_answer_question, this);
    }

    @Override
    protected void onFindViewById() {
        tv_title =((TextView) findViewById(R.id.tv_title));
        tv_period_grade =((TextView) findViewById(R.id.tv_period_grade));
        tv_answer_time = ((TextView) findViewById(R.id.tv_answer_time));
        ll_file_container = ((LinearLayout) findViewById(R.id.ll_file_container));
        LinearLayout ll_layout = ((LinearLayout) findViewById(R.id.ll_layout));

        // The empty default keeps the equals calls below from being made on null.
        tuiSongType = message.getStringAttribute("tuiSongType", "");
        if (tuiSongType.equals("answerInfo") || tuiSongType.equals("answerMessage")
                || tuiSongType.equals("answerMessageNotice")) {
            ll_layout.setVisibility(View.GONE);
        } else {
            ll_layout.setVisibility(View.VISIBLE);
        }

        // paperName is read when the tap happens, so it carries the value onSetUpView set after
        // this listener was attached.
        ll_file_container.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AnswerQuestionActivity.class);
            intent.putExtra("woDeZiYuanId" ,EaseCommonUtils.getValueFromKey("woDeZiYuanId" ,message));//message  --->>我的资源id
            intent.putExtra("paperName" ,paperName);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void onSetUpView() {
        // These notice types keep the views as inflated; only other types get the paper details
        // and countdown.
        if (tuiSongType.equals("answerInfo") || tuiSongType.equals("answerMessage")) {

        } else if (tuiSongType.equals("answerMessageNotice")) {

        } else {
            String periodName =EaseCommonUtils.getValueFromKey("periodName" ,message);
            String gradeName =EaseCommonUtils.getValueFromKey("gradeName" ,message);
            EaseCommonUtils.getValueFromKey("subjectName" ,message);
            paperName =EaseCommonUtils.getValueFromKey("paperName" ,message);
            String teacherName =EaseCommonUtils.getValueFromKey("teacherName" ,message);
            String endTime =EaseCommonUtils.getValueFromKey("endTime" ,message);
            if (!TextUtils.isEmpty(paperName)) {//试卷名称
                tv_title.setText(paperName);
            }
            if (!TextUtils.isEmpty(periodName + gradeName)) {//阶段年级
                tv_period_grade.setText("试卷：" + periodName + " " + gradeName);
            }

            // When isBig reports false for endTime, the difference from now is taken as seconds,
            // e.g. 90 becomes a 90000 ms countdown ticking every 1000 ms.
            if (!DateTimeFormatUtil.isBig(endTime)) {
                long second =DateTimeFormatUtil.getTimeLongDifference(new Date() ,endTime);
                // A TextView that already carries a timer has it cancelled first, so two timers
                // never write to the same label.
                if (tv_answer_time.getTag() != null) {
                    timer = (CustomCountDownTimer) tv_answer_time.getTag();
                    timer.cancel();
                    timer = null;
                }
                timer = new CustomCountDownTimer(second * 1000, 1000, mContext, tv_answer_time);//毫秒
                timer.start();
                // The tag lets the next setup on this TextView find and cancel this timer.
                tv_answer_time.setTag(timer);
            } else {
                // Past the end time, any leftover timer is stopped before the zero time is shown,
                // so it cannot overwrite that text.
                if (tv_answer_time.getTag() != null) {
                    timer = (CustomCountDownTimer) tv_answer_time.getTag();
                    timer.cancel();
                }

                tv_answer_time.setText("抢答剩余时间：00:00");
            }
            if (!TextUtils.isEmpty(teacherName)) {//老师名称
                if (usernickView != null) {
                    usernickView.setText(teacherName + ":");
                    usernickView.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Setup recomputes the remaining seconds from the current time rather than resuming the
        // cancelled timer.
        if (timerStoppedOnDetach) {
            timerStoppedOnDetach = false;
            onSetUpView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This may already be cancelled by the expired branch of setup; cancelling it again only
        // marks the row for a rebuild.
        if (timer != null) {
            timer.cancel();
            timerStoppedOnDetach = true;
        }
    }

    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
