package com.talretix.preparationtools.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Photos before upload, and avatar addresses.
 */
public class ImageUtil {

    /** Folder of the compressed copies made for upload. */
    public static final String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bksq/compress";

    /** Host of pictures stored by the server under a relative path. */
    private static final String IMAGE_HOST = "http://images.example/";

    /**
     * Makes an upload copy of the picture at srcPath: shrunk so neither side exceeds 1280
     * pixels, turned upright by its EXIF orientation, and saved as dir/fileName in JPEG at
     * decreasing quality until it is at most 200 KB. Returns null when the picture cannot be read
     * or written.
     */
    public static File compressImage2(String srcPath, String dir, String fileName) {
        if (srcPath == null || !new File(srcPath).exists()) {
            return null;
        }
        Bitmap bitmap = BitmapUtil.rotateBitmapByDegree(BitmapUtil.getBitmapFromFile(srcPath), srcPath);
        if (bitmap == null) {
            return null;
        }
        return ImageUtils.compressImage(bitmap, dir, fileName);
    }

    /** A full avatar URL: http(s) addresses unchanged, relative paths on the image host. */
    public static String getAvatar(String avatar) {
        if (avatar.startsWith("http://") || avatar.startsWith("https://")) {
            return avatar;
        }
        return IMAGE_HOST + (avatar.startsWith("/") ? avatar.substring(1) : avatar);
    }
}
