/*
 * Static file helpers that share no state: each call builds its own File or Intent from the path
 * it is given. They cover making folders, deleting a file, writing text, handing a file to another
 * app chosen by the MIME type of its extension, and adding a bitmap to the system pictures.
 */
package com.talretix.preparationtools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static void makeFolder(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders, and its result is ignored, so a failure
            // passes silently. An existing path is left alone, even when it is a plain file.
            dir.mkdirs();
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Because && short-circuits, a missing file gives false without attempting the delete. The
        // result is true only when the file existed and was removed.
        return file.exists() && file.delete();
    }

    /**
     * Writes the text as UTF-8, replacing the file; the parent folder is created when missing.
     */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        // getParentFile is null for a bare name such as "a.txt", so this check avoids a
        // NullPointerException. A parent folder that cannot be made shows up as an IOException
        // from the stream below.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Passing false truncates the file instead of appending to it. The stream is closed on
        // every path out of the block.
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens the file with an app chosen by its extension's MIME type.
     */
    public static void openFile(File file, Activity activity) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the bitmap to the system pictures; true when it was stored.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        String name = String.valueOf(System.currentTimeMillis());
        // The title is the current time in milliseconds. insertImage returns the new entry's URI
        // as a string, or null when the insert fails.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null) != null;
    }
}
