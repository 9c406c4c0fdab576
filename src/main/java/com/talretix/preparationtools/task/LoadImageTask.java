package com.talretix.preparationtools.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.talretix.preparationtools.utils.ImageCache;

import java.io.File;

/**
 * Loads a chat image thumbnail off the main thread. Arguments, in order: thumbnail path, local
 * full-size path, remote (a path for sent images), chat type, the ImageView, the Activity, the
 * message. The thumbnail is decoded from the thumbnail file, or from the full-size file when no
 * thumbnail exists yet, scaled to about 160 px, cached in ImageCache under the thumbnail path
 * and shown; a tap opens the full-size picture in an image viewer.
 */
public class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {

    private static final int THUMB_SIZE = 160;

    private String thumbnailPath;
    private String localFullSizePath;
    private String remotePath;
    private ImageView iv;
    private Activity activity;

    @Override
    protected Bitmap doInBackground(Object... args) {
        thumbnailPath = (String) args[0];
        localFullSizePath = (String) args[1];
        remotePath = (String) args[2];
        iv = (ImageView) args[4];
        activity = (Activity) args[5];
        if (thumbnailPath != null && new File(thumbnailPath).exists()) {
            return decodeScaled(thumbnailPath);
        }
        if (localFullSizePath != null && new File(localFullSizePath).exists()) {
            return decodeScaled(localFullSizePath);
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
        iv.setClickable(true);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File imageFile = null;
                if (localFullSizePath != null && new File(localFullSizePath).exists()) {
                    imageFile = new File(localFullSizePath);
                } else if (remotePath != null && new File(remotePath).exists()) {
                    imageFile = new File(remotePath);
                }
                if (imageFile != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProviderFor7.getFileUri(activity, imageFile), "image/*");
                    activity.startActivity(intent);
                }
            }
        });
    }

    static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
