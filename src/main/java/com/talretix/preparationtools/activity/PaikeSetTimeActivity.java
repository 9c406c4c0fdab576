/*
 * Lets the user set a course's date range and, for weekday rows one to seven, a start time, a
 * lesson count and a rest in minutes, and derives each row's end time from them. Date, time, count
 * and rest pickers write into the row labels, and those labels are the state that setEndTime,
 * getKeshiCount and pinPeiSelectTimeWeek read back. The first time pick, the first count pick and
 * the first pick of the newly built rest picker apply to all seven rows; later picks change only
 * the row tapped. The toolbar's right button matches the checked rows against every date in the
 * range and sends the per-date entries, the sorted weekday list and a per-weekday map to
 * PaiKeInfoActivity, with the extras this screen received. The "kechengTime" extra, the minutes
 * per lesson, feeds every end time and lesson limit.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.picker.TimePicker;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.CommitPaiKeTimeBean;
import com.talretix.preparationtools.entity.ScheduleVoBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PaikeSetTimeActivity extends BaseToolBarActivity {


    /**
     * Rows one to seven each bind the same set of views: an expand arrow and the layout it shows,
     * a check image, start, rest, count and end labels, and a click area for each. The label texts
     * double as the row's stored values, so anything that rewrites a label also changes what later
     * calculations and the submitted entries read.
     */
    @BindView(R.id.rl_start_time_click)
    RelativeLayout rlStartTimeClick;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_end_time_click)
    RelativeLayout llEndTimeClick;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_three_click)
    ImageView ivThreeClick;
    @BindView(R.id.ll_select_three_layout)
    LinearLayout llSelectThreeLayout;
    @BindView(R.id.tv_three_check)
    ImageView tvThreeCheck;
    @BindView(R.id.tv_start_three_time)
    TextView tvStartThreeTime;
    @BindView(R.id.tv_start_three_xiuxi)
    TextView tvStartThreeXiuxi;
    @BindView(R.id.rl_three_select_time_click)
    RelativeLayout rlThreeSelectTimeClick;
    @BindView(R.id.tv_keshi_three)
    TextView tvKeshiThree;
    @BindView(R.id.rl_three_select_keshi_click)
    RelativeLayout rlThreeSelectKeshiClick;
    @BindView(R.id.tv_end_three_time)
    TextView tvEndThreeTime;
    @BindView(R.id.rl_three_select_end_click)
    RelativeLayout rlThreeSelectEndClick;
    @BindView(R.id.rl_three_select_xiuxi_click)
    RelativeLayout rlThreeSelectXiuxiClick;
    @BindView(R.id.rl_three_iv_click)
    RelativeLayout rlThreeIvClick;
    @BindView(R.id.iv_one_click)
    ImageView ivOneClick;
    @BindView(R.id.ll_select_one_layout)
    LinearLayout llSelectOneLayout;
    @BindView(R.id.iv_one_check)
    ImageView ivOneCheck;
    @BindView(R.id.tv_start_one_time)
    TextView tvStartOneTime;
    @BindView(R.id.tv_start_one_xiuxi)
    TextView tvStartOneXiuxi;
    @BindView(R.id.rl_one_select_time_click)
    RelativeLayout rlOneSelectTimeClick;
    @BindView(R.id.tv_keshi_one)
    TextView tvKeshiOne;
    @BindView(R.id.rl_one_select_keshi_click)
    RelativeLayout rlOneSelectKeshiClick;
    @BindView(R.id.tv_end_one_time)
    TextView tvEndOneTime;
    @BindView(R.id.rl_one_select_end_click)
    RelativeLayout rlOneSelectEndClick;
    @BindView(R.id.rl_one_select_xiuxi_click)
    RelativeLayout rlOneSelectXiuxiClick;
    @BindView(R.id.rl_one_iv_click)
    RelativeLayout rlOneIvClick;
    @BindView(R.id.iv_two_click)
    ImageView ivTwoClick;
    @BindView(R.id.ll_select_two_layout)
    LinearLayout llSelectTwoLayout;
    @BindView(R.id.iv_two_check)
    ImageView ivTwoCheck;
    @BindView(R.id.tv_start_two_time)
    TextView tvStartTwoTime;
    @BindView(R.id.tv_start_two_xiuxi)
    TextView tvStartTwoXiuxi;
    @BindView(R.id.rl_two_select_time_click)
    RelativeLayout rlTwoSelectTimeClick;
    @BindView(R.id.tv_keshi_two)
    TextView tvKeshiTwo;
    @BindView(R.id.rl_two_select_keshi_click)
    RelativeLayout rlTwoSelectKeshiClick;
    @BindView(R.id.tv_end_two_time)
    TextView tvEndTwoTime;
    @BindView(R.id.rl_two_select_end_click)
    RelativeLayout rlTwoSelectEndClick;
    @BindView(R.id.rl_two_select_xiuxi_click)
    RelativeLayout rlTwoSelectXiuxiClick;
    @BindView(R.id.rl_two_iv_click)
    RelativeLayout rlTwoIvClick;
    @BindView(R.id.iv_four_click)
    ImageView ivFourClick;
    @BindView(R.id.ll_select_four_layout)
    LinearLayout llSelectFourLayout;
    @BindView(R.id.iv_four_check)
    ImageView ivFourCheck;
    @BindView(R.id.tv_start_four_time)
    TextView tvStartFourTime;
    @BindView(R.id.tv_start_four_xiuxi)
    TextView tvStartFourXiuxi;
    @BindView(R.id.rl_four_select_time_click)
    RelativeLayout rlFourSelectTimeClick;
    @BindView(R.id.tv_keshi_four)
    TextView tvKeshiFour;
    @BindView(R.id.rl_four_select_keshi_click)
    RelativeLayout rlFourSelectKeshiClick;
    @BindView(R.id.tv_end_four_time)
    TextView tvEndFourTime;
    @BindView(R.id.rl_four_select_end_click)
    RelativeLayout rlFourSelectEndClick;
    @BindView(R.id.rl_four_select_xiuxi_click)
    RelativeLayout rlFourSelectXiuxiClick;
    @BindView(R.id.rl_four_iv_click)
    RelativeLayout rlFourIvClick;
    @BindView(R.id.iv_five_click)
    ImageView ivFiveClick;
    @BindView(R.id.ll_select_five_layout)
    LinearLayout llSelectFiveLayout;
    @BindView(R.id.iv_five_check)
    ImageView ivFiveCheck;
    @BindView(R.id.tv_start_five_time)
    TextView tvStartFiveTime;
    @BindView(R.id.tv_start_five_xiuxi)
    TextView tvStartFiveXiuxi;
    @BindView(R.id.rl_five_select_time_click)
    RelativeLayout rlFiveSelectTimeClick;
    @BindView(R.id.tv_keshi_five)
    TextView tvKeshiFive;
    @BindView(R.id.rl_five_select_keshi_click)
    RelativeLayout rlFiveSelectKeshiClick;
    @BindView(R.id.tv_end_five_time)
    TextView tvEndFiveTime;
    @BindView(R.id.rl_five_select_end_click)
    RelativeLayout rlFiveSelectEndClick;
    @BindView(R.id.rl_five_select_xiuxi_click)
    RelativeLayout rlFiveSelectXiuxiClick;
    @BindView(R.id.rl_five_iv_click)
    RelativeLayout rlFiveIvClick;
    @BindView(R.id.iv_six_click)
    ImageView ivSixClick;
    @BindView(R.id.ll_select_six_layout)
    LinearLayout llSelectSixLayout;
    @BindView(R.id.iv_six_check)
    ImageView ivSixCheck;
    @BindView(R.id.tv_start_six_time)
    TextView tvStartSixTime;
    @BindView(R.id.tv_start_six_xiuxi)
    TextView tvStartSixXiuxi;
    @BindView(R.id.rl_six_select_time_click)
    RelativeLayout rlSixSelectTimeClick;
    @BindView(R.id.tv_keshi_six)
    TextView tvKeshiSix;
    @BindView(R.id.rl_six_select_keshi_click)
    RelativeLayout rlSixSelectKeshiClick;
    @BindView(R.id.tv_end_six_time)
    TextView tvEndSixTime;
    @BindView(R.id.rl_six_select_end_click)
    RelativeLayout rlSixSelectEndClick;
    @BindView(R.id.rl_six_select_xiuxi_click)
    RelativeLayout rlSixSelectXiuxiClick;
    @BindView(R.id.rl_six_iv_click)
    RelativeLayout rlSixIvClick;
    @BindView(R.id.iv_seven_click)
    ImageView ivSevenClick;
    @BindView(R.id.ll_select_seven_layout)
    LinearLayout llSelectSevenLayout;
    @BindView(R.id.iv_seven_check)
    ImageView ivSevenCheck;
    @BindView(R.id.tv_start_seven_time)
    TextView tvStartSevenTime;
    @BindView(R.id.tv_start_seven_xiuxi)
    TextView tvStartSevenXiuxi;
    @BindView(R.id.rl_seven_select_time_click)
    RelativeLayout rlSevenSelectTimeClick;
    @BindView(R.id.tv_keshi_seven)
    TextView tvKeshiSeven;
    @BindView(R.id.rl_seven_select_keshi_click)
    RelativeLayout rlSevenSelectKeshiClick;
    @BindView(R.id.tv_end_seven_time)
    TextView tvEndSevenTime;
    @BindView(R.id.rl_seven_select_end_click)
    RelativeLayout rlSevenSelectEndClick;
    @BindView(R.id.rl_seven_select_xiuxi_click)
    RelativeLayout rlSevenSelectXiuxiClick;
    @BindView(R.id.rl_seven_iv_click)
    RelativeLayout rlSevenIvClick;
    /**
     * Row that opens PaikeSetPinLvActivity; tvChongfuPinlv shows the repeat choice that comes back
     * through onActivityResult.
     */
    @BindView(R.id.ll_chongfu_pinlv)
    RelativeLayout llChongfuPinlv;
    @BindView(R.id.tv_chongfu_pinlv)
    TextView tvChongfuPinlv;

    /**
     * Check images show whether a weekday row is included in the schedule; arrow images show
     * whether its detail layout is expanded or collapsed.
     */
    private static final int CHECK_IMAGE = R.drawable.icon_checked_multiselect;
    private static final int UNCHECK_IMAGE = R.drawable.icon_unchecked_multiselect;
    private static final int UP_IMAGE = R.drawable.icon_up_arrow_answer;
    private static final int DOWN_IMAGE = R.drawable.icon_lower_arrow_answer;
    //    时间选择
    private TimePicker timepicker;
    //    单个选择器
    private SinglePicker<String> singlePicker;
    /**
     * Rest-minute picker, built once in initTimeSinglePacker with the items "0" to "30". The time
     * picker above is also built once, while singlePicker is rebuilt on every count pick.
     */
    private SinglePicker<String> timeSingLepicker;

    /**
     * The start-date picker is built once and reselected on each show; dateEndPicker is replaced
     * by a new instance every time the end picker opens.
     */
    private DatePicker datePicker;
    private DatePicker dateEndPicker;

    /**
     * Last picked start date as year, month and day with leading zeros stripped, so a month "03"
     * is held as "3". They preselect the start picker, and SelectNian is the first year the end
     * picker offers.
     */
    public String SelectNian;
    private String SelectYue;
    private String SelectRi;

    /**
     * Current hour and minute with leading zeros removed; they serve only as the time picker's
     * selection when it is first built.
     */
    private String initOrtStartTime;
    private String initOrEndTime;
    /**
     * Result of the last getKeshiCount call, copied into one or all of the per-row limits below.
     */
    private int keshiCount;

    /**
     * False until the first time pick, which fills all seven rows; after it, each time pick
     * changes only the row that opened the picker.
     */
    private boolean isFistTime;
    /**
     * Last picked start time as "hour:minute", overwritten on every time pick whichever row it was
     * for.
     */
    private String selectTime;


    private String seectKeShi;


    //    课程时间
    private int kechengTIme;
    //    一天的总分钟
    private int ONEDAYTIME = 1440;

    /**
     * Today's date parts; startNian sets the start picker's range from this year to ten years
     * later.
     */
    private String startNian;
    private String startYue;
    private String startRi;

    /**
     * Parts of the end date that DateTimeFormatUtil.getDateTimeOo derives from the start date,
     * without leading zeros. The end picker opens on them until an end date is accepted, and again
     * after each new start pick.
     */
    private String startNianEnd;
    private String startYueEnd;
    private String startriEnd;
    /**
     * startFomatTime1 and endFomatTime hold the range as "year-month-day" strings; they feed
     * getListDay and leave this screen as courseTimeStart and courseTimeEnd.
     */
    private String startFomatTime1;
    private String endFomatTime;

    //是否显示第一个布局
    private boolean isOnLaunch = true;
    //是否显示第二个
    private boolean isTwoLaunch;
    //是否显示第3个
    private boolean isThreeLaunch;
    //是否显示第四个
    private boolean isFourLaunch;
    //是否显示第五个
    private boolean isFiveLaunch;
    //是否显示第六个
    private boolean isSixLaunch;
    //是否显示第7个
    private boolean isSevenLaunch;


    /**
     * Per-date entries built by pinPeiSelectTimeWeek; cleared and refilled on every tap of the
     * toolbar's right button.
     */
    private List<CommitPaiKeTimeBean> commitTimeList = new ArrayList<>();

    //    同时设置七天
    private static final int SELECT_END_TIME_ALL = 1;
    //    初次选择结束时间
    boolean isFistTimeend = false;
    /**
     * Row selectors for rows one to seven. SELECT_END_TIME_ALL, passed to setEndTime and
     * getKeshiCount for all rows, must stay distinct from 80..86.
     */
    private static final int SELECT_ONE_START_TIME = 80;
    private static final int SELECT_TWO_START_TIME = 81;
    private static final int SELECT_THREE_START_TIME = 82;
    private static final int SELECT_FOUR_START_TIME = 83;
    private static final int SELECT_FIVE_START_TIME = 84;
    private static final int SELECT_SIX_START_TIME = 85;
    private static final int SELECT_SEVEN_START_TIME = 86;


    //    选所有课时
    ArrayList<String> list = new ArrayList<>();
    /**
     * True until the first lesson-count pick, which writes the picked count to all seven rows;
     * later picks change only the row tapped.
     */
    boolean isFistAllSelectKeshi = true;
    //    星期
    private String week = "";
    /**
     * Weekday numbers 1 to 7 that matched at least one date, each held at most once; they are
     * sorted and joined into week, for example "1,3,5".
     */
    List<Integer> mList = new ArrayList<>();
    /**
     * Per-weekday template keyed "1" to "7", holding the row's start, end, rest and count as
     * copied on the first matching date.
     */
    HashMap<String, ScheduleVoBean> map = new HashMap<>();
    /**
     * Set when the rest picker is built and cleared by its first pick, so only that pick spreads
     * to every row.
     */
    private boolean isFirstAllSelect;
    /**
     * Per-row upper bounds from getKeshiCount: the most whole lessons that fit between the row's
     * start and midnight. A value of 0 makes initSinglePicker show a toast instead of the wheel.
     */
    private int threeKeshiCount;
    private int twoKeshiCount;
    private int fiveKeshiCount;
    private int fourKeshiCount;
    private int sixKeshiCount;
    private int sevenKeshiCount;
    private int oneKeshiCount;


    /**
     * Views must be bound before init, which reads and writes the bound labels; the EventBus
     * registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paike_set_time_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();

    }

    /**
     * Seeds every row with the current time as its start, today as the start date and a derived
     * end date, then computes end times and lesson limits for all rows. initParam has to run
     * before setEndTime and getKeshiCount because both use kechengTIme, the minutes per lesson.
     */
    private void init() {
        //   当前时间
        String date = DateTimeFormatUtil.getCurrentTime3();
        // The current time string is split on its space and then on ":", so its second field must
        // begin "hour:minute"; for a time of 09:05, split1 holds "09" and "05".
        String te = DateTimeFormatUtil.getCurrentTime();
        String[] split = te.split(" ");
        String[] split1 = split[1].split(":");
        // Leading zeros are stripped for the time picker's first selection, so "09" becomes "9" and "00" "0".
        initOrtStartTime = String.valueOf(Integer.parseInt(split1[0]));
        initOrEndTime = String.valueOf(Integer.parseInt(split1[1]));
        // Start labels keep the zero-padded form, for example "09:05", which both setEndTime and
        // getKeshiCount accept.
        initWeekStartTime(split1[0] + ":" + split1[1]);
        // The current date is read by position: characters 0 to 3 are the year, 4 and 5 the month,
        // 6 and 7 the day, and the month and day lose their leading zeros.
        startNian = date.substring(0, 4);
        startYue = date.substring(4, 6).replaceFirst("^0*", "");
        startRi = date.substring(6, 8).replaceFirst("^0*", "");
        tvStartTime.setText(startNian + "年" + startYue + "月" + startRi + "日");

        // The start picker's first preselection is today.
        SelectNian = startNian;
        SelectYue = startYue;
        SelectRi = startRi;
//        结束时间
        startFomatTime1 = DateTimeFormatUtil.getDate();
        String s = DateTimeFormatUtil.getDateTimeOo(DateTimeFormatUtil.getDate());
        String[] split2 = s.split("-");
        startNianEnd = split2[0].replaceFirst("^0*", "");
        startYueEnd = split2[1].replaceFirst("^0*", "");
        startriEnd = split2[2].replaceFirst("^0*", "");
        tvEndTime.setText(startNianEnd + "年" + startYueEnd + "月" + startriEnd + "日");
        endFomatTime = s;
        initParam();
        // Row seven's values stand for all rows here because initWeekStartTime just gave every row
        // the same start. If the count or rest label is still empty, setEndTime returns and no end
        // label is written.
        setEndTime(tvStartSevenTime.getText().toString(), tvKeshiSeven.getText().toString(), tvStartSevenXiuxi.getText().toString(), SELECT_END_TIME_ALL);
        String sevenStartTime = tvStartSevenTime.getText().toString();
        String[] split3 = sevenStartTime.split(":");
        // Sets every row's lesson limit from the current time: at 09:05 with 45-minute lessons,
        // 1440 - 545 = 895 minutes remain, which fit 19 lessons.
        getKeshiCount(split3[0], split3[1], SELECT_END_TIME_ALL);
        initPopView();
    }

    /**
     * Writes one "HH:mm" start to all seven rows so they begin identical.
     */
    private void initWeekStartTime(String split1) {
        tvStartOneTime.setText(split1);
        tvStartTwoTime.setText(split1);
        tvStartThreeTime.setText(split1);
        tvStartFourTime.setText(split1);
        tvStartFiveTime.setText(split1);
        tvStartSixTime.setText(split1);
        tvStartSevenTime.setText(split1);


    }

    private void initPopView() {
    }


    /**
     * Builds the start picker once, then preselects the stored start date on every show. A pick
     * replaces the range start, derives a new end date from it and clears isFistTimeend, so the
     * end picker next opens on that derived date instead of the last accepted end.
     */
    private void initDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePicker(this);
            datePicker.setCanLoop(true);//不禁止循环
            datePicker.setWheelModeEnable(true);
            datePicker.setTopPadding(15);
            // Selectable years run from the current year to ten years later, so a start can't fall
            // in an earlier year.
            datePicker.setRangeStart(Integer.parseInt(startNian), 1, 1);//年-月-日
            datePicker.setRangeEnd(Integer.parseInt(startNian) + 10, 12, 31);//年-月-日设置最大值的最大限制
            datePicker.setWeightEnable(true);
            datePicker.setTopLineColor(Color.parseColor("#39C66E"));
            datePicker.setLineColor(Color.parseColor("#39C66E"));
            datePicker.setSelectedTextColor(Color.parseColor("#39c66e"));
            datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The picker's strings are stored unchanged, so startFomatTime1 may keep a
                    // zero-padded month and day while the label and the Select fields strip them.
                    startFomatTime1 = year + "-" + month + "-" + day;
                    tvStartTime.setText(year + "年" + month.replaceFirst("^0*", "") + "月" + day.replaceFirst("^0*", "")
                            + "日");
                    SelectNian = year.replaceFirst("^0*", "");
                    SelectYue = month.replaceFirst("^0*", "");
                    SelectRi = day.replaceFirst("^0*", "");
//                    一周结束时间
                    String s = DateTimeFormatUtil.getDateTimeOo(startFomatTime1);
                    String[] split = s.split("-");
                    startNianEnd = split[0].replaceFirst("^0*", "");
                    startYueEnd = split[1].replaceFirst("^0*", "");
                    startriEnd = split[2].replaceFirst("^0*", "");

                    endFomatTime = s;
                    tvEndTime.setText(startNianEnd + "年" + startYueEnd + "月" + startriEnd + "日");
                    endNian = startNianEnd;
                    endYue = startYueEnd;
                    endYue = startriEnd;
                    isFistTimeend = false;
                }
            });
        }
        // parseInt needs the Select fields to hold numbers; init fills them before any click can
        // reach this picker.
        datePicker.setSelectedItem(Integer.parseInt(SelectNian), Integer.parseInt(SelectYue), Integer.parseInt(SelectRi));
        datePicker.show();
    }


    private String endNian;
    private String endYue;
    private String endRi;

    /**
     * Builds a new end-date picker on each open, bounded from the start year to ten years past the
     * derived end year. A picked end earlier than the start brings a toast and leaves the end
     * label and endNian, endYue and endRi as they were; an end equal to the start is accepted.
     */
    public void initEndDatePacker() {
        if (TextUtil.isEmpty(SelectNian)) {
            showToast("请先选择开始时间");
            return;
        }
        dateEndPicker = new DatePicker(this);
        dateEndPicker.setCanLoop(true);//不禁止循环
        dateEndPicker.setWheelModeEnable(true);
        dateEndPicker.setTopPadding(15);
        dateEndPicker.setWeightEnable(true);
        dateEndPicker.setTopLineColor(Color.parseColor("#39C66E"));
        dateEndPicker.setLineColor(Color.parseColor("#39C66E"));
        dateEndPicker.setSelectedTextColor(Color.parseColor("#39c66e"));
        dateEndPicker.setRangeStart(Integer.parseInt(SelectNian), 1, 1);//年-月-日
        dateEndPicker.setRangeEnd(Integer.parseInt(startNianEnd) + 10, 12, 31);//年-月-日设置最大值的最大限制
        // After the first accepted end pick the picker reopens on that date; before it, or after a
        // new start pick, it opens on the derived end date.
        if (isFistTimeend) {
            dateEndPicker.setSelectedItem(Integer.parseInt(endNian), Integer.parseInt(endYue), Integer.parseInt(endRi));
        } else {
            dateEndPicker.setSelectedItem(Integer.parseInt(startNianEnd), Integer.parseInt(startYueEnd), Integer.parseInt(startriEnd));
        }

        dateEndPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                endFomatTime = year + "-" + month + "-" + day;
//                        比较时间大小；结束大于开始
                Long endMillis = DateTimeFormatUtil.convertTimeToLong(endFomatTime);
                Long startMillis = DateTimeFormatUtil.convertTimeToLong(startFomatTime1);
                if (endMillis < startMillis) {
                    showToast("结束时间不能小于开始时间");
                    return;
                }
                // The year is kept as the picker gave it; month and day lose leading zeros, the
                // form in which they preselect the picker next time.
                endNian = year;
                endYue = month.replaceFirst("^0*", "");
                endRi = day.replaceFirst("^0*", "");

                tvEndTime.setText(year + "年" + month.replaceFirst("^0*", "") + "月" + day.replaceFirst("^0*", "")
                        + "日");
                if (!isFistTimeend) {
                    isFistTimeend = true;
                }

            }
        });
        dateEndPicker.show();
    }


    /**
     * Minutes per lesson come from the "kechengTime" extra, defaulting to 0; every end time and
     * lesson limit is derived from this value.
     */
    private void initParam() {
        kechengTIme = getIntent().getIntExtra("kechengTime", 0);

    }

//    EventBUs

    public void onEvent(EventBusBean eventBean) {
        // Only event codes 85 and 86 close this screen; other codes are ignored. This EventBus
        // version finds the handler by its onEvent name.
        if (eventBean.getEventCode() == 85 || eventBean.getEventCode() == 86) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    //赋值结束时间

    private void setEndTime(String startTime, String selectTime, String selectRestTIme, int select) {

        // Writes the derived end time to one row (80..86), or for SELECT_END_TIME_ALL to all seven
        // rows from the single start, count and rest given. It returns without touching any label
        // when any of the three strings is empty. A non-numeric count or rest throws
        // NumberFormatException.
        if (TextUtil.isEmpty(selectTime)) {
            return;
        }
        if (TextUtil.isEmpty(startTime)) {
            return;
        }
        if (TextUtil.isEmpty(selectRestTIme)) {
            return;
        }
        //    加法方式
        int parse = Integer.parseInt(selectTime);//课时个数
        // Minutes to add are lessons times lesson length plus one rest: start "08:30", count "2",
        // 45-minute lessons and rest "10" give 2 * 45 + 10 = 100 minutes.
        int parseTime = Integer.parseInt(selectRestTIme);
//        总分钟数
        int DAYTIMe = parse * kechengTIme + parseTime;
//                始求开始时间多少小时 多少分钟
        String[] split = startTime.split(":");
        //        起始时间+DAYTIME得分钟;算法是先把小时和分钟分开一个一个加
        Calendar calendar = Calendar.getInstance();
        // The hour is parsed after its leading zeros are stripped, so "08" becomes 8; "00" needs
        // its own case because stripping it leaves an empty string that parseInt rejects. The
        // minute below gets the same treatment and stays 0 for "00".
        String hourText = split[0];
        int hour = 0;
        if (hourText.equals("00")) {
            hour = 0;
        } else {
            hour = Integer.parseInt(hourText.replaceFirst("^0*", ""));
        }
//                获取开始时间：小时：分钟
        int minute = 0;
        String minuteText = split[1];
        if (!minuteText.equals("00")) {
            minute = Integer.parseInt(minuteText.replaceFirst("^0*", ""));
        }
        // Only hour and minute are set, on a calendar that still holds the current date, so the
        // date part is ignored when the result is read back.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // The 100 minutes split into 1 hour and 40 minutes, so 08:30 becomes 10:10. A sum past
        // midnight rolls into the next day and only the clock time is kept: 23:00 plus 100 minutes
        // gives 0:40.
        int keyu = DAYTIMe % 60;//分钟
        int shang = DAYTIMe / 60;//小时
        calendar.add(Calendar.HOUR_OF_DAY, shang);
        calendar.add(Calendar.MINUTE, keyu);
        int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
        int minute1 = calendar.get(Calendar.MINUTE);
//        转换String类型
        String hourStr = String.valueOf(hour1);
        String minuteStr = String.valueOf(minute1);
        if (minuteStr.length() == 1) {   //判断分钟为一位的，则再开头补0
            minuteStr = "0" + minuteStr;
        }
        // A select other than 80 to 86 or SELECT_END_TIME_ALL matches no case and writes nothing.
        switch (select) {

            case SELECT_ONE_START_TIME:
                tvEndOneTime.setText(hourStr + ":" + minuteStr);
                break;
            case SELECT_TWO_START_TIME:
                tvEndTwoTime.setText(hourStr + ":" + minuteStr);
                break;
            case SELECT_THREE_START_TIME:
                tvEndThreeTime.setText(hourStr + ":" + minuteStr);
                break;
            case SELECT_FOUR_START_TIME:
                tvEndFourTime.setText(hourStr + ":" + minuteStr);
                break;
            case SELECT_FIVE_START_TIME:
                tvEndFiveTime.setText(hourStr + ":" + minuteStr);
                break;
            case SELECT_SIX_START_TIME:
                tvEndSixTime.setText(hourStr + ":" + minuteStr);
                break;
            case SELECT_SEVEN_START_TIME:
                tvEndSevenTime.setText(hourStr + ":" + minuteStr);
                break;
            // All seven rows receive the one computed time, so callers pass a single row's start,
            // count and rest as representative of every row.
            case SELECT_END_TIME_ALL:
                tvEndOneTime.setText(hourStr + ":" + minuteStr);
                tvEndTwoTime.setText(hourStr + ":" + minuteStr);
                tvEndThreeTime.setText(hourStr + ":" + minuteStr);
                tvEndFourTime.setText(hourStr + ":" + minuteStr);
                tvEndFiveTime.setText(hourStr + ":" + minuteStr);
                tvEndSixTime.setText(hourStr + ":" + minuteStr);
                tvEndSevenTime.setText(hourStr + ":" + minuteStr);
                break;
        }


    }

    /*    选择课时休息时间
    * */


    private void initTimeSinglePacker(int select) {
        // The rest picker is built only once, offering "0" to "30" minutes; building it sets
        // isFirstAllSelect, so only the very first pick after creation fills every row.
        if (timeSingLepicker == null) {
            ArrayList<String> data = new ArrayList<>();
            for (int i = 0; i <= 30; i++) {
                data.add("" + i);
            }
            isFirstAllSelect = true;
            timeSingLepicker = new SinglePicker<>(this, data);
            timeSingLepicker.setCanLoop(false);
            timeSingLepicker.setLineVisible(true);
            timeSingLepicker.setTextSize(18);
            // Index 8 is the item "8", since the items start at "0".
            timeSingLepicker.setSelectedIndex(8);
            timeSingLepicker.setWheelModeEnable(false);
            timeSingLepicker.setLabel("分钟");
            timeSingLepicker.setWeightEnable(true);
            timeSingLepicker.setWeightWidth(1);
            timeSingLepicker.setSelectedTextColor(Color.parseColor("#39c66e"));
            timeSingLepicker.setOnSingleWheelListener(new OnSingleWheelListener() {
                @Override
                public void onWheeled(int index, String item) {
                }
            });
        }

        // The pick listener is replaced on every open so that it uses this call's select rather
        // than the one from an earlier open.
        timeSingLepicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // First pick: all seven rest labels take the value, end times for every row are
                // recomputed from row seven's start and count, and the row switch below is
                // skipped.
                if (isFirstAllSelect) {
                    isFirstAllSelect = false;
                    tvStartOneXiuxi.setText(item);
                    tvStartTwoXiuxi.setText(item);
                    tvStartThreeXiuxi.setText(item);
                    tvStartFourXiuxi.setText(item);
                    tvStartSixXiuxi.setText(item);
                    tvStartFiveXiuxi.setText(item);
                    tvStartSevenXiuxi.setText(item);
//                    赋值
                    setEndTime(tvStartSevenTime.getText().toString(), tvKeshiSeven.getText().toString(), tvStartSevenXiuxi.getText().toString(), SELECT_END_TIME_ALL);
                    return;
                }
                // Later picks update only the chosen row's rest and recompute that row's end time
                // from its own start and count.
                switch (select) {
                    case SELECT_ONE_START_TIME:
                        tvStartOneXiuxi.setText(item);
                        setEndTime(tvStartOneTime.getText().toString(), tvKeshiOne.getText().toString(), tvStartOneXiuxi.getText().toString(), SELECT_ONE_START_TIME);
                        break;
                    case SELECT_TWO_START_TIME:
                        tvStartTwoXiuxi.setText(item);
                        setEndTime(tvStartTwoTime.getText().toString(), tvKeshiTwo.getText().toString(), tvStartTwoXiuxi.getText().toString(), SELECT_TWO_START_TIME);
                        break;
                    case SELECT_THREE_START_TIME:
                        tvStartThreeXiuxi.setText(item);
                        setEndTime(tvStartThreeTime.getText().toString(), tvKeshiThree.getText().toString(), tvStartThreeXiuxi.getText().toString(), SELECT_THREE_START_TIME);
                        break;
                    case SELECT_FOUR_START_TIME:
                        tvStartFourXiuxi.setText(item);
                        setEndTime(tvStartFourTime.getText().toString(), tvKeshiFour.getText().toString(), tvStartFourXiuxi.getText().toString(), SELECT_FOUR_START_TIME);
                        break;
                    case SELECT_FIVE_START_TIME:
                        tvStartFiveXiuxi.setText(item);
                        setEndTime(tvStartFiveTime.getText().toString(), tvKeshiFive.getText().toString(), tvStartFiveXiuxi.getText().toString(), SELECT_FIVE_START_TIME);
                        break;
                    case SELECT_SIX_START_TIME:
                        tvStartSixXiuxi.setText(item);
                        setEndTime(tvStartSixTime.getText().toString(), tvKeshiSix.getText().toString(), tvStartSixXiuxi.getText().toString(), SELECT_SIX_START_TIME);
                        break;
                    case SELECT_SEVEN_START_TIME:
                        tvStartSevenXiuxi.setText(item);
                        setEndTime(tvStartSevenTime.getText().toString(), tvKeshiSeven.getText().toString(), tvStartSevenXiuxi.getText().toString(), SELECT_SEVEN_START_TIME);
                        break;
                }
            }
        });
        timeSingLepicker.show();

    }


    //    时间选择器

    /**
     * @param type 每一条上面的时间选择
     */
    private void initTimePicker(int type) {
        // One time picker is shared by all rows; its range covers 00:00 to 23:59, and its
        // selection is set to the current time only here, when it is created.
        if (timepicker == null) {
            timepicker = new TimePicker(this, 3);
            timepicker.setRangeStart(0, 0);//00:00
            timepicker.setRangeEnd(23, 59);//23:59

            timepicker.setSelectedItem(Integer.parseInt(initOrtStartTime), Integer.parseInt(initOrEndTime));
            timepicker.setSelectedTextColor(Color.parseColor("#39c66e"));
            timepicker.setTopLineVisible(false);
            timepicker.setLineVisible(false);
            timepicker.setWheelModeEnable(false);
        }
        // The listener is cleared and replaced so the callback uses this call's type rather than
        // the one captured on an earlier open.
        timepicker.setOnTimePickListener(null);
        timepicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // After the first pick, only the chosen row changes: its start label, then its
                // lesson limit, then its end time. The label is written first because setEndTime
                // reads the start back from it.
                if (isFistTime) {
                    switch (type) {
                        case SELECT_ONE_START_TIME:
                            tvStartOneTime.setText(hour + ":" + minute);
                            getKeshiCount(hour, minute, SELECT_ONE_START_TIME);
//                            赋值
                            setEndTime(tvStartOneTime.getText().toString(), tvKeshiOne.getText().toString(), tvStartOneXiuxi.getText().toString(), SELECT_ONE_START_TIME);
                            break;
                        case SELECT_TWO_START_TIME:
                            tvStartTwoTime.setText(hour + ":" + minute);
                            getKeshiCount(hour, minute, SELECT_TWO_START_TIME);
                            setEndTime(tvStartTwoTime.getText().toString(), tvKeshiTwo.getText().toString(), tvStartTwoXiuxi.getText().toString(), SELECT_TWO_START_TIME);
                            break;
                        case SELECT_THREE_START_TIME:
                            tvStartThreeTime.setText(hour + ":" + minute);
                            getKeshiCount(hour, minute, SELECT_THREE_START_TIME);
                            setEndTime(tvStartThreeTime.getText().toString(), tvKeshiThree.getText().toString(), tvStartThreeXiuxi.getText().toString(), SELECT_THREE_START_TIME);
                            break;
                        case SELECT_FOUR_START_TIME:
                            tvStartFourTime.setText(hour + ":" + minute);
                            getKeshiCount(hour, minute, SELECT_FOUR_START_TIME);
                            setEndTime(tvStartFourTime.getText().toString(), tvKeshiFour.getText().toString(), tvStartFourXiuxi.getText().toString(), SELECT_FOUR_START_TIME);
                            break;
                        case SELECT_FIVE_START_TIME:
                            tvStartFiveTime.setText(hour + ":" + minute);
                            getKeshiCount(hour, minute, SELECT_FIVE_START_TIME);
                            setEndTime(tvStartFiveTime.getText().toString(), tvKeshiFive.getText().toString(), tvStartFiveXiuxi.getText().toString(), SELECT_FIVE_START_TIME);
                            break;
                        case SELECT_SIX_START_TIME:
                            tvStartSixTime.setText(hour + ":" + minute);
                            getKeshiCount(hour, minute, SELECT_SIX_START_TIME);
                            setEndTime(tvStartSixTime.getText().toString(), tvKeshiSix.getText().toString(), tvStartSixXiuxi.getText().toString(), SELECT_SIX_START_TIME);
                            break;
                        case SELECT_SEVEN_START_TIME:
                            tvStartSevenTime.setText(hour + ":" + minute);
                            getKeshiCount(hour, minute, SELECT_SEVEN_START_TIME);
                            setEndTime(tvStartSevenTime.getText().toString(), tvKeshiSeven.getText().toString(), tvStartSevenXiuxi.getText().toString(), SELECT_SEVEN_START_TIME);
                            break;
                    }
                } else {
//                    选中七天所有时间
                    getKeshiCount(hour, minute, SELECT_END_TIME_ALL);
                    isFistTime = true;
                    tvStartOneTime.setText(hour + ":" + minute);
                    tvStartTwoTime.setText(hour + ":" + minute);
                    tvStartThreeTime.setText(hour + ":" + minute);
                    tvStartFourTime.setText(hour + ":" + minute);
                    tvStartFiveTime.setText(hour + ":" + minute);
                    tvStartSixTime.setText(hour + ":" + minute);
                    tvStartSevenTime.setText(hour + ":" + minute);
                    setEndTime(tvStartSevenTime.getText().toString(), tvKeshiSeven.getText().toString(), tvStartSevenXiuxi.getText().toString(), SELECT_END_TIME_ALL);
                }
                selectTime = hour + ":" + minute;
            }
        });
        timepicker.show();

    }

    //    获得课时个数
    private void getKeshiCount(String hour, String minute, int type) {
        //    先将所给的时间转换成分钟
        int startHour = 0;
        // Same leading-zero handling as setEndTime: "00" maps straight to 0, other values are
        // stripped and then parsed.
        if (hour.equals("00")) {
            startHour = 0;
        } else {
            startHour = Integer.parseInt(hour.replaceFirst("^0*", ""));
        }
        int startMinute = 0;
        if (!minute.equals("00")) {
            startMinute = Integer.parseInt(minute.replaceFirst("^0*", ""));
        }
//        然后求差值
        int dushu = 0;
        // All four branches compute the minutes left until midnight, 1440 minus the start in
        // minutes: 08:30 gives 1440 - 510 = 930, and 00:00 gives the full 1440.
        if (startHour <= 0) {
            if (startMinute <= 0) {
                dushu = ONEDAYTIME;
            } else {
                dushu = ONEDAYTIME - startMinute;
            }
        } else {
            if (startMinute <= 0) {
                dushu = ONEDAYTIME - startHour * 60;
            } else {
                dushu = ONEDAYTIME - (startHour * 60 + startMinute);
            }
        }
        // A start of 24:00 or later leaves no minutes, and then every limit keeps its previous
        // value.
        if (dushu <= 0) return;
        // Integer division keeps only whole lessons: 930 minutes with 45-minute lessons gives 20,
        // and the last 30 minutes are dropped.
        keshiCount = dushu / kechengTIme;
        // SELECT_END_TIME_ALL refreshes the limit of every row; 80..86 refresh only that row.
        // These per-row values are the upper bounds initSinglePicker offers.
        switch (type) {
            case SELECT_END_TIME_ALL:
                threeKeshiCount = keshiCount;
                twoKeshiCount = keshiCount;
                oneKeshiCount = keshiCount;
                fiveKeshiCount = keshiCount;
                fourKeshiCount = keshiCount;
                sixKeshiCount = keshiCount;
                sevenKeshiCount = keshiCount;

                break;
            case SELECT_THREE_START_TIME:
                threeKeshiCount = keshiCount;
                break;
            case SELECT_TWO_START_TIME:
                twoKeshiCount = keshiCount;
                break;
            case SELECT_FIVE_START_TIME:
                fiveKeshiCount = keshiCount;

                break;
            case SELECT_FOUR_START_TIME:
                fourKeshiCount = keshiCount;

                break;
            case SELECT_SIX_START_TIME:
                sixKeshiCount = keshiCount;

                break;
            case SELECT_SEVEN_START_TIME:
                sevenKeshiCount = keshiCount;

                break;
            case SELECT_ONE_START_TIME:
                oneKeshiCount = keshiCount;

                break;
        }


    }

    //    选择课时个数
    private void initSinglePicker(int type) {
        // Rebuilds the count picker on each open with items "1" up to the tapped row's limit, so a
        // limit of 20 offers "1" to "20". The shared list field is cleared first so items from an
        // earlier open never carry over.
        list.clear();
        int integer = 0;
        if (type == SELECT_ONE_START_TIME) {
            integer = oneKeshiCount;
        } else if (type == SELECT_TWO_START_TIME) {
            integer = twoKeshiCount;
        } else if (type == SELECT_THREE_START_TIME) {
            integer = threeKeshiCount;
        } else if (type == SELECT_FOUR_START_TIME) {
            integer = fourKeshiCount;
        } else if (type == SELECT_FIVE_START_TIME) {
            integer = fiveKeshiCount;
        } else if (type == SELECT_SIX_START_TIME) {
            integer = sixKeshiCount;
        } else if (type == SELECT_SEVEN_START_TIME) {
            integer = sevenKeshiCount;
        } else {
            integer = oneKeshiCount;
        }
        for (int i = 1; i <= integer; i++) {
            list.add("" + i);
        }
        // A zero limit shows a toast and no picker. This happens when one lesson is longer than
        // the minutes left before midnight, such as a 45-minute lesson starting at 23:30, where 30
        // / 45 gives 0.
        if (integer <= 0) {
            showToast("请先选择开始时间");
            return;
        }
        // A fresh picker per open means the pick listener below always captures this call's type.
        singlePicker = new SinglePicker<>(this, list);
        singlePicker.setCanLoop(false);
        singlePicker.setLineVisible(true);
        singlePicker.setTextSize(18);
        singlePicker.setWheelModeEnable(false);
        if (type == SELECT_ONE_START_TIME) {
            // Preselects the row's current count through jiLuKeshiIndex. The count label must hold
            // a number or be empty.
            singlePicker.setSelectedIndex(jiLuKeshiIndex(tvKeshiOne.getText().toString().trim()));

        } else if (type == SELECT_TWO_START_TIME) {
            singlePicker.setSelectedIndex(jiLuKeshiIndex(tvKeshiTwo.getText().toString().trim()));

        } else if (type == SELECT_THREE_START_TIME) {
            singlePicker.setSelectedIndex(jiLuKeshiIndex(tvKeshiThree.getText().toString().trim()));

        } else if (type == SELECT_FOUR_START_TIME) {
            singlePicker.setSelectedIndex(jiLuKeshiIndex(tvKeshiFour.getText().toString().trim()));

        } else if (type == SELECT_FIVE_START_TIME) {
            singlePicker.setSelectedIndex(jiLuKeshiIndex(tvKeshiFive.getText().toString().trim()));

        } else if (type == SELECT_SIX_START_TIME) {
            singlePicker.setSelectedIndex(jiLuKeshiIndex(tvKeshiSix.getText().toString().trim()));

        } else if (type == SELECT_SEVEN_START_TIME) {
            singlePicker.setSelectedIndex(jiLuKeshiIndex(tvKeshiSeven.getText().toString().trim()));

        } else {
            singlePicker.setSelectedIndex(jiLuKeshiIndex(tvKeshiOne.getText().toString().trim()));

        }
        singlePicker.setLabel("个");
        singlePicker.setWeightEnable(true);
        singlePicker.setWeightWidth(1);
        singlePicker.setSelectedTextColor(Color.parseColor("#39c66e"));
        singlePicker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
            }
        });
        singlePicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Later picks set only the tapped row's count and recompute that row's end time
                // from its start and rest.
                if (!isFistAllSelectKeshi) {
                    switch (type) {
                        case SELECT_ONE_START_TIME:
                            tvKeshiOne.setText(item);
                            setEndTime(tvStartOneTime.getText().toString(), tvKeshiOne.getText().toString(), tvStartOneXiuxi.getText().toString(), SELECT_ONE_START_TIME);
                            break;
                        case SELECT_TWO_START_TIME:
                            tvKeshiTwo.setText(item);
                            setEndTime(tvStartTwoTime.getText().toString(), tvKeshiTwo.getText().toString(), tvStartTwoXiuxi.getText().toString(), SELECT_TWO_START_TIME);
                            break;
                        case SELECT_THREE_START_TIME:
                            tvKeshiThree.setText(item);
                            setEndTime(tvStartThreeTime.getText().toString(), tvKeshiThree.getText().toString(), tvStartThreeXiuxi.getText().toString(), SELECT_THREE_START_TIME);
                            break;
                        case SELECT_FOUR_START_TIME:
                            tvKeshiFour.setText(item);
                            setEndTime(tvStartFourTime.getText().toString(), tvKeshiFour.getText().toString(), tvStartFourXiuxi.getText().toString(), SELECT_FOUR_START_TIME);
                            break;
                        case SELECT_FIVE_START_TIME:
                            tvKeshiFive.setText(item);
                            setEndTime(tvStartFiveTime.getText().toString(), tvKeshiFive.getText().toString(), tvStartFiveXiuxi.getText().toString(), SELECT_FIVE_START_TIME);
                            break;
                        case SELECT_SIX_START_TIME:
                            tvKeshiSix.setText(item);
                            setEndTime(tvStartSixTime.getText().toString(), tvKeshiSix.getText().toString(), tvStartSixXiuxi.getText().toString(), SELECT_SIX_START_TIME);
                            break;
                        case SELECT_SEVEN_START_TIME:
                            tvKeshiSeven.setText(item);
                            setEndTime(tvStartSevenTime.getText().toString(), tvKeshiSeven.getText().toString(), tvStartSevenXiuxi.getText().toString(), SELECT_SEVEN_START_TIME);
                            break;
                    }
                } else {
                    // First pick: every row takes the count, and end times for all rows are
                    // computed from row one's start and rest, whichever row was tapped.
                    tvKeshiSeven.setText(item);
                    tvKeshiSix.setText(item);
                    tvKeshiFive.setText(item);
                    tvKeshiFour.setText(item);
                    tvKeshiThree.setText(item);
                    tvKeshiTwo.setText(item);
                    tvKeshiOne.setText(item);
                    isFistAllSelectKeshi = false;
//                    赋值结束时间
                    setEndTime(tvStartOneTime.getText().toString(), tvKeshiOne.getText().toString(), tvStartOneXiuxi.getText().toString(), SELECT_END_TIME_ALL);
                }
                seectKeShi = item;
            }
        });
        singlePicker.show();
    }

    /**
     * Turns a count label into a zero-based wheel index: "3" gives 2, and 0 or less gives 0. Empty
     * text gives 0; non-numeric text throws NumberFormatException.
     */
    private int jiLuKeshiIndex(String trim) {
        if (TextUtil.isEmpty(trim)) {
            return 0;
        }
        int i = Integer.parseInt(trim);
        if (i > 0) {
            return i - 1;
        }

        return 0;
    }


    /**
     * Closes the screen with finish instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Toolbar resources: a back icon on the left and a text resource on the right.
     */
    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return R.string.kebiao_right_tv;
    }

    @Override
    protected int getTitleText() {
        return R.string.kebiao_paike;
    }

    /**
     * Extra key for the repeat type, used both to send the current choice to PaikeSetPinLvActivity
     * and to read its result.
     */
    public static final String SELECT_PINLV = "select_pinlv";
    /**
     * Repeat type, 0 until a result arrives; forwarded to PaiKeInfoActivity as intPinLvType.
     */
    private int intPinLvType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening PaikeSetPinLvActivity, and data is read only
        // with RESULT_OK, so a cancelled pick changes nothing. Values 0, 1 and 2 show weekly,
        // odd-week and even-week; any other value is stored but leaves the label unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            intPinLvType = data.getIntExtra(SELECT_PINLV, 0);
            if (intPinLvType == 0) {
                tvChongfuPinlv.setText("每周");

            } else if (intPinLvType == 1) {
                tvChongfuPinlv.setText("每单周");

            } else if (intPinLvType == 2) {
                tvChongfuPinlv.setText("每双周");

            }
        }
    }

    //完成的时候调用
    @Override
    protected void onRightButtonTextClick(View v) {
        // Rebuilds all submission data on each tap; the clears and the reset of week keep a second
        // tap from doubling entries or weekdays. Both range ends must be non-empty,
        // pinPeiSelectTimeWeek then fills the lists, and the next screen opens only if at least
        // one date matched.
        super.onRightButtonTextClick(v);
        commitTimeList.clear();
        mList.clear();
        map.clear();
        week = "";
        //        判断你选的时间间隔，开始时间，与结束时间,每一个时间选择是否为空
        if (TextUtil.isEmpty(startFomatTime1)) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtil.isEmpty(endFomatTime)) {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
//        判断当天放不放哪行
        pinPeiSelectTimeWeek();

        // Sorts weekdays ascending so week lists them in order; mList never holds a weekday twice,
        // so the comparator never has to compare equal values.
        Collections.sort(mList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                if (o1 > o2) {
                    return 1;
                }
                return -1;
            }
        });
        // Joins with commas and no trailing comma: [1, 3, 5] becomes "1,3,5".
        for (int i = 0; i < mList.size(); i++) {
            if (i == mList.size() - 1) {
                week += String.valueOf(mList.get(i));
            } else {
                week += String.valueOf(mList.get(i)) + ",";
            }
        }
//        看看存了多少天，list
        if (commitTimeList.size() > 0) {
            // Extras received from the previous screen are passed through unchanged alongside this
            // screen's results; kechengTime goes back as the int read in initParam.
            String organizationId = getIntent().getStringExtra("organizationId");
            String companyIdWd = getIntent().getStringExtra("companyIdWd");
            String sectionIdErp = getIntent().getStringExtra("sectionIdErp");
            String subjectIdErp = getIntent().getStringExtra("subjectIdErp");
            String gradeIdErp = getIntent().getStringExtra("gradeIdErp");
            String roomIdWd = getIntent().getStringExtra("roomIdWd");
            String companyIdErp = getIntent().getStringExtra("companyIdErp");
            String courseIdWd = getIntent().getStringExtra("courseIdWd");
            String jiaoxuedianName = getIntent().getStringExtra("jiaoxuedianName");
            String xueduanName = getIntent().getStringExtra("xueduanName");
            String nianJiName = getIntent().getStringExtra("nianJiName");
            String xueKeName = getIntent().getStringExtra("xueKeName");
            String kechengName = getIntent().getStringExtra("kechengName");
            String className = getIntent().getStringExtra("className");
            String courseHour = getIntent().getStringExtra("courseHour");
            boolean isSetZeroKeCheng = getIntent().getBooleanExtra("isSetZeroKeCheng", false);
            boolean isSetLinshiJiaoShi = getIntent().getBooleanExtra("isSetLinshiJiaoShi", false);
            String banjiName = getIntent().getStringExtra("banjiName");
            int shoukeType = getIntent().getIntExtra("shoukeType", 0);
            String keciDanJia = getIntent().getStringExtra("keciDanJia");

            Intent intent = new Intent(PaikeSetTimeActivity.this, PaiKeInfoActivity.class);
            // The per-date list is sent as a Serializable ArrayList; cycle carries the weekday
            // string and classScheduleMap the per-weekday times keyed "1" to "7".
            intent.putExtra("paiKeTimeInfoList", ((Serializable) commitTimeList));
            intent.putExtra("jiaoxuedianName", jiaoxuedianName);
            intent.putExtra("xueduanName", xueduanName);
            intent.putExtra("nianJiName", nianJiName);
            intent.putExtra("xueKeName", xueKeName);
            intent.putExtra("kechengName", kechengName);
            intent.putExtra("shoukeType", shoukeType);
            intent.putExtra("className", className);
            intent.putExtra("courseIdWd", courseIdWd);
            intent.putExtra("organizationId", organizationId);
            intent.putExtra("companyIdWd", companyIdWd);
            intent.putExtra("sectionIdErp", sectionIdErp);
            intent.putExtra("subjectIdErp", subjectIdErp);
            intent.putExtra("gradeIdErp", gradeIdErp);
            intent.putExtra("roomIdWd", roomIdWd);
            intent.putExtra("companyIdErp", companyIdErp);
            intent.putExtra("cycle", week);
            intent.putExtra("courseTimeStart", startFomatTime1);
            intent.putExtra("courseTimeEnd", endFomatTime);
            intent.putExtra("classScheduleMap", map);
            intent.putExtra("intPinLvType", intPinLvType);
            intent.putExtra("isSetZeroKeCheng", isSetZeroKeCheng);
            intent.putExtra("isSetLinshiJiaoShi", isSetLinshiJiaoShi);
            intent.putExtra("kechengTime", kechengTIme);
            intent.putExtra("banjiName", banjiName);
            intent.putExtra("keciDanJia", keciDanJia);
            intent.putExtra("courseHour", courseHour);

            // No finish follows, so this screen stays under the next one until back is pressed or
            // onEvent receives code 85 or 86.
            startActivity(intent);
        } else {
            // Reached when no checked row matched any date in the range, or every matching row had
            // an empty end label.
            Toast.makeText(this, "请选择对应的星期", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * One handler for all of this screen's controls, dispatched by view id. Each row has two
     * expand controls, its arrow and a surrounding layout, that flip the same launch flag so they
     * stay in step; the check image flips the row's select flag, which decides whether
     * pinPeiSelectTimeWeek uses the row.
     */
    @OnClick({R.id.rl_start_time_click, R.id.ll_end_time_click, R.id.iv_three_click, R.id.tv_three_check, R.id.rl_three_select_time_click, R.id.rl_three_select_keshi_click, R.id.rl_three_select_end_click, R.id.rl_three_select_xiuxi_click, R.id.rl_three_iv_click, R.id.iv_one_click, R.id.iv_one_check, R.id.rl_one_select_time_click, R.id.rl_one_select_keshi_click, R.id.rl_one_select_end_click, R.id.rl_one_select_xiuxi_click, R.id.rl_one_iv_click, R.id.iv_two_click, R.id.iv_two_check, R.id.rl_two_select_time_click, R.id.rl_two_select_keshi_click, R.id.rl_two_select_end_click, R.id.rl_two_select_xiuxi_click, R.id.rl_two_iv_click, R.id.iv_four_click, R.id.iv_four_check, R.id.rl_four_select_time_click, R.id.rl_four_select_keshi_click, R.id.rl_four_select_end_click, R.id.rl_four_select_xiuxi_click, R.id.rl_four_iv_click, R.id.iv_five_click, R.id.iv_five_check, R.id.rl_five_iv_click, R.id.rl_five_select_end_click, R.id.rl_five_select_time_click, R.id.rl_five_select_keshi_click, R.id.rl_five_select_xiuxi_click, R.id.iv_six_check, R.id.iv_six_click, R.id.rl_six_select_time_click, R.id.rl_six_select_keshi_click, R.id.rl_six_select_end_click, R.id.rl_six_select_xiuxi_click, R.id.rl_six_iv_click, R.id.rl_seven_select_time_click, R.id.rl_seven_select_keshi_click, R.id.rl_seven_select_end_click, R.id.rl_seven_select_xiuxi_click, R.id.rl_seven_iv_click, R.id.iv_seven_check, R.id.iv_seven_click, R.id.ll_chongfu_pinlv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time_click:
//                开始时间选择
                initDatePicker();

                break;
            case R.id.ll_end_time_click:
//                结束时间选择
                initEndDatePacker();
                break;
            // A true launch flag means expanded: a tap collapses the layout and shows the down
            // arrow, otherwise it expands and shows the up arrow.
            case R.id.iv_three_click:
                //第三个标签
                if (isThreeLaunch) {
                    ivThreeClick.setImageResource(DOWN_IMAGE);
                    llSelectThreeLayout.setVisibility(View.GONE);
                } else {
                    ivThreeClick.setImageResource(UP_IMAGE);
                    llSelectThreeLayout.setVisibility(View.VISIBLE);
                }
                isThreeLaunch = !isThreeLaunch;
                break;
            // Flips isThreeSelect and its image; every select flag starts false, so all rows begin
            // excluded until checked.
            case R.id.tv_three_check:
                //  选中
                if (isThreeSelect) {
                    tvThreeCheck.setImageResource(UNCHECK_IMAGE);
                } else {
                    tvThreeCheck.setImageResource(CHECK_IMAGE);
                }
                isThreeSelect = !isThreeSelect;
                break;
            case R.id.rl_three_select_time_click:
//                开始时间选择
                initTimePicker(SELECT_THREE_START_TIME);
                break;
            case R.id.rl_three_select_keshi_click:
                //                课时个数,个数和开始时间,和种类以及休息时间关联
                initSinglePicker(SELECT_THREE_START_TIME);
                break;
            // End times are only derived, never picked, so taps on any row's end area do nothing.
            case R.id.rl_three_select_end_click:
                break;
            case R.id.rl_three_select_xiuxi_click:
//                休息时间
                initTimeSinglePacker(SELECT_THREE_START_TIME);
                break;
            case R.id.rl_three_iv_click:
//                第三个点击
                if (isThreeLaunch) {
                    ivThreeClick.setImageResource(DOWN_IMAGE);
                    llSelectThreeLayout.setVisibility(View.GONE);
                } else {
                    ivThreeClick.setImageResource(UP_IMAGE);
                    llSelectThreeLayout.setVisibility(View.VISIBLE);
                }
                isThreeLaunch = !isThreeLaunch;
                break;
            // Row one starts with isOnLaunch true, so its first tap collapses it; the other rows
            // start false and expand on their first tap.
            case R.id.iv_one_click:
//                展开或收起
                if (isOnLaunch) {
                    ivOneClick.setImageResource(DOWN_IMAGE);
                    llSelectOneLayout.setVisibility(View.GONE);
                } else {
                    ivOneClick.setImageResource(UP_IMAGE);
                    llSelectOneLayout.setVisibility(View.VISIBLE);
                }
                isOnLaunch = !isOnLaunch;
                break;
            case R.id.iv_one_check:
//                是否选中
                if (isOneSelect) {
                    ivOneCheck.setImageResource(UNCHECK_IMAGE);
                } else {
                    ivOneCheck.setImageResource(CHECK_IMAGE);
                }
                isOneSelect = !isOneSelect;
                break;
            case R.id.rl_one_select_time_click:
//                开始时间选择
                initTimePicker(SELECT_ONE_START_TIME);
                break;
            case R.id.rl_one_select_keshi_click:
                //                课时个数
                initSinglePicker(SELECT_ONE_START_TIME);
                break;
            case R.id.rl_one_select_end_click:
                break;
            case R.id.rl_one_select_xiuxi_click:
//                休息时间
                initTimeSinglePacker(SELECT_ONE_START_TIME);
                break;
            case R.id.rl_one_iv_click:
                if (isOnLaunch) {
                    ivOneClick.setImageResource(DOWN_IMAGE);
                    llSelectOneLayout.setVisibility(View.GONE);
                } else {
                    ivOneClick.setImageResource(UP_IMAGE);
                    llSelectOneLayout.setVisibility(View.VISIBLE);
                }
                isOnLaunch = !isOnLaunch;
                break;
            case R.id.iv_two_click:
//                展开或收起
                if (isTwoLaunch) {
                    ivTwoClick.setImageResource(DOWN_IMAGE);
                    llSelectTwoLayout.setVisibility(View.GONE);
                } else {
                    ivTwoClick.setImageResource(UP_IMAGE);
                    llSelectTwoLayout.setVisibility(View.VISIBLE);
                }
                isTwoLaunch = !isTwoLaunch;
                break;
            case R.id.iv_two_check:
//                是否选中
                if (isTwoSelect) {
                    ivTwoCheck.setImageResource(UNCHECK_IMAGE);
                } else {
                    ivTwoCheck.setImageResource(CHECK_IMAGE);
                }
                isTwoSelect = !isTwoSelect;
                break;
            case R.id.rl_two_select_time_click:
//                开始时间选择
                initTimePicker(SELECT_TWO_START_TIME);
                break;
            case R.id.rl_two_select_keshi_click:
                //                课时个数
                initSinglePicker(SELECT_TWO_START_TIME);
                break;
            case R.id.rl_two_select_end_click:
                break;
            case R.id.rl_two_select_xiuxi_click:
//                休息时间
                initTimeSinglePacker(SELECT_TWO_START_TIME);
                break;
            case R.id.rl_two_iv_click:
//                第二个点击
                if (isTwoLaunch) {
                    ivTwoClick.setImageResource(DOWN_IMAGE);
                    llSelectTwoLayout.setVisibility(View.GONE);
                } else {
                    ivTwoClick.setImageResource(UP_IMAGE);
                    llSelectTwoLayout.setVisibility(View.VISIBLE);
                }
                isTwoLaunch = !isTwoLaunch;
                break;
            case R.id.iv_four_click:
//                展开或收起
                if (isFourLaunch) {
                    ivFourClick.setImageResource(DOWN_IMAGE);
                    llSelectFourLayout.setVisibility(View.GONE);
                } else {
                    ivFourClick.setImageResource(UP_IMAGE);
                    llSelectFourLayout.setVisibility(View.VISIBLE);
                }
                isFourLaunch = !isFourLaunch;
                break;
            case R.id.iv_four_check:
//                是否选中
                if (isFourSelect) {
                    ivFourCheck.setImageResource(UNCHECK_IMAGE);
                } else {
                    ivFourCheck.setImageResource(CHECK_IMAGE);
                }
                isFourSelect = !isFourSelect;
                break;
            case R.id.rl_four_select_time_click:
//                开始时间选择
                initTimePicker(SELECT_FOUR_START_TIME);
                break;
            case R.id.rl_four_select_keshi_click:
                //                课时个数
                initSinglePicker(SELECT_FOUR_START_TIME);
                break;
            case R.id.rl_four_select_end_click:
                break;
            case R.id.rl_four_select_xiuxi_click:
//                休息时间
                initTimeSinglePacker(SELECT_FOUR_START_TIME);
                break;
            case R.id.rl_four_iv_click:
//                第4个点击
                if (isFourLaunch) {
                    ivFourClick.setImageResource(DOWN_IMAGE);
                    llSelectFourLayout.setVisibility(View.GONE);
                } else {
                    ivFourClick.setImageResource(UP_IMAGE);
                    llSelectFourLayout.setVisibility(View.VISIBLE);
                }
                isFourLaunch = !isFourLaunch;
                break;
            case R.id.iv_five_click:
//                展开或收起
                if (isFiveLaunch) {
                    ivFiveClick.setImageResource(DOWN_IMAGE);
                    llSelectFiveLayout.setVisibility(View.GONE);
                } else {
                    ivFiveClick.setImageResource(UP_IMAGE);
                    llSelectFiveLayout.setVisibility(View.VISIBLE);
                }
                isFiveLaunch = !isFiveLaunch;
                break;
            case R.id.iv_five_check:
//                是否选中
                if (isFiveSelect) {
                    ivFiveCheck.setImageResource(UNCHECK_IMAGE);
                } else {
                    ivFiveCheck.setImageResource(CHECK_IMAGE);
                }
                isFiveSelect = !isFiveSelect;
                break;
            case R.id.rl_five_iv_click:
//                第5个点击
                if (isFiveLaunch) {
                    ivFiveClick.setImageResource(DOWN_IMAGE);
                    llSelectFiveLayout.setVisibility(View.GONE);
                } else {
                    ivFiveClick.setImageResource(UP_IMAGE);
                    llSelectFiveLayout.setVisibility(View.VISIBLE);
                }
                isFiveLaunch = !isFiveLaunch;
                break;
            case R.id.rl_five_select_end_click:
                break;
            case R.id.rl_five_select_time_click:
//                开始时间选择
                initTimePicker(SELECT_FIVE_START_TIME);
                break;
            case R.id.rl_five_select_keshi_click:
                //                课时个数
                initSinglePicker(SELECT_FIVE_START_TIME);
                break;
            case R.id.rl_five_select_xiuxi_click:
//                休息时间
                initTimeSinglePacker(SELECT_FIVE_START_TIME);
                break;
            case R.id.iv_six_check:
//                是否选中
                if (isSixSelect) {
                    ivSixCheck.setImageResource(UNCHECK_IMAGE);
                } else {
                    ivSixCheck.setImageResource(CHECK_IMAGE);
                }
                isSixSelect = !isSixSelect;
                break;
            case R.id.iv_six_click:
//                展开或收起
                if (isSixLaunch) {
                    ivSixClick.setImageResource(DOWN_IMAGE);
                    llSelectSixLayout.setVisibility(View.GONE);
                } else {
                    ivSixClick.setImageResource(UP_IMAGE);
                    llSelectSixLayout.setVisibility(View.VISIBLE);
                }
                isSixLaunch = !isSixLaunch;
                break;
            case R.id.rl_six_select_time_click:
//                开始时间选择
                initTimePicker(SELECT_SIX_START_TIME);
                break;
            case R.id.rl_six_select_keshi_click:
                //                课时个数
                initSinglePicker(SELECT_SIX_START_TIME);
                break;
            case R.id.rl_six_select_end_click:
                break;
            case R.id.rl_six_select_xiuxi_click:
//                休息时间
                initTimeSinglePacker(SELECT_SIX_START_TIME);
                break;
            case R.id.rl_six_iv_click:
                //                第6个点击
                if (isSixLaunch) {
                    ivSixClick.setImageResource(DOWN_IMAGE);
                    llSelectSixLayout.setVisibility(View.GONE);
                } else {
                    ivSixClick.setImageResource(UP_IMAGE);
                    llSelectSixLayout.setVisibility(View.VISIBLE);
                }
                isSixLaunch = !isSixLaunch;
                break;
            case R.id.rl_seven_select_time_click:
//                开始时间选择
                initTimePicker(SELECT_SEVEN_START_TIME);
                break;
            case R.id.rl_seven_select_keshi_click:
                //                课时个数
                initSinglePicker(SELECT_SEVEN_START_TIME);
                break;
            case R.id.rl_seven_select_end_click:
                break;
            case R.id.rl_seven_select_xiuxi_click:
//                休息时间
                initTimeSinglePacker(SELECT_SEVEN_START_TIME);
                break;
            case R.id.rl_seven_iv_click:
                //                第7个点击
                if (isSevenLaunch) {
                    ivSevenClick.setImageResource(DOWN_IMAGE);
                    llSelectSevenLayout.setVisibility(View.GONE);
                } else {
                    ivSevenClick.setImageResource(UP_IMAGE);
                    llSelectSevenLayout.setVisibility(View.VISIBLE);
                }
                isSevenLaunch = !isSevenLaunch;
                break;
            case R.id.iv_seven_check:
//                是否选中
                if (isSevenSelect) {
                    ivSevenCheck.setImageResource(UNCHECK_IMAGE);
                } else {
                    ivSevenCheck.setImageResource(CHECK_IMAGE);
                }
                isSevenSelect = !isSevenSelect;
                break;
            case R.id.iv_seven_click:
//                展开或收起
                if (isSevenLaunch) {
                    ivSevenClick.setImageResource(DOWN_IMAGE);
                    llSelectSevenLayout.setVisibility(View.GONE);
                } else {
                    ivSevenClick.setImageResource(UP_IMAGE);
                    llSelectSevenLayout.setVisibility(View.VISIBLE);
                }
                isSevenLaunch = !isSevenLaunch;
                break;
            // Opens the repeat picker with the current type and request code 1, which
            // onActivityResult checks before reading the result.
            case R.id.ll_chongfu_pinlv:
                startActivityForResult(
                        new Intent(PaikeSetTimeActivity.this, PaikeSetPinLvActivity.class)
                                .putExtra(SELECT_PINLV, intPinLvType), 1);
                break;
        }
    }

    // 是否选中第一个
    private boolean isOneSelect;
    // 是否选中第二个
    private boolean isTwoSelect;
    // 是否选中第三个
    private boolean isThreeSelect;
    // 是否选中第四个
    private boolean isFourSelect;
    // 是否选中第五个
    private boolean isFiveSelect;
    // 是否选中第六个
    private boolean isSixSelect;
    // 是否选中第7个
    private boolean isSevenSelect;


    //    看看那天应该设置那
    private void pinPeiSelectTimeWeek() {
//       先算出时间段内的时间
        List<String> listDay = DateTimeFormatUtil.getListDay(startFomatTime1, endFomatTime);
//        算出这时间每一条时间是周几
        if (listDay == null) return;
        // Each date in the range is mapped by DateTimeFormatUtil.dayForWeek to a number 1 to 7 and
        // matched to rows one to seven, labelled Monday to Sunday. A date is used only if its row
        // is checked and its end label is non-empty; at most one row can match a date, and
        // unmatched dates are skipped.
        for (int i = 0; i < listDay.size(); i++) {
            // A failure for one date is printed and only that date is skipped; the loop goes on
            // with the rest.
            try {
                int dayForWeek = DateTimeFormatUtil.dayForWeek(listDay.get(i));
//                1.选中的没有弄时间跳过,或者不打开开关的跳过
                if (isOneSelect && dayForWeek == 1) {
//                    获得这一天的时间
                    if (TextUtil.isEmpty(tvEndOneTime.getText().toString()))
                        continue;
                    // Each entry copies the row's current labels, so every date on one weekday
                    // gets the same start, end, count and rest.
                    CommitPaiKeTimeBean bean = new CommitPaiKeTimeBean();
                    bean.setNianyueri(listDay.get(i));
                    bean.setStartime(tvStartOneTime.getText().toString());
                    bean.setEndTime(tvEndOneTime.getText().toString());
                    bean.setKeshishu(tvKeshiOne.getText().toString());
                    bean.setWeek("星期一");
                    bean.setXiuxiTime(tvStartOneXiuxi.getText().toString());
                    commitTimeList.add(bean);
                    // Only the first matching date of a weekday adds it to mList and to map under
                    // its number, keeping both at one entry per weekday.
                    if (!mList.contains(1)) {
                        mList.add(1);
                        ScheduleVoBean scheduleVoBean = new ScheduleVoBean();
                        scheduleVoBean.setEndTime(tvEndOneTime.getText().toString());
                        scheduleVoBean.setStarTime(tvStartOneTime.getText().toString());
                        scheduleVoBean.setRestTime(tvStartOneXiuxi.getText().toString());
                        scheduleVoBean.setTimeSum(tvKeshiOne.getText().toString());
                        map.put("1", scheduleVoBean);
                    }

                    continue;
                } else if (isTwoSelect && dayForWeek == 2) {
//                    获得这一天的时间
                    if (TextUtil.isEmpty(tvEndTwoTime.getText().toString()))
                        continue;
                    CommitPaiKeTimeBean bean = new CommitPaiKeTimeBean();
                    bean.setNianyueri(listDay.get(i));
                    bean.setStartime(tvStartTwoTime.getText().toString());
                    bean.setEndTime(tvEndTwoTime.getText().toString());
                    bean.setKeshishu(tvKeshiTwo.getText().toString());
                    bean.setWeek("星期二");
                    bean.setXiuxiTime(tvStartTwoXiuxi.getText().toString());
                    commitTimeList.add(bean);
                    if (!mList.contains(2)) {
                        mList.add(2);
                        ScheduleVoBean scheduleVoBean = new ScheduleVoBean();
                        scheduleVoBean.setEndTime(tvEndTwoTime.getText().toString());
                        scheduleVoBean.setStarTime(tvStartTwoTime.getText().toString());
                        scheduleVoBean.setRestTime(tvStartTwoXiuxi.getText().toString());
                        scheduleVoBean.setTimeSum(tvKeshiTwo.getText().toString());
                        map.put("2", scheduleVoBean);
                    }
                    continue;
                } else if (isThreeSelect && dayForWeek == 3) {
//                    获得这一天的时间
                    if (TextUtil.isEmpty(tvEndThreeTime.getText().toString()))
                        continue;
                    CommitPaiKeTimeBean bean = new CommitPaiKeTimeBean();
                    bean.setNianyueri(listDay.get(i));
                    bean.setStartime(tvStartThreeTime.getText().toString());
                    bean.setEndTime(tvEndThreeTime.getText().toString());
                    bean.setKeshishu(tvKeshiThree.getText().toString());
                    bean.setWeek("星期三");
                    bean.setXiuxiTime(tvStartThreeXiuxi.getText().toString());
                    commitTimeList.add(bean);

                    if (!mList.contains(3)) {
                        mList.add(3);
                        ScheduleVoBean scheduleVoBean = new ScheduleVoBean();
                        scheduleVoBean.setEndTime(tvEndThreeTime.getText().toString());
                        scheduleVoBean.setStarTime(tvStartThreeTime.getText().toString());
                        scheduleVoBean.setRestTime(tvStartThreeXiuxi.getText().toString());
                        scheduleVoBean.setTimeSum(tvKeshiThree.getText().toString());
                        map.put("3", scheduleVoBean);
                    }
                    continue;
                } else if (isFourSelect && dayForWeek == 4) {
//                    获得这一天的时间
                    if (TextUtil.isEmpty(tvEndFourTime.getText().toString()))
                        continue;
                    CommitPaiKeTimeBean bean = new CommitPaiKeTimeBean();
                    bean.setNianyueri(listDay.get(i));
                    bean.setStartime(tvStartFourTime.getText().toString());
                    bean.setEndTime(tvEndFourTime.getText().toString());
                    bean.setKeshishu(tvKeshiFour.getText().toString());
                    bean.setWeek("星期四");
                    bean.setXiuxiTime(tvStartFourXiuxi.getText().toString());
                    commitTimeList.add(bean);

                    if (!mList.contains(4)) {
                        mList.add(4);
                        ScheduleVoBean scheduleVoBean = new ScheduleVoBean();
                        scheduleVoBean.setEndTime(tvEndFourTime.getText().toString());
                        scheduleVoBean.setStarTime(tvStartFourTime.getText().toString());
                        scheduleVoBean.setRestTime(tvStartFourXiuxi.getText().toString());
                        scheduleVoBean.setTimeSum(tvKeshiFour.getText().toString());
                        map.put("4", scheduleVoBean);
                    }
                    continue;
                } else if (isFiveSelect && dayForWeek == 5) {
//                    获得这一天的时间
                    if (TextUtil.isEmpty(tvEndFiveTime.getText().toString()))
                        continue;
                    CommitPaiKeTimeBean bean = new CommitPaiKeTimeBean();
                    bean.setNianyueri(listDay.get(i));
                    bean.setStartime(tvStartFiveTime.getText().toString());
                    bean.setEndTime(tvEndFiveTime.getText().toString());
                    bean.setKeshishu(tvKeshiFive.getText().toString());
                    bean.setWeek("星期五");
                    bean.setXiuxiTime(tvStartFiveXiuxi.getText().toString());

                    commitTimeList.add(bean);
                    if (!mList.contains(5)) {
                        mList.add(5);
                        ScheduleVoBean scheduleVoBean = new ScheduleVoBean();
                        scheduleVoBean.setEndTime(tvEndFiveTime.getText().toString());
                        scheduleVoBean.setStarTime(tvStartFiveTime.getText().toString());
                        scheduleVoBean.setRestTime(tvStartFiveXiuxi.getText().toString());
                        scheduleVoBean.setTimeSum(tvKeshiFive.getText().toString());
                        map.put("5", scheduleVoBean);
                    }
                    continue;
                } else if (isSixSelect && dayForWeek == 6) {
//                    获得这一天的时间
                    if (TextUtil.isEmpty(tvEndSixTime.getText().toString()))
                        continue;
                    CommitPaiKeTimeBean bean = new CommitPaiKeTimeBean();
                    bean.setNianyueri(listDay.get(i));
                    bean.setStartime(tvStartSixTime.getText().toString());
                    bean.setEndTime(tvEndSixTime.getText().toString());
                    bean.setKeshishu(tvKeshiSix.getText().toString());
                    bean.setXiuxiTime(tvStartSixXiuxi.getText().toString());
                    bean.setWeek("星期六");
                    commitTimeList.add(bean);
                    if (!mList.contains(6)) {
                        mList.add(6);
                        ScheduleVoBean scheduleVoBean = new ScheduleVoBean();
                        scheduleVoBean.setEndTime(tvEndSixTime.getText().toString());
                        scheduleVoBean.setStarTime(tvStartSixTime.getText().toString());
                        scheduleVoBean.setRestTime(tvStartSixXiuxi.getText().toString());
                        scheduleVoBean.setTimeSum(tvKeshiSix.getText().toString());
                        map.put("6", scheduleVoBean);
                    }
                    continue;
                } else if (isSevenSelect && dayForWeek == 7) {
//                    获得这一天的时间
                    if (TextUtil.isEmpty(tvEndSevenTime.getText().toString()))
                        continue;
                    CommitPaiKeTimeBean bean = new CommitPaiKeTimeBean();
                    bean.setNianyueri(listDay.get(i));
                    bean.setStartime(tvStartSevenTime.getText().toString());
                    bean.setEndTime(tvEndSevenTime.getText().toString());
                    bean.setKeshishu(tvKeshiSeven.getText().toString());
                    bean.setXiuxiTime(tvStartSevenXiuxi.getText().toString());
                    // Row seven is the Sunday row, used for dates where dayForWeek gives 7.
                    bean.setWeek("星期日");

                    commitTimeList.add(bean);
                    if (!mList.contains(7)) {
                        mList.add(7);
                        ScheduleVoBean scheduleVoBean = new ScheduleVoBean();
                        scheduleVoBean.setEndTime(tvEndSevenTime.getText().toString());
                        scheduleVoBean.setStarTime(tvStartSevenTime.getText().toString());
                        scheduleVoBean.setRestTime(tvStartSevenXiuxi.getText().toString());
                        scheduleVoBean.setTimeSum(tvKeshiSeven.getText().toString());
                        map.put("7", scheduleVoBean);
                    }
                    continue;
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }

}
