package com.talretix.preparationtools.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * File names, types, and the update package file.
 */
public class FileUtil {

    private static final String[] IMAGE_EXTS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /** Set by createFile: whether the update file could be prepared. */
    public static boolean isCreateFileSucess;
    /** The folder of the downloaded update package. */
    public static File updateDir;
    /** The downloaded update package, set by createFile. */
    public static File updateFile;

    /**
     * Prepares bksq/&lt;appName&gt;.apk on external storage for the update download. Sets
     * isCreateFileSucess to false when storage is not mounted or the file cannot be created.
     */
    public static void createFile(String appName) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            isCreateFileSucess = true;
            updateDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/bksq");
            updateFile = new File(updateDir, appName + ".apk");
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            if (!updateFile.exists()) {
                try {
                    updateFile.createNewFile();
                } catch (IOException e) {
                    isCreateFileSucess = false;
                }
            }
        } else {
            isCreateFileSucess = false;
        }
    }

    /** The last path segment: ".../a/b.pdf" gives "b.pdf". */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /** The lower-case extension without the dot: "a/b.PDF" gives "pdf"; no extension gives "". */
    public static String getFileType(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf(".");
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** Whether the URL or path names a picture, by its extension. */
    public static boolean isImage(String url) {
        return isPostfixImage(getFileType(url));
    }

    /** Whether an extension ("jpg" or ".JPG") is a picture type. */
    public static boolean isPostfixImage(String postfix) {
        String ext = normalize(postfix);
        for (String imageExt : IMAGE_EXTS) {
            if (imageExt.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /** Whether an extension ("mp3" or ".MP3") is mp3. */
    public static boolean isPostfixMp3(String postfix) {
        return "mp3".equals(normalize(postfix));
    }

    private static String normalize(String postfix) {
        if (postfix == null) {
            return "";
        }
        String ext = postfix.trim().toLowerCase();
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
