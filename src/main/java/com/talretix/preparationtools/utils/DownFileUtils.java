package com.talretix.preparationtools.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where user-visible downloads go.
 */
public class DownFileUtils {

    /** The app's download root on external storage ("bksq"), created when missing. */
    public static File getFileRootDownPath() {
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/bksq");
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }
}
