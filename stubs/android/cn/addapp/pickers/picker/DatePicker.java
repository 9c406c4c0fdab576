// Stand-in for cn.addapp.pickers.picker.DatePicker (AddApp pickers, not served): a year-month-day dialog limited
// to the range set, whose OK hands the date to OnYearMonthDayPickListener as "2024", "03", "09".
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends WheelPicker {
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener listener;
    private NumberPicker yearColumn, monthColumn, dayColumn;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Ignored here, like setTopLineColor; the library uses these to pad its title bar and colour
     * the line under it, and this plain dialog has no such bar.
     */
    public void setTopPadding(int topPadding) {
    }

    public void setTopLineColor(int color) {
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        yearColumn = addColumn(row, startYear, endYear, selectedYear);
        monthColumn = addColumn(row, 1, 12, selectedMonth);
        dayColumn = addColumn(row, 1, 31, selectedDay);
        NumberPicker.OnValueChangeListener limit = (picker, oldVal, newVal) -> limitMonthAndDay();
        yearColumn.setOnValueChangedListener(limit);
        monthColumn.setOnValueChangedListener(limit);
        limitMonthAndDay();
    }

    /** Keeps month and day inside the range and the month's length, e.g. February 2024 ends on the 29th. */
    private void limitMonthAndDay() {
        int year = yearColumn.getValue();
        setRange(monthColumn, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12,
                monthColumn.getValue());
        int month = monthColumn.getValue();
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean first = year == startYear && month == startMonth;
        if (year == endYear && month == endMonth) {
            last = Math.min(last, endDay);
        }
        setRange(dayColumn, first ? startDay : 1, last, dayColumn.getValue());
    }

    @Override
    protected void onSubmit() {
        selectedYear = yearColumn.getValue();
        selectedMonth = monthColumn.getValue();
        selectedDay = dayColumn.getValue();
        if (listener != null) {
            listener.onDatePicked(String.valueOf(selectedYear), twoDigits(selectedMonth), twoDigits(selectedDay));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
