// Stand-in for the shared body of the AddApp pickers (cn.addapp.pickers, not served): a dialog holding one
// NumberPicker per column whose OK hands the chosen values to the picker's listener. The library's own
// styling (line and text colours, weights, wheel mode) is accepted and left to the platform look.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class WheelPicker {
    protected final Activity activity;
    protected boolean canLoop = true;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightEnable(boolean enable) {
    }

    public void setLineVisible(boolean visible) {
    }

    public void setLineColor(int color) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        addColumns(row);
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onSubmit())
                .show();
    }

    /** Adds the picker's NumberPickers to the dialog row, preset to the selected values. */
    protected abstract void addColumns(LinearLayout row);

    /** Reads the columns and calls the listener. */
    protected abstract void onSubmit();

    protected NumberPicker addColumn(LinearLayout row, int min, int max, int value) {
        NumberPicker column = new NumberPicker(activity);
        setRange(column, min, max, value);
        row.addView(column);
        return column;
    }

    protected void setRange(NumberPicker column, int min, int max, int value) {
        column.setMinValue(min);
        column.setMaxValue(max);
        column.setValue(Math.max(min, Math.min(max, value)));
        column.setWrapSelectorWheel(canLoop);
    }

    /** Two digits, as the library hands months, days, hours and minutes: 3 gives "03". */
    protected static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
