/*
 * get() lazily builds the single instance and its one OkHttpClient. download enqueues an
 * asynchronous call, and the callback streams the body to disk while reporting progress, then
 * calls onDownloadSuccess or onDownloadFailed on the listener.
 */
package com.talretix.preparationtools.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * File downloads with OkHttp. The listener is called on OkHttp's worker thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        // Every download goes through this one client, so all of them share its connection pool
        // and dispatcher.
        okHttpClient = new OkHttpClient();
    }

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Downloads url into saveDir/fileName (the folder is created when missing), reporting the
     * percentage as it goes. A failed request or a non-2xx answer ends in onDownloadFailed.
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // The response is closed before reporting so its connection is released;
                    // code() stays readable after close.
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                byte[] buf = new byte[2048];
                // try-with-resources closes both streams. An existing file of that name is
                // overwritten.
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length, and then onDownloading
                    // is never called.
                    long total = response.body().contentLength();
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The product is computed in long before dividing, so large files
                            // cannot overflow: 512 KB of 2 MB gives 52428800 / 2097152 = 25.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                    // Returning here skips onDownloadSuccess, and the partly written file is left
                    // on disk.
                    return;
                } finally {
                    response.close();
                }
                // Reached only after the file is flushed, both streams are closed and the response
                // is released.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /** progress is the downloaded percentage, 0-100. */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
