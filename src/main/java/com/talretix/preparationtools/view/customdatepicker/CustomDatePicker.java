/*
 * Builds its dialog in code: a bar of two text buttons over a row of NumberPicker wheels, each
 * followed by a unit label stored as the wheel's tag. The year wheel's range comes from the start
 * and end strings. The day wheel's maximum is reset by updateDays whenever the year or month
 * changes, and show sets every wheel before opening the dialog. On confirm, selected builds a
 * Calendar from the wheel values, clamps it between start and end, and formats it with the same
 * pattern.
 */
package com.talretix.preparationtools.view.customdatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with year, month and day wheels, plus hour and minute wheels after
 * showSpecificTime(true). Dates are "yyyy-MM-dd HH:mm" strings: the picker keeps the choice
 * between the start and end given to it, opens at the time passed to show, and hands the choice
 * to the ResultHandler on "确定".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * One pattern serves both for parsing the start, end and show strings and for formatting the
     * result; the fixed locale keeps digits independent of the device.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context mContext;
    private final ResultHandler mHandler;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Dialog mDialog;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private boolean mLoop;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        // A start or end that does not parse becomes the current time, through parse.
        mStart.setTime(parse(startDate));
        mEnd.setTime(parse(endDate));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton("取消");
        // Cancel only closes the dialog; the handler is not called.
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView ok = barButton("确定");
        ok.setOnClickListener(v -> {
            mDialog.dismiss();
            // The dialog closes first, then the clamped choice goes to the handler as a
            // "yyyy-MM-dd HH:mm" string.
            mHandler.handle(mFormat.format(selected().getTime()));
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mYear = wheel(wheels, "年");
        mMonth = wheel(wheels, "月");
        mDay = wheel(wheels, "日");
        mHour = wheel(wheels, "时");
        mMinute = wheel(wheels, "分");
        root.addView(wheels);

        // Only the year wheel is limited by start and end; months and days can go past them, and
        // selected clamps the result. For example, with a start of 2020-06-15, choosing 2020-03-01
        // returns the start.
        mYear.setMinValue(mStart.get(Calendar.YEAR));
        mYear.setMaxValue(mEnd.get(Calendar.YEAR));
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        // The day wheel's maximum is set later by updateDays, which show calls.
        mDay.setMinValue(1);
        mHour.setMinValue(0);
        mHour.setMaxValue(23);
        mMinute.setMinValue(0);
        mMinute.setMaxValue(59);
        // Only year and month change the length of the month, so these are the only wheels that
        // refresh the day wheel.
        mYear.setOnValueChangedListener((p, o, n) -> updateDays());
        mMonth.setOnValueChangedListener((p, o, n) -> updateDays());
        // Date-only until the caller asks for hours and minutes.
        showSpecificTime(false);

        mDialog.setContentView(root);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Date parse(String time) {
        try {
            return mFormat.parse(time);
        } catch (ParseException e) {
            // An unparsable string stands for the current time rather than failing.
            return new Date();
        }
    }

    private TextView barButton(String text) {
        int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF36C96B);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private NumberPicker wheel(LinearLayout parent, String unit) {
        NumberPicker picker = new NumberPicker(mContext);
        // Keeps the wheel's text field from taking focus, so tapping a wheel does not open the
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        TextView label = new TextView(mContext);
        label.setText(unit);
        parent.addView(label);
        // The label is kept as the tag so showSpecificTime can hide it together with its wheel.
        picker.setTag(label);
        return picker;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        // Clearing removes the current time's fields, and day 1 makes getActualMaximum measure the
        // chosen month; February 2024 gives 29.
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Applies the looping chosen with setIsLoop again after the day range has changed.
        mDay.setWrapSelectorWheel(mLoop);
    }

    /** The wheels' date, kept within the start and end. */
    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Hidden hour and minute wheels count as zero, so a date-only choice comes out as
        // "yyyy-MM-dd 00:00".
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(),
                mHour.getVisibility() == View.VISIBLE ? mHour.getValue() : 0,
                mMinute.getVisibility() == View.VISIBLE ? mMinute.getValue() : 0);
        // Out-of-range choices return the stored start or end Calendar itself.
        if (calendar.before(mStart)) {
            return mStart;
        }
        return calendar.after(mEnd) ? mEnd : calendar;
    }

    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        for (NumberPicker picker : new NumberPicker[]{mHour, mMinute}) {
            picker.setVisibility(visibility);
            ((TextView) picker.getTag()).setVisibility(visibility);
        }
    }

    public void setIsLoop(boolean isLoop) {
        mLoop = isLoop;
        for (NumberPicker picker : new NumberPicker[]{mYear, mMonth, mDay, mHour, mMinute}) {
            picker.setWrapSelectorWheel(isLoop);
        }
    }

    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        // A time that does not parse opens the wheels at the current moment.
        calendar.setTime(parse(time));
        mYear.setValue(calendar.get(Calendar.YEAR));
        mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        // Runs before the day is set, so the day wheel already has the right maximum for that
        // month; for example, day 31 fits once a 31-day month is chosen.
        updateDays();
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        // Hour and minute are set even when hidden, but selected ignores them in that case.
        mHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(calendar.get(Calendar.MINUTE));
        mDialog.show();
    }
}
