/*
 * Each start command fetches the dictionary table through OkhttpRequestManager and passes the raw
 * result string to Dictionary.init. The service calls stopSelf on both success and failure, so it
 * lives only as long as that one request. On a failed request Dictionary is left untouched. From
 * Android 8 onward, onCreate first puts the service in the foreground with a bare notification on
 * a low-importance channel.
 */
package com.talretix.preparationtools.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.OkhttpRequestManager;

import java.util.HashMap;

/**
 * Loads the base data (the dictionary of resource types, periods, grades and subjects) into
 * Dictionary when the app starts, then stops itself.
 */
public class LoadBaseDataService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0适配
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel must exist before the notification below names it; on Android 8+ a
            // notification is tied to channel id service_01.
            NotificationChannel channel = new NotificationChannel("service_01", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
            startForeground(3, new Notification.Builder(getApplicationContext(), "service_01").build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OkhttpRequestManager.getInstance(getApplicationContext()).requestAsyn(APPFINAL.huoQuBeiKeZiDianBiaoZiYuan, 1,
                new HashMap<>(), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // Dictionary is filled before stopSelf, so the data is held outside the
                        // service and outlives it.
                        Dictionary.init(result);
                        stopSelf();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        stopSelf();
                    }
                });
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service to retry the load.
        return START_NOT_STICKY;
    }
}
