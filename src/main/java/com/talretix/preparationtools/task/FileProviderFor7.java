package com.talretix.preparationtools.task;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A Uri for a local file that other apps may read: a FileProvider content Uri (authority
 * packageName + ".fileprovider") from Android 7 on, a file Uri before.
 */
public class FileProviderFor7 {

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
