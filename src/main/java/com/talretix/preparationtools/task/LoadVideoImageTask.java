package com.talretix.preparationtools.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talretix.preparationtools.utils.ImageCache;

import java.io.File;

/**
 * Loads a chat video's preview picture off the main thread. Arguments, in order: local thumbnail
 * path, remote thumbnail url, the ImageView, the Activity, the message, the adapter. The local
 * thumbnail is decoded, cached in ImageCache under its path and shown; the adapter is then
 * refreshed, so the row binds again from the cache and gets its tap-to-play handler there.
 */
public class LoadVideoImageTask extends AsyncTask<Object, Void, Bitmap> {

    private String thumbnailPath;
    private ImageView iv;
    private BaseAdapter adapter;

    @Override
    protected Bitmap doInBackground(Object... args) {
        thumbnailPath = (String) args[0];
        iv = (ImageView) args[2];
        adapter = (BaseAdapter) args[5];
        if (thumbnailPath != null && new File(thumbnailPath).exists()) {
            return LoadImageTask.decodeScaled(thumbnailPath);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap image) {
        if (image == null) {
            return;
        }
        ImageCache.getInstance().put(thumbnailPath, image);
        iv.setImageBitmap(image);
        adapter.notifyDataSetChanged();
    }
}
