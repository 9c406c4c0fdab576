/*
 * Date-range picker in a popup that drops down under an anchor view. The constructor inflates the
 * layout and registers this object as every CalendarView listener, and setSelectday then seeds the
 * range and a type flag. Each range tap goes through onCalendarRangeSelect, which keeps start and
 * end as both padded year-month-day strings and Calendar objects. It swaps them when the end comes
 * before the start and pushes the pair back to the view. The OK button passes both strings to
 * SelectDayInterface only once an end date exists, while cancel and the background mask close the
 * popup.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.calendarview.Calendar;
import com.talretix.preparationtools.view.calendarview.CalendarView;

import java.util.List;

public class CalendarPop implements CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarLongClickListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnYearViewChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarRangeSelectListener {

    public SupportPopupWindow popupWindow;
    private View view;
    private TextView tv_month_day;
    private CalendarView mCalendarView;
    private ImageView tv_left;
    private ImageView tv_rght;
    private TextView tv_cancel;
    private TextView tv_ok;
    LinearLayout ll_shaixuan;
    private String startTime;
    private String endTime;
    /**
     * Set by setSelectday. In type 1, the first end-flagged range callback after seeding is
     * ignored, and that callback clears this flag.
     */
    private boolean isShow;
    public SelectDayInterface mSelectDayInterface;
    private View drownView;
    private Animation myAnimation;
    private int correctModel1;
    private Calendar endTimeCalenDar;
    /**
     * mC and mTime are scratch slots for swapping start and end.
     */
    private Calendar mC;
    private String mTime;
    private Calendar startTimeCalendar;
    /**
     * Given to setSelectday and passed on to setSelectCalendarRange; the value 1 selects the
     * branch in which each tap sets the start date.
     */
    private int type;
    private boolean isShowTwo;
    public Context mContext;

    public CalendarPop(Context mContext, View drownView, int correctModel1) {
        this.mContext = mContext;
        this.drownView = drownView;
        this.correctModel1 = correctModel1;
        init();

    }

    private void initPopupWown() {

        view = LayoutInflater.from(mContext).inflate(R.layout.calendar_pop_layout_, null, false);
        popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Tapping the view_mask_bg view closes the popup.
        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(() -> {

        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(0);
        findViews(view);
        // The header starts at the current year and month and is kept in step by onMonthChange as
        // the user pages.
        tv_month_day.setText(mCalendarView.getCurYear() + "年" +
                mCalendarView.getCurMonth() + "月");
    }

    private void findViews(View view) {
        mCalendarView = view.findViewById(R.id.calendarView);
        tv_month_day = view.findViewById(R.id.tv_month_day);
        tv_left = view.findViewById(R.id.tv_left);
        tv_rght = view.findViewById(R.id.tv_rght);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(v -> showOrDisPop());
        tv_ok.setOnClickListener(v -> {
            // Confirming needs an end date; otherwise a toast asks for one and the popup stays
            // open. With no listener set, confirming still closes it.
            if (!TextUtil.isEmpty(endTime)) {
                if (mSelectDayInterface != null) {
                    mSelectDayInterface.selectDay(startTime, endTime);
                }
                showOrDisPop();
            } else {
                ToastUtil.show("请选择结束日期");
            }
        });
        tv_left.setOnClickListener(v -> {
            mCalendarView.scrollToNext();
        });
        tv_rght.setOnClickListener(v -> mCalendarView.scrollToPre());
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarLongClickListener(this, true);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setOnCalendarRangeSelectListener(this);
    }

    /**
     * Only initPopupWown does work; the other three steps are empty.
     */
    private void init() {
        initPopupWown();
        initData();
        initAdapter();
        initCrol();
    }

    private void initCrol() {

    }

    private void initAdapter() {

    }

    private void initData() {

    }


    @Override
    public void onMonthChange(int year, int month) {
        tv_month_day.setText(year + "年" +
                month + "月");
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    /**
     * 单选回调
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        pinjieRiqitoDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }


    /**
     * 拼接日期
     */
    private String pinjieRiqitoDay(int year, int month, int day) {
        String time = "";
        // Single-digit parts get a leading zero: month 3 and day 7 become "03" and "07", while 12
        // stays "12", so all strings share one fixed-width form.
        String monthStr = (String.valueOf(month).length() == 1) ? "0" + month + "" : month + "";
        String dayStr = (String.valueOf(day).length() == 1) ? "0" + day + "" : day + "";

        time = year + "-" + monthStr + "-" + dayStr;
        return time;
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfRange) {

    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

    }

    @Override
    public void onYearViewChange(boolean isClose) {

    }

    @Override
    public void onViewChange(boolean isMonthView) {

    }

    /**
     * 显示或关闭弹窗
     */
    public void showOrDisPop() {
        // Toggles the popup: a visible popup closes, and a hidden one opens under drownView only
        // if that view is set. The slide-in animation is loaded once and reused.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                if (drownView != null) {
                    popupWindow.showAsDropDown(drownView);
                    popupWindow.update();
                    if (myAnimation == null) {
                        myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
                    }
                }
            }
        }
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // The tapped day's string is built once and then used as start or end depending on the
        // branch taken.
        String endtime = pinjieRiqitoDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        // Type 1: each tap becomes the new start via showtime. The exception is the first
        // end-flagged callback after setSelectday, which only clears isShow and leaves the range
        // as seeded.
        if (type == 1) {
            if (isShow) {
                if (!isEnd) {
                    showtime(calendar, endtime);
                    mCalendarView.setModel(true);
                    mCalendarView.setSelectCalendarRange(startTimeCalendar, endTimeCalenDar,type);
                } else {
                    isShow = false;
                }
            } else {
                showtime(calendar, endtime);
                mCalendarView.setModel(true);
                mCalendarView.setSelectCalendarRange(startTimeCalendar, endTimeCalenDar,type);
            }
        } else {
            // Other types: each tap becomes the new end. If that lands before the stored start,
            // the two are swapped, so tapping a day earlier than the start makes it the start and
            // the old start the end.
            endTime = endtime;
            endTimeCalenDar = calendar;
            if (!TextUtil.isEmpty(startTime)) {
                Long startTimeLong = DateTimeFormatUtil.convertTimeToLong(startTime);
                Long endTimeLong = DateTimeFormatUtil.convertTimeToLong(endTime);
                //如果结束时间小于开始时间
                if (startTimeLong > endTimeLong) {
                    mC = endTimeCalenDar;
                    mTime = endTime;
                    endTimeCalenDar = startTimeCalendar;
                    endTime = startTime;
                    startTimeCalendar = mC;
                    startTime = mTime;
                }
            }else{
                // With no start yet, the tapped day becomes a one-day range with start equal to
                // end.
                startTime = endtime;
                endTime = endtime;
                endTimeCalenDar = calendar;
                startTimeCalendar = calendar;
            }
            // Both branches push the updated pair to the view with setModel(true), whereas
            // setSelectday uses setModel(false).
            mCalendarView.setModel(true);
            mCalendarView.setSelectCalendarRange(startTimeCalendar, endTimeCalenDar,type);
        }

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, Calendar calendar1) {

    }

    /**
     * 设置开始时间
     *
     * @param calendar
     */
    private void showtime(Calendar calendar, String endtime) {
        // Mirror of the other-type branch: the tapped day becomes the start. Start and end are
        // then swapped if the end is earlier, or both set to this day when no end exists yet.
        startTime = endtime;
        startTimeCalendar = calendar;
        if (!TextUtil.isEmpty(endTime)) {
            // Dates are compared through convertTimeToLong on the padded strings, not through the
            // Calendar objects.
            Long startTimeLong = DateTimeFormatUtil.convertTimeToLong(startTime);
            Long endTimeLong = DateTimeFormatUtil.convertTimeToLong(endTime);
            //如果结束时间小于开始时间
            if (startTimeLong > endTimeLong) {
                mC = endTimeCalenDar;
                mTime = endTime;
                endTimeCalenDar = startTimeCalendar;
                endTime = startTime;
                startTimeCalendar = mC;
                startTime = mTime;
            }
        } else {
            startTime = endtime;
            endTime = endtime;
            startTimeCalendar = calendar;
            endTimeCalenDar = calendar;
        }
    }

    /**
     * 设置初始时间
     */
    public void setSelectday(String starttime, String endtime, int type) {
        // Stores type first so the seeded range and later taps use the same mode.
        this.type = type;

        // Both strings must split on "-" into at least three numeric parts. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] start = starttime.split("-");
        String[] end = endtime.split("-");
        // Leading zeros are stripped before parsing, so "03" reads as 3.
        int syear = Integer.parseInt(start[0].replaceFirst("^0*", ""));
        int smonth = Integer.parseInt(start[1].replaceFirst("^0*", ""));
        int sday = Integer.parseInt(start[2].replaceFirst("^0*", ""));
        int eyear = Integer.parseInt(end[0].replaceFirst("^0*", ""));
        int emonth = Integer.parseInt(end[1].replaceFirst("^0*", ""));
        int eday = Integer.parseInt(end[2].replaceFirst("^0*", ""));

        // Marks the range as freshly seeded, which the type-1 branch of onCalendarRangeSelect
        // reads.
        isShow = true;
        Calendar starcalendar = new Calendar();
        starcalendar.setYear(syear);
        starcalendar.setMonth(smonth);
        starcalendar.setDay(sday);

        Calendar endcalendar = new Calendar();
        endcalendar.setYear(eyear);
        endcalendar.setMonth(emonth);
        endcalendar.setDay(eday);

        // The caller's strings are kept unchanged, and later comparisons and the OK callback use
        // them as they are.
        startTime = starttime;
        endTime = endtime;

        this.startTimeCalendar = starcalendar;
        this.endTimeCalenDar = endcalendar;
        mCalendarView.setModel(false);
        mCalendarView.setSelectCalendarRange(starcalendar, endcalendar,type);
    }


    /**
     * 设置日期选择监听
     *
     * @param mSelectDayInterface
     */
    public void setSelectDayLisenner(SelectDayInterface mSelectDayInterface) {
        // Receives the confirmed start and end strings from the OK button; with none set,
        // confirming still closes the popup.
        this.mSelectDayInterface = mSelectDayInterface;
    }

    public interface SelectDayInterface {
        void selectDay(String starttime, String endtime);
    }
}
