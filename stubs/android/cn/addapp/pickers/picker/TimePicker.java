// Stand-in for cn.addapp.pickers.picker.TimePicker (AddApp pickers, not served): an hour-minute dialog limited to
// the range set, whose OK hands the time to OnTimePickListener as "08", "05". The app asks only for mode 3, the
// 24-hour clock, which is what this shows.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class TimePicker extends WheelPicker {
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int selectedHour, selectedMinute;
    private OnTimePickListener listener;
    private NumberPicker hourColumn, minuteColumn;

    /**
     * mode is ignored and the hour column always spans 0 to 23, where the library's 12-hour mode
     * would show a 12-hour clock.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setTopLineVisible(boolean visible) {
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        hourColumn = addColumn(row, startHour, endHour, selectedHour);
        minuteColumn = addColumn(row, 0, 59, selectedMinute);
        hourColumn.setOnValueChangedListener((picker, oldVal, newVal) -> limitMinute());
        limitMinute();
    }

    private void limitMinute() {
        int hour = hourColumn.getValue();
        setRange(minuteColumn, hour == startHour ? startMinute : 0, hour == endHour ? endMinute : 59,
                minuteColumn.getValue());
    }

    @Override
    protected void onSubmit() {
        selectedHour = hourColumn.getValue();
        selectedMinute = minuteColumn.getValue();
        if (listener != null) {
            listener.onTimePicked(twoDigits(selectedHour), twoDigits(selectedMinute));
        }
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
