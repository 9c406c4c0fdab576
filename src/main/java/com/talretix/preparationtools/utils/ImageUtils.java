package com.talretix.preparationtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reading, compressing and saving pictures.
 */
public class ImageUtils {

    /** Folder of cropped and cover pictures. */
    public static final String Imgpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bksq/image";
    /** Folder of the compressed copies made for upload. */
    public static final String basePath = ImageUtil.basePath;

    /** Largest stored size of a compressed picture. */
    private static final int MAX_KB = 200;

    /**
     * Decodes a picture shrunk by a power of two so that neither side exceeds 1280 pixels.
     * Throws FileNotFoundException when there is no such file and IOException when it is not a
     * picture.
     */
    public static Bitmap decodeFile(String path) throws IOException {
        return decode(path, 1280);
    }

    /** As decodeFile, shrunk to at most 800 pixels a side (for the clip screen). */
    public static Bitmap decodeFileTwo(String path) throws IOException {
        return decode(path, 800);
    }

    private static Bitmap decode(String path, int maxSide) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        return bitmap;
    }

    /**
     * Saves the bitmap as dir/fileName in JPEG, lowering the quality in steps of 10 until it is
     * at most 200 KB. Returns null when it cannot be written.
     */
    public static File compressImage(Bitmap bitmap, String dir, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return write(baos.toByteArray(), dir, fileName);
    }

    /** Reads a picture from the stream and compresses it as compressImage(Bitmap, ...). A null stream gives null. */
    public static File compressImage(InputStream inputStream, String dir, String fileName) {
        if (inputStream == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException ignored) {
        }
        return bitmap == null ? null : compressImage(bitmap, dir, fileName);
    }

    /** Saves the bitmap as dir/fileName in JPEG at full quality. Returns null when it cannot be written. */
    public static File notCompressImage(Bitmap bitmap, String dir, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return write(baos.toByteArray(), dir, fileName);
    }

    private static File write(byte[] data, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
            fos.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Makes the upload copy of a photo (upright, at most 1280 pixels a side, at most 200 KB) in
     * basePath under a new name, and returns its path; "" when the photo cannot be read.
     */
    public static String saveBitmap(Context context, String path) {
        File file = ImageUtil.compressImage2(path, basePath, System.currentTimeMillis() + ".jpg");
        return file == null ? "" : file.getAbsolutePath();
    }

    /** Opens the picture at url for reading; null when it cannot be fetched. Call off the main thread. */
    public static InputStream GetImageInputStream(String imageurl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageurl).openConnection();
            connection.setConnectTimeout(6000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** Local path of a chat picture's full-size copy, named after the last segment of its remote url. */
    public static String getImagePath(String remoteUrl) {
        return Imgpath + "/" + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
    }

    /** Local path of a chat picture's thumbnail: its name prefixed with "th". */
    public static String getThumbnailImagePath(String thumbRemoteUrl) {
        return Imgpath + "/th" + thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1);
    }
}
