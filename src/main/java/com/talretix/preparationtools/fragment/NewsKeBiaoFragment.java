/*
 * Shows a calendar of lessons with the selected day's lessons listed beneath it, fetching both
 * through KebiaoPrsenterImpl and receiving results in getNetSuccess or getNetFail. A month fetch
 * (flag true) runs from the first day of the previous month to the last day of the next month,
 * unless a range check moves the start, and its map is drawn as scheme marks. A day fetch (flag
 * false) uses the same date as start and end and refills the list. Tapping tv_order checks,
 * through up to two HTTP requests, whether the logged-in user is a teacher with online booking,
 * then opens the scheduling screen or the recruitment screen. The view must be built before any
 * callback runs, since the calendar and list fields are set only in initView.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.PaiKeActivity;
import com.talretix.preparationtools.activity.TeacherZhaoMuActivity;
import com.talretix.preparationtools.adapter.DayKebiaoAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuKeBiaoBean;
import com.talretix.preparationtools.entity.TeacherPaikeJiaoXueDianBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.mvp.presenters.GetKeBiaoPresenter;
import com.talretix.preparationtools.mvp.presenters.KebiaoPrsenterImpl;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ToolLinlUtils;
import com.talretix.preparationtools.view.calendarview.Calendar;
import com.talretix.preparationtools.view.calendarview.CalendarLayout;
import com.talretix.preparationtools.view.calendarview.CalendarView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月课表
 */

@SuppressWarnings("All")
public class NewsKeBiaoFragment extends BaseFragment implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnViewChangeListener,
        GetKeBiaoPresenter.GetNetDataKeBiaoResult, CalendarView.OnMonthChangeListener {
    private static final int SCREEN_KID_OR_INSTITUTION = 1;
    /**
     * Held statically and handed out by getInstance, so every caller shares one fragment object.
     */
    private static NewsKeBiaoFragment instance;
    private View mView;
    TextView mTextMonthDay;
    TextView tv_title;
    TextView mTextYear;
    TextView mTextLunar;
    RelativeLayout mRelativeTool;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    RecyclerView mRecyclerView;
    private TextView tv_order;
    private int mYear;
    /**
     * Decides whether a day result may collapse the calendar; it stays false until the second date
     * selection.
     */
    private boolean isRsus;
    /*记录开始时间、结束时间*/
    private String mStatTime;
    private String mEdTime;
    /**
     * Set only by a month fetch; the getData parameter of the same name shadows it.
     */
    private boolean mIsDay;
    /**
     * Same list object the adapter was built with in initView; getNetSuccess refills it in place
     * instead of replacing it.
     */
    List<HuoQuKeBiaoBean> mList = new ArrayList();
    private DayKebiaoAdapter mArticleAdapter;
    /**
     * Start of the last day fetch, replayed by onHiddenChanged together with the month range.
     */
    private String mToDayTime;
    private String mToDayEndTime;
    private KebiaoPrsenterImpl mKebiaoPrsenter;
    private ImageView mTv_left;
    private ImageView mTv_rght;
    /**
     * Only ever rises to 1: the first onCalendarSelect call raises it, and later calls see it
     * nonzero and set isRsus.
     */
    int mSelectCount = 0;
    private EmptyWrapper mAlbumEmptyAdapter;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static NewsKeBiaoFragment getInstance() {
        if (instance == null) {
            instance = new NewsKeBiaoFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. initView reads mView directly for the RecyclerView, so this
        // assignment must come first.
        mView = View.inflate(getContext(), R.layout.fragment_month_newkebiao, null);
        initView(mView);
        /*获取本月课程对应信息*/
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        String star = pinjieRiqiStar(year, month, 1);
        String end = pinjieRiqi(year, month);
        getData(star, end, true);
        // Registered once the view exists and unregistered in onDestroyView, so it follows the
        // view's lifecycle rather than the fragment's.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 获取网络课表信息
     */
    private void getData(String starTime, String endTime, boolean mIsDay) {
        // The flag picks which remembered range is overwritten: month ranges go to mStatTime and
        // mEdTime, day ranges to mToDayTime and mToDayEndTime.
        if (mIsDay) {
            mStatTime = starTime;
            mEdTime = endTime;
            this.mIsDay = mIsDay;
        } else {
            mToDayTime = starTime;
            mToDayEndTime = endTime;
        }
        // Created once and reused; it reports back to this fragment through the
        // GetNetDataKeBiaoResult interface.
        if (mKebiaoPrsenter == null) {
            mKebiaoPrsenter = new KebiaoPrsenterImpl(this);
        }
        // This dialog is dismissed only in getNetSuccess and getNetFail.
        showProgressDialog("");
        mKebiaoPrsenter.getKebiaoNetData(starTime, endTime, mIsDay, null, null);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.WHITE);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(0xFFA8B015, "rightTop");
        calendar.addScheme(0xFF423CB0, "leftTop");
        calendar.addScheme(0xFF643C8C, "bottom");
        return calendar;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, and only once both a day fetch and a month fetch have been recorded,
        // both are repeated to refresh the list and the marks; the day fetch passes its start date
        // as both ends.
        if (!hidden) {
            if (!TextUtils.isEmpty(mToDayTime) && !TextUtils.isEmpty(mStatTime)) {
                getData(mToDayTime, mToDayTime, false);
                getData(mStatTime, mEdTime, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the calendar to recompute the current date each time the fragment resumes.
        mCalendarView.updateCurrentDate();
    }



    /**
     * 初始化控件
     */
    private void initView(View view) {

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("课表");
        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) view.findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mTv_left = (ImageView) view.findViewById(R.id.tv_left);
        mTv_rght = (ImageView) view.findViewById(R.id.tv_rght);
        tv_order = (TextView) view.findViewById(R.id.tv_order);

        mTv_left.setOnClickListener(this);
        mTv_rght.setOnClickListener(this);
        tv_order.setOnClickListener(this);

        mCalendarLayout = (CalendarLayout) view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        // Weeks start on Monday.
        mCalendarView.setWeekStarWithMon();
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(String.valueOf(mCalendarView.getCurYear()) + "年" + mCalendarView.getCurMonth() + "月");
        mTextLunar.setText("今日");
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares mList; EmptyWrapper shows include_resource_empty2 in place of rows
        // while the list is empty.
        mArticleAdapter = new DayKebiaoAdapter(getContext(), mList, R.layout.item_day_kebiao);
        mAlbumEmptyAdapter = new EmptyWrapper<HuoQuKeBiaoBean>(mArticleAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_resource_empty2);
        mRecyclerView.setAdapter(mAlbumEmptyAdapter);
    }

    @Override
    public void onYearChange(int year) {
        // On a year change the month-day header shows only the year, for example 2019, with no
        // month.
        mTextMonthDay.setText(String.valueOf(year));
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // tv_left and tv_rght page the calendar. tv_order stays disabled until IsTeacher or the
        // request that follows it re-enables it, which blocks repeat taps during the lookup.
        switch (view.getId()) {
            case R.id.tv_left:
                mCalendarView.scrollToNext();
                break;
            case R.id.tv_rght:
                mCalendarView.scrollToPre();
                break;

            case R.id.tv_order:
                tv_order.setEnabled(false);
                IsTeacher();
                break;
        }
    }

    /**
     * 查询是否是老师
     */
    private void IsTeacher() {
        // With no stored user, the button is re-enabled at once and the login screen opens; no
        // request is sent.
        if (MyApplication.getInstance().getUser_2() == null) {
            tv_order.setEnabled(true);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        String userphone = MyApplication.getInstance().getUser_2().getShouJiHaoMa();
        // The phone number is appended directly to the check URL, and the params map is empty.
        OkhttpRequestManager.getInstance(this.getContext()).requestAsyn(
                APPFINAL.TALRETIX_TEACHER_CHECK + userphone, 0, new HashMap<String, String>(), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // Code 1 counts as success, and any other code shows the server's msg.
                        // With code 1, a data.isTeacher value of "1" leads to the online-booking
                        // check and any other value leads to recruitment; a missing data key does
                        // nothing.
                        JSONObject mObject = JSONObject.parseObject(result);
                        int code = mObject.getInteger("code");
                        String msg = mObject.getString("msg");
                        if (code == 1) {
                            if (mObject.containsKey("data")) {
                                JSONObject mJsonObject = (JSONObject) mObject.get("data");
                                String isTeacher = mJsonObject.getString("isTeacher");
                                if (isTeacher.equals("1")) {
                                    netYueKeLuoji();
                                } else {
                                    startTeacherZhaoMu();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(msg);
                        }
                        // Re-enabled on every success path, including when netYueKeLuoji has just
                        // started its own request.
                        tv_order.setEnabled(true);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // On a transport failure the button is re-enabled and a generic
                        // network-error toast is shown.
                        tv_order.setEnabled(true);
                        ToastUtil.showShortToast("网络异常");
                    }
                });
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 点击日期获取课表
     *
     * @param calendar
     * @param isClick
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // A date is acted on only when checkTwoYearInfo with flag true returns false; otherwise
        // nothing is fetched and the header is left unchanged.
        if (!ToolLinlUtils.checkTwoYearInfo(true, getContext(), pinjieRiqitoDay(calendar.getYear(), calendar.getMonth(), calendar.getDay()))) {
            // The first selection leaves isRsus false so its result cannot shrink the calendar;
            // from the second selection on, isRsus is true.
            if (mSelectCount == 0) {
                isRsus = false;
                mSelectCount++;
            } else {
                isRsus = true;
            }
            // Day fetch with identical start and end, for example 2018-08-08 for both.
            getData(pinjieRiqitoDay(calendar.getYear(), calendar.getMonth(), calendar.getDay()),
                    pinjieRiqitoDay(calendar.getYear(), calendar.getMonth(), calendar.getDay()), false);
            // The header shows year and month without padding, such as 2018年8月, and the lunar
            // label replaces 今日.
            mTextMonthDay.setText(String.valueOf(calendar.getYear()) + "年" + calendar.getMonth() + "月");
            mTextYear.setText(String.valueOf(calendar.getYear()));
            mTextLunar.setText(calendar.getLunar());
            mYear = calendar.getYear();

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // The year-and-month tool bar is shown only in month view.
        if (isMonthView) {
            mRelativeTool.setVisibility(View.VISIBLE);//显示年月日等文字
        } else {
            mRelativeTool.setVisibility(View.GONE);//隐藏年月日等文字
        }
    }

    @Override
    public void getNetSuccess(List<HuoQuKeBiaoBean> mList, Map<String, Calendar> map) {
        // A non-null list is treated as a day result and fills the list. A null list is treated as
        // a month result, and its map becomes the calendar's scheme marks.
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            mArticleAdapter.setDatasWithEmpty(this.mList, mAlbumEmptyAdapter);
            // Collapses the calendar only when more than one lesson came back, the layout is still
            // expanded and isRsus is set; two lessons on the first selection therefore leave it
            // expanded.
            if (this.mList.size() > 1 && mCalendarLayout.isExpand()) {
                if (isRsus) {
                    mCalendarLayout.shrink();
                }
            }
        } else {
            mCalendarView.setSchemeDate(map);
        }
        dismissProgressDialog();
    }

    @Override
    public void getNetFail(String msg) {
        // Only the dialog is cleared; the list and the marks keep their previous contents.
        dismissProgressDialog();
    }

    @Override
    public void onMonthChange(int year, int month) {
        // pinjieRiqiStar returns null when both the previous-month start and the current month's
        // first day fail its checks, and then no fetch is made. The start is computed a second
        // time for the request itself.
        String star = pinjieRiqiStar(year, month, 1);
        if (!TextUtils.isEmpty(star)) {
            String end = pinjieRiqi(year, month);
            getData(pinjieRiqiStar(year, month, 1), end, true);
        }
    }


    /*点击日期法拼接时间 2018-08-08   开始结束时间一致*/
    private String pinjieRiqitoDay(int mYear, int mMonth, int mDay) {
        // Pads month and day to two digits by checking string length; (2018, 8, 8) becomes
        // 2018-08-08 and (2018, 12, 25) stays 2018-12-25.
        String months = "";
        String days = "";
        if (String.valueOf(mMonth).length() == 1) {
            months = "0" + mMonth;
        } else {
            months = String.valueOf(mMonth);
        }
        if (String.valueOf(mDay).length() == 1) {
            days = "0" + mDay;
        } else {
            days = String.valueOf(mDay);
        }
        String shichang = mYear + "-" + months + "-" + days;
        return shichang;
    }

    /*拼接日期法返回结束月的最后一天   加一个月
     * 解决闰年的问题
     * */
    private String pinjieRiqi(int mYear, int mMonth) {
        // Moves to the following month, wrapping December to January of the next year, and takes
        // that month's last day from DateTimeFormatUtil; (2018, 12) gives 2019-01- followed by
        // getLastDayOfMonth(2019, 1).
        String ee = "";
        String ym = "";
        // January is handled on its own so that its successor is written with a leading zero, as
        // 02.
        if (mMonth + 0 == 1) {
            mMonth = mMonth + 1;
            ee = "0" + mMonth;
            ym = "" + mYear;

        } else if (mMonth == 12) {
            mYear = mYear + 1;
            mMonth = 1;
            ee = "01";
            ym = String.valueOf(mYear);
        } else {
            mMonth = mMonth + 1;
            ee = String.valueOf(mMonth);
            ym = "" + mYear;
        }
        String shichang = ym + "-" + ee + "-" + DateTimeFormatUtil.getLastDayOfMonth(mYear, mMonth);
        return shichang;
    }

    /*拼接开始日期：前一个月的第一天，校验不通过时改用本月第一天或返回null*/
    private String pinjieRiqiStar(int mYear, int mMonth, int mDay) {
        // Steps back one month, with January going to December of the previous year; (2018, 1, 1)
        // builds 2017-12-01.
        String months = "";
        String ym = "";
        if (mMonth + 0 == 1) {
            if (("0" + mMonth).equals("01")) {
                months = "12";
                ym = "" + (mYear - 1);
            } else {
                months = "0" + (mMonth - 1);
                ym = "" + mYear;
            }
        } else {
            months = String.valueOf(mMonth - 1);
            ym = "" + mYear;
        }
        String days = "";
        // Only a day of 1 gets a leading zero; every caller here passes 1.
        if (mDay + 0 == 1) {
            days = "0" + mDay;
        } else {
            days = String.valueOf(mDay);
        }
        // If checkTwoYearInfo(false, ...) returns true for the previous-month start, the given
        // month's first day is used instead. If checkTwoYearInfo(true, ...) also returns true for
        // that day, null is returned.
        if (ToolLinlUtils.checkTwoYearInfo(false, getContext(), ym + "-" + months + "-" + days)) {
            if (ToolLinlUtils.checkTwoYearInfo(true, getContext(), pinjieRiqitoDay(mYear, mMonth, 1))) {
                return null;
            } else {
                /*返回本月第一天*/
                return pinjieRiqitoDay(mYear, mMonth, 1);
            }
        }
        return ym + "-" + months + "-" + days;
    }

    /**
     * 预约课弹出排课界面
     */
    private void netYueKeLuoji() {
        // The dialog shown here is dismissed on every branch below.
        showProgressDialog("");
        OkhttpRequestManager.getInstance(context).requestAsyn(APPFINAL.GET_WANGYUEKE_QUANXIAN_INFO, 0,
                new HashMap<String, String>(), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String response) {
                        TeacherPaikeJiaoXueDianBean orgListBean = JSON.parseObject(response, TeacherPaikeJiaoXueDianBean.class);
                        // PaiKeActivity opens only when code is 1, orgList is non-empty and
                        // internetReserveCourse equals "1". Every other parsed outcome, including
                        // a null or empty orgList, opens TeacherZhaoMuActivity.
                        if (orgListBean.getCode() == 1) {
                            if (orgListBean.getData().getOrgList() != null && orgListBean.getData().getOrgList().size() > 0) {
                                if (orgListBean.getData().getInternetReserveCourse().equals("1")) {
                                    dismissProgressDialog();
                                    Intent intent = new Intent(context, PaiKeActivity.class);
                                    startActivity(intent);
                                    tv_order.setEnabled(true);
                                } else {
                                    /*老师开通网约课后才会跳转排课*/
                                    dismissProgressDialog();
                                    startTeacherZhaoMu();
                                }
                                tv_order.setEnabled(true);
                            } else {
                                dismissProgressDialog();
                                tv_order.setEnabled(true);
                                startTeacherZhaoMu();
                            }
                        } else {
                            dismissProgressDialog();
                            startTeacherZhaoMu();
                            tv_order.setEnabled(true);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // A failure shows the raw error text instead of the generic message used
                        // in IsTeacher.
                        dismissProgressDialog();
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                        tv_order.setEnabled(true);
                    }

                });
    }

    /*实销课认证老师和招募*/
    private void startTeacherZhaoMu() {
        // Shared destination for the not-a-teacher and booking-not-enabled outcomes of IsTeacher
        // and netYueKeLuoji.
        Intent mIntent = new Intent(getContext(), TeacherZhaoMuActivity.class);
        startActivity(mIntent);
    }

    /**
     * Events are received and ignored; this public onEvent method gives EventBus.register in
     * onCreateView a subscriber method to find.
     */
    public void onEvent(EventBusBean mEventBusBean) {
    }
}
