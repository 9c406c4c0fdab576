/*
 * Keeps at most one compound button checked at any depth in the group. Every added view is
 * searched for buttons, and each button found gets a listener. Checking a button unchecks the one
 * held in mChecked, then tells the group's listener the new id.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * RadioGroup whose buttons may sit at any depth inside it (for example inside the rows of a price
 * table): checking one button unchecks the others, and the OnCheckedChangeListener gets the id of
 * the newly checked button.
 */
public class MulRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MulRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;
    private CompoundButton mChecked;
    private boolean mUpdating;

    public MulRadioGroup(Context context) {
        super(context);
    }

    public MulRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The public addView variants all lead here, so children from inflation are covered too;
        // the search runs once per child, over the buttons its subtree holds at that moment.
        super.addView(child, index, params);
        attachButtons(child);
    }

    private void attachButtons(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            if (button.isChecked()) {
                // A button that is checked when added becomes the selection without notifying the
                // listener; a second such button unchecks the first.
                check(button);
            }
            // This replaces any check listener already set on the button, since a CompoundButton
            // holds only one.
            button.setOnCheckedChangeListener((b, isChecked) -> {
                if (isChecked && !mUpdating) {
                    check(b);
                    if (mOnCheckedChangeListener != null) {
                        mOnCheckedChangeListener.onCheckedChanged(this, b.getId());
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    private void check(CompoundButton button) {
        if (mChecked != null && mChecked != button) {
            // The flag is set around the programmatic uncheck, and the button listeners ignore
            // callbacks while it is set.
            mUpdating = true;
            mChecked.setChecked(false);
            mUpdating = false;
        }
        mChecked = button;
    }
}
