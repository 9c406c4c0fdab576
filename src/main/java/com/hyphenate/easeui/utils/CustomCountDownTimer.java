/*
 * Counts down and writes the remaining answer time into a TextView on each tick, then shows a zero
 * time when the countdown finishes. The two-argument constructor leaves the context and view null,
 * so with it the first tick cancels the timer and nothing is displayed.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.talretix.preparationtools.utils.DateTimeFormatUtil;

/** CountDownTimer（Android提供的一个倒计时类）
 * 功能：重写CountDownTimer方法，实现倒计时
 */
public class CustomCountDownTimer extends CountDownTimer {


    private View mView;
    private Context mContext;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, Context context, View view) {
        super(millisInFuture, countDownInterval);
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null context stops the countdown instead of updating the view.
        if (mContext == null) {
            cancel();
        } else {

            // The view is cast to TextView, so callers must pass one.
            if (mView != null) {
                ((TextView) mView).setText("抢答剩余时间："+ DateTimeFormatUtil.timeParse(millisUntilFinished));
            }
        }

    }

    @Override
    public void onFinish() {

    	if (mView != null) {
    		((TextView) mView).setText("抢答剩余时间：00:00");
    	}

        this.cancel();
    }
}
