/*
 * Lets the user add or edit one experience entry, made of a start month, an end month and a
 * description of up to 100 characters, and then posts it. onCreate inflates and binds the views,
 * then calls initView to set the input filters and today's date, initData to fill fields from an
 * optional Undergo extra, and initCrol to attach the date and text listeners. The start and end
 * pickers check their dates against today and against each other and store them in startTime and
 * stopTime. startAddUndergo rebuilds both values from the displayed text, then sends a
 * PostTeacherExperience and finishes on success.
 */
package com.talretix.preparationtools.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.PostTeacherExperience;
import com.talretix.preparationtools.entity.Undergo;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.MyEditText;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

/**
 *  编辑经历
 */
public class Activity_EditPassE extends BaseToolBarActivity implements View.OnClickListener {

    @BindView(R.id.et_content1)
    MyEditText et_content;
    @BindView(R.id.tv_showDate)
    TextView tv_showDate;
    @BindView(R.id.tv_jieshuData)
    TextView tv_jieshuData;
    @BindView(R.id.tv_experience_num)
    TextView tv_experience_num;
    @BindView(R.id.tv_reference_sample)
    TextView tv_reference_sample;
    @BindView(R.id.tv_sample)
    TextView tv_sample;
    /**
     * Id of the entry being edited, taken from the Undergo extra; it is sent only when isModify is
     * true.
     */
    private String guoWangJingLiId;
    //描述
    private String miaoShu;
    /**
     * Entry passed in by the caller; it is null when adding a new one.
     */
    private Undergo teachingExperience;
    private boolean isModify;
    private String kaiShiShiJian;
    private String jieZhiShiJian;
    private DatePickerDialog dialog;

    /**
     * Today as year-month-day without zero padding, built in initView and used as the bound for
     * both pickers.
     */
    private String toDayTime = "";
    private Calendar calendar;
    /**
     * startTime and stopTime hold the picked dates as year-MM-dd strings, but startAddUndergo
     * overwrites both from the displayed text before sending.
     */
    private String startTime = "";
    private String stopTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acirivity_edtipass);
        ButterKnife.bind(this);
        // initView must run before initData and initCrol. It installs the 100-character filter
        // before initData sets any text, and it computes toDayTime, which both pickers compare
        // against.
        initView();
        initData();
        initCrol();

    }

    private void initCrol() {

        tv_showDate.setOnClickListener(this);
        tv_jieshuData.setOnClickListener(this);

        // Keeps tv_experience_num at 100 minus the text length and trims input past 100
        // characters.
        et_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is 100 minus the length of temp, the sequence captured in
                // beforeTextChanged; for example, 37 characters shows 63.
                tv_experience_num.setText("" + (100 - temp.length()));
                editStart = et_content.getSelectionStart();
                editEnd = et_content.getSelectionEnd();
                // Beyond 100 characters, the character before the cursor is removed, the text is
                // set back and the cursor is restored; the toast fires only when the length is
                // exactly 101.
                if (temp.length() > 100) {
                    if (temp.length() == 101) {
                        //说明已经超过100个字
                        showToast("你输入的字数已经超过了限制！");
                    }
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_content.setText(s);
                    et_content.setSelection(tempSelection);
                }
            }
        });
    }

    private void initData() {
        //获取TeaChingExperience
        teachingExperience = (Undergo) getIntent().getSerializableExtra("TeachingExperience");
        //获取modify
        isModify = getIntent().getBooleanExtra("isModify", false);

        // Each field is copied only when it is non-empty, so empty values in the extra leave the
        // layout defaults in place.
        if (teachingExperience != null) {
            if (!TextUtil.isEmpty(teachingExperience.getStartTime())) {
                kaiShiShiJian = teachingExperience.getStartTime();
                tv_showDate.setText(kaiShiShiJian);
                // Only the start date has its stored value seeded here; stopTime stays empty until
                // the end picker is used.
                startTime = kaiShiShiJian;
            }
            if (!TextUtil.isEmpty(teachingExperience.getEndTime())) {
                jieZhiShiJian = teachingExperience.getEndTime();
                tv_jieshuData.setText(jieZhiShiJian);
            }
            if (!TextUtil.isEmpty(teachingExperience.getExperience())) {
                miaoShu = teachingExperience.getExperience();
                et_content.setText(miaoShu);
                et_content.setSelection(miaoShu.length());
            }

            if (!TextUtil.isEmpty(teachingExperience.getId())) {
                guoWangJingLiId = teachingExperience.getId();
            }

        }

        // The title changes only when editing; adding keeps the title from getTitleText.
        if (isModify) {
            setTitleText("编辑经历");
        }
        // The sample texts are hidden only when editing an entry that already has a description;
        // the counter then starts at 100 minus its length, so 30 characters shows 70.
        if (isModify && !TextUtil.isEmpty(miaoShu)) {
            //不显示参考例句
            tv_reference_sample.setVisibility(View.GONE);
            tv_sample.setVisibility(View.GONE);
            tv_experience_num.setText("" + (100 - miaoShu.length()));
        } else {
            //默认描述为空，需要显示参考例句
            tv_reference_sample.setVisibility(View.VISIBLE);
            tv_sample.setVisibility(View.VISIBLE);
            tv_experience_num.setText("100");
        }
    }

    private void initView() {
        //输入全部内容，不能含有表情
        et_content.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(100)});

        calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1; day and month are not zero-padded here, unlike
        // the picker strings.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        toDayTime = year + "-" + month + "-" + day;
    }

    @Override
    protected int getTitleText() {
        return R.string.add_experience;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return R.string.save;
    }

    /**
     * The toolbar's right text (the save string) triggers validation and the upload.
     */
    @Override
    protected void onRightButtonTextClick(View v) {
        startAddUndergo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_showDate:
                //开始日期
                dialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    // Day and month are zero-padded to two digits: day 5 becomes "05", month index
                    // 8 becomes "09", and month index 9 becomes "10".
                    String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                    String month = "";
                    if (monthOfYear < 9) {
                        month = "0" + (monthOfYear + 1);
                    } else {
                        month = "" + (monthOfYear + 1);
                    }
                    String SelectDate = year + "-" + month + "-" + day;
                    // Only the year and month are shown, as year, 年, MM, 月; the full date is kept
                    // only in startTime.
                    String showDate = year + "年" + month + "月";

                    // The start date is accepted only if date1BeforeDate2 reports it before
                    // toDayTime; otherwise both the field and startTime keep their old values.
                    boolean dateYear = DateTimeFormatUtil.date1BeforeDate2(SelectDate, toDayTime);
                    if (dateYear) {
                        startTime = SelectDate;
                        tv_showDate.setText(showDate);
                    } else {
                        showToast("开始时间必须在今天之前");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;

            case R.id.tv_jieshuData:
                // The end picker opens only after a start date is chosen, judged by the start
                // field no longer showing the literal 开始时间.
                if (tv_showDate.getText().toString().trim().equals("开始时间")) {
                    showToast("请先选择开始时间");
                } else {
                    dialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                        String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                        String month = "";
                        if (monthOfYear < 9) {
                            month = "0" + (monthOfYear + 1);
                        } else {
                            month = "" + (monthOfYear + 1);
                        }
                        //定义一个能够解析的时间去比较
                        String SelectDate = year + "-" + month + "-" + day;
                        //显示用户看的
                        String showDate = year + "年" + month + "月";

                        // An end date after today is rejected first, then startTime must be before
                        // the end date; only then are stopTime and the end field updated.
                        boolean dateYear = DateTimeFormatUtil.date1BeforeDate2(toDayTime, SelectDate);
                        if (dateYear) {
                            showToast("结束时间不能大于今天");
                        } else {
                            //选择的开始时间小于结束时间
                            boolean dateYearEnd = DateTimeFormatUtil.date1BeforeDate2(startTime, SelectDate);
                            if (dateYearEnd) {
                                stopTime = SelectDate;
                                tv_jieshuData.setText(showDate);
                            } else {
                                showToast("结束时间应该在开始时间之后");
                            }
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                    dialog.show();
                }
                break;
        }
    }

    //添加或修改
    private void startAddUndergo() {
        if (et_content != null) {
            KeyBoardUtils.closeKeybord(et_content, this);
        }

        // Each date field is checked against its literal placeholder text, and an unchanged field
        // stops the save with a toast.
        if (tv_showDate.getText().toString().trim().equals("开始时间")) {
            showToast("请选择开始时间");
            return;
        }
        String startTim = tv_showDate.getText().toString().trim();
        if (!TextUtil.isEmpty(startTim)) {
            // The displayed text is reshaped and replaces startTime: 年 becomes a comma and 月 is
            // dropped, so year, 年, 05, 月 turns into year,05. Text loaded from the Undergo extra
            // contains neither character and passes through unchanged.
            startTim = startTim.replace("年", ",");
            startTim = startTim.replace("月", "");
            startTime = startTim;
        }
        if (tv_jieshuData.getText().toString().trim().equals("结束时间")) {
            showToast("请选择结束时间");
            return;
        }
        String StopTime = tv_jieshuData.getText().toString().trim();
        if (!TextUtil.isEmpty(StopTime)) {
            // The end date gets the same reshaping, which overwrites the picker's value in
            // stopTime.
            StopTime = StopTime.replace("年", ",");
            StopTime = StopTime.replace("月", "");
            stopTime = StopTime;
        }

        // This check uses the untrimmed text, so whitespace-only input passes here and is then
        // trimmed to an empty description.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            showToast("请输入内容");
            return;
        }

        //真实描述
        String ContentString = et_content.getText().toString().trim();

        // The teacher id is read from the default MMKV store under "talretix_teacher_id".
        String Teacher_id = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        PostTeacherExperience mPostTeacherExperience = new PostTeacherExperience();
        mPostTeacherExperience.setTeacherId(Teacher_id);
        if (isModify) {
            // The id is set only when editing, so a new entry goes out without one; when editing
            // with an extra that had no id, guoWangJingLiId is still null.
            mPostTeacherExperience.setId(guoWangJingLiId);
        }
        mPostTeacherExperience.setStartTime(startTime);
        mPostTeacherExperience.setEndTime(stopTime);
        mPostTeacherExperience.setExperience(ContentString);

        // The request runs with the schedulers from RxUtil; success closes the screen, while
        // failure shows the message and keeps the form open.
        RetrofitManager.talretixService().addTeacherExperience(mPostTeacherExperience).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel baseModel) {
                finish();
            }

            @Override
            public void onFail(String msg) {
                showToast(msg);
            }
        });
    }
}
