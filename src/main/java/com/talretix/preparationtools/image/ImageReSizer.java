package com.talretix.preparationtools.image;

import android.graphics.Point;

import in.srain.cube.image.ImageTask;
import in.srain.cube.image.impl.DefaultImageReSizer;

/**
 * Image re-sizer for cube's image loader: a bitmap is decoded at the largest power-of-two sample
 * size that still covers the requested size; the remote url is the task's own url.
 */
public class ImageReSizer implements in.srain.cube.image.iface.ImageReSizer {

    private static ImageReSizer sInstance;

    public static ImageReSizer getInstance() {
        if (sInstance == null) {
            sInstance = new ImageReSizer();
        }
        return sInstance;
    }

    @Override
    public int getInSampleSize(ImageTask imageTask) {
        Point origin = imageTask.getBitmapOriginSize();
        Point request = imageTask.getRequestSize();
        if (origin == null || request == null || request.x <= 0 || request.y <= 0) {
            return 1;
        }
        return DefaultImageReSizer.calculateInSampleSize(origin.x, origin.y, request.x, request.y);
    }

    @Override
    public String getRemoteUrl(ImageTask imageTask) {
        return imageTask.getOriginUrl();
    }
}
