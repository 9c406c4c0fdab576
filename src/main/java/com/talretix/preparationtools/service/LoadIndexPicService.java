/*
 * Downloads one image URL from the start intent through Glide on a background thread. It stores
 * the cached file's path and the accompanying version number in the default MMKV store under
 * Constant.QIDONGYE and Constant.QIDONGYEBANBENHAO. The service stops once the download finishes
 * or fails, or at once when the intent or URL is missing. Binding throws
 * UnsupportedOperationException.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.talretix.database.Constant;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.TextUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class LoadIndexPicService extends Service {
    private String tuPianUrl;
    private int babenhao;
    public LoadIndexPicService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in the foreground from Android 8.0, with id 4 on the "service_01" channel that
        // HuanxinService also creates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0适配
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("service_01", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
            startForeground(4,new Notification.Builder(getApplicationContext(), "service_01").build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The method returns the default start mode, which is sticky, so the system may restart
        // the service with a null intent. That case only stops it.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        tuPianUrl = intent.getStringExtra("TUPIANUIRL");
        // A missing version is stored as -1 alongside the path.
        babenhao = intent.getIntExtra("BANBENHAO", -1);
        if (!TextUtil.isEmpty(tuPianUrl)) {
            loadShouYeTuPian();
        } else {
            stopSelf(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadShouYeTuPian() {
        // The values are copied into finals so this download's thread keeps its own URL and
        // version even if a later start overwrites the fields.
        final String url = tuPianUrl;
        final int banben = babenhao;
        try {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FutureTarget<File> future = Glide.with(LoadIndexPicService.this)
                            .load(url)
                            .downloadOnly(500, 500);
                    try {
                        // Blocks the worker thread until Glide has the file in its cache or the
                        // load fails, which is why this runs off the main thread.
                        File cacheFile = future.get();
                        String path= cacheFile.getAbsolutePath();
                        if(!TextUtil.isEmpty(path)){
                            MMKV kv=MMKV.defaultMMKV();
                            kv.encode(Constant.QIDONGYE,path);
                            kv.encode(Constant.QIDONGYEBANBENHAO,banben);
                        }
                        // Every outcome stops the service, whether the path was saved or not.
                        stopSelf();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        stopSelf();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        stopSelf();
                    }
                }
            }.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
