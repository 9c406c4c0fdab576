/*
 * Detail screen for one student assessment: setContentView inflates activity_assessment_detali and
 * injects fourteen views. initView, initUtils, Control and onClick have empty bodies, so the views
 * show only what the layout gives them. Clicks on rl_add and tv_shoueqi reach onViewClicked.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CircleImageView;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

public class StudentAssessmentDetailActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rl_back_setting)
    RelativeLayout mRlBackSetting;
    @InjectView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @InjectView(R.id.siv_icon)
    CircleImageView mSivIcon;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.gd_student_name)
    ScrollViewWithGridView mGdStudentName;
    @InjectView(R.id.tv_shoueqi)
    TextView mTvShoueqi;
    @InjectView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @InjectView(R.id.tv_date)
    TextView mTvDate;
    @InjectView(R.id.tv_lingyu)
    TextView mTvLingyu;
    @InjectView(R.id.tv_zhibiao)
    TextView mTvZhibiao;
    @InjectView(R.id.tv_shuiping)
    TextView mTvShuiping;
    @InjectView(R.id.tv_shui)
    TextView mTvShui;
    @InjectView(R.id.tv_neirong)
    TextView mTvNeirong;

    @Override
    public void initView() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_assessment_detali);
        // Injection must follow setContentView, because the required lookups throw if the layout
        // is not inflated.
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * rl_add matches no case, and the tv_shoueqi case breaks at once, so neither click changes
     * anything here.
     */
    @OnClick({R.id.rl_add, R.id.tv_shoueqi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shoueqi:
                break;
        }
    }
}
