/*
 * Shows short or long toasts through the application context held by MyApplication, so callers
 * need no Context of their own; show is another name for the short form.
 */
package com.talretix.preparationtools.utils;

import android.widget.Toast;

import com.talretix.preparationtools.application.MyApplication;

/**
 * 统一管理Toast提示
 */
public class ToastUtil {

    public static void show(String msg) {
        showShortToast(msg);
    }

    public static void showShortToast(String msg) {
        Toast.makeText(MyApplication.applicationContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int msgId) {
        // The string resource is looked up first, so an unknown id throws
        // Resources.NotFoundException before any toast is made.
        Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getString(msgId), Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(MyApplication.applicationContext, msg, Toast.LENGTH_LONG).show();
    }
}
