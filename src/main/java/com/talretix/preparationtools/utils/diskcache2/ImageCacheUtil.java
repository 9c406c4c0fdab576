package com.talretix.preparationtools.utils.diskcache2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.talretix.preparationtools.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Picture cache of the Volley ImageLoader: a memory cache of an eighth of the heap in front of a
 * disk cache in the app's cache folder (diskcache2), where pictures are stored as PNG under the
 * MD5 of their key. A picture found only on disk is put back into memory.
 */
public class ImageCacheUtil implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> mMemoryCache;
    private final File mDiskDir;

    public ImageCacheUtil() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
        mDiskDir = new File(MyApplication.getInstance().getCacheDir(), "diskcache2");
        if (!mDiskDir.exists()) {
            mDiskDir.mkdirs();
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = mMemoryCache.get(url);
        if (bitmap == null) {
            File file = new File(mDiskDir, md5(url));
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    mMemoryCache.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mMemoryCache.put(url, bitmap);
        try (FileOutputStream out = new FileOutputStream(new File(mDiskDir, md5(url)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The picture cached in memory under key, or null; the disk is not read. */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (mMemoryCache.get(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /** Empties the memory cache; the disk cache stays. */
    public void clearMemoryCache() {
        mMemoryCache.evictAll();
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
