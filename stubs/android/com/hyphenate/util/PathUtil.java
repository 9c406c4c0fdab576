// Stand-in for com.hyphenate.util.PathUtil (Hyphenate chat SDK, replaced in-process): the folders the chat keeps
// files in, under the app's files folder; EMClient.init sets them up.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    private File imagePath;

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    public void initDirs(Context context) {
        imagePath = new File(context.getFilesDir(), "hyphenate/image");
        imagePath.mkdirs();
    }

    public File getImagePath() {
        return imagePath;
    }
}
