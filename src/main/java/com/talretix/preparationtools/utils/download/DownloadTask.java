/*
 * run does one blocking OkHttp GET on the calling thread and streams the body into filePath in
 * 8192-byte chunks. Every listener call is posted to the main looper, either through done or
 * directly. cancel only sets a volatile flag, which is read between chunks, after an IOException
 * and after the finished copy, so cancel can be called from any thread.
 */
package com.talretix.preparationtools.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a file when run (run it on its own thread). Reports the percentage and
 * the outcome to the listener on the main thread, where its toasts and screens belong; cancel() stops it at the next chunk.
 */
public class DownloadTask implements Runnable {

    public static final int SUCCESS = 1;
    public static final int URL_ERROR = 2;
    public static final int FAILED = 3;
    public static final int NO_SPACE = 4;

    /**
     * One client and one main-thread handler are shared by all tasks.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final DownLoadListener listener;
    private final String url;
    private final String filePath;
    private volatile boolean cancelled;

    public DownloadTask(DownLoadListener listener, String url, String filePath) {
        this.listener = listener;
        this.url = url;
        this.filePath = filePath;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        Request request;
        try {
            // OkHttp rejects a malformed or null URL here, which is reported as URL_ERROR without
            // touching the network.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            done(false, URL_ERROR);
            return;
        }
        File file = new File(filePath);
        // A bare file name has no parent, which also skips the space check.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                done(false, URL_ERROR);
                return;
            }
            long total = response.body().contentLength();
            // contentLength is -1 when the server gives none, so then neither the space check nor
            // the percentages run.
            if (total > 0 && dir != null && dir.getUsableSpace() < total) {
                done(false, NO_SPACE);
                return;
            }
            try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long sum = 0;
                int lastPercent = -1;
                int len;
                while ((len = is.read(buf)) != -1) {
                    // The chunk just read is dropped, and the file stays as written so far.
                    if (cancelled) {
                        main.post(listener::onCancel);
                        return;
                    }
                    fos.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        // The percentage is computed in long and posted only when it changes: 4096
                        // of 10000 bytes is 40.
                        int percent = (int) (sum * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            int shown = percent;
                            main.post(() -> listener.onPercentUpdate(shown));
                        }
                    }
                }
                fos.flush();
            }
        } catch (IOException e) {
            // An IOException after cancel counts as a cancel, not as FAILED.
            if (cancelled) {
                main.post(listener::onCancel);
            } else {
                done(false, FAILED);
            }
            return;
        }
        // A cancel flagged after the last chunk still wins over SUCCESS.
        if (cancelled) {
            main.post(listener::onCancel);
        } else {
            done(true, SUCCESS);
        }
    }

    private void done(boolean result, int code) {
        main.post(() -> listener.onDone(result, code));
    }
}
