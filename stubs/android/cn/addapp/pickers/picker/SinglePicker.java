// Stand-in for cn.addapp.pickers.picker.SinglePicker (AddApp pickers, not served): a one-column dialog over the
// items given, with the label after it; the wheel reports each stop to OnSingleWheelListener and OK hands the
// chosen item to OnItemPickListener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private String label;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;
    private NumberPicker column;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    /**
     * Ignored here, so the wheel keeps the platform text size, where the library draws its items
     * at this size.
     */
    public void setTextSize(int textSize) {
    }

    public void setWeightWidth(float weightWidth) {
    }

    /** An index outside the items is ignored. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        column = new NumberPicker(activity);
        column.setDisplayedValues(names);
        setRange(column, 0, names.length - 1, selectedIndex);
        column.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(newVal, names[newVal]);
            }
        });
        row.addView(column);
        if (label != null) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            row.addView(labelView);
        }
    }

    @Override
    protected void onSubmit() {
        selectedIndex = column.getValue();
        if (onItemPickListener != null) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
