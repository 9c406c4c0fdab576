package com.talretix.preparationtools.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while running the button is not clickable and shows the
 * remaining seconds; at the end it is clickable again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "S");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新验证");
        mTextView.setClickable(true);
    }
}
