package com.talretix.preparationtools.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Background work that can be called off. run() does doInBackground on the calling thread, then
 * reports on the main thread: onCancel if cancel() was called meanwhile, otherwise
 * onFinish(true), or onFinish(false) when doInBackground threw. Cancelled before it starts, it
 * skips doInBackground.
 */
public abstract class StopingRunnable implements Runnable {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    public abstract void doInBackground();

    public abstract void onFinish(boolean success);

    protected void onCancel() {
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        boolean success = true;
        if (!cancelled) {
            try {
                doInBackground();
            } catch (RuntimeException e) {
                success = false;
            }
        }
        final boolean result = success;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    onCancel();
                } else {
                    onFinish(result);
                }
            }
        });
    }
}
