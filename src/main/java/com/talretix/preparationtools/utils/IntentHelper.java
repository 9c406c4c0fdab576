package com.talretix.preparationtools.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talretix.preparationtools.task.FileProviderFor7;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Opening downloaded files in other apps, by MIME type from the file extension.
 */
public class IntentHelper {

    /**
     * Keys are lower-case extensions without the dot. The table is filled once in the static block
     * and is only read after that.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<String, String>();

    static {
        MIME_TYPES.put("doc", "application/msword");
        MIME_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TYPES.put("xls", "application/vnd.ms-excel");
        MIME_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("htm", "text/html");
        MIME_TYPES.put("html", "text/html");
        MIME_TYPES.put("zip", "application/zip");
        MIME_TYPES.put("rar", "application/x-rar-compressed");
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("bmp", "image/bmp");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("wav", "audio/x-wav");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("amr", "audio/amr");
        MIME_TYPES.put("ogg", "audio/ogg");
        MIME_TYPES.put("wma", "audio/x-ms-wma");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("avi", "video/x-msvideo");
        MIME_TYPES.put("mov", "video/quicktime");
        MIME_TYPES.put("wmv", "video/x-ms-wmv");
        MIME_TYPES.put("flv", "video/x-flv");
        MIME_TYPES.put("mkv", "video/x-matroska");
    }

    /** The MIME type of an extension ("mp3" or ".MP3"); "*&#47;*" when unknown. */
    private static String mimeOfExt(String ext) {
        String e = ext == null ? "" : ext.trim().toLowerCase();
        if (e.startsWith(".")) {
            e = e.substring(1);
        }
        String type = MIME_TYPES.get(e);
        return type == null ? "*/*" : type;
    }

    private static String mimeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return mimeOfExt(dot < 0 ? "" : name.substring(dot + 1));
    }

    /** The kind of the file from its extension: "audio", "video", "image", "text", "application", or "*" when unknown. */
    public static String getMIMEType(File file) {
        String type = mimeOf(file);
        // Every table value and the fallback contain '/', so indexOf never returns -1.
        // "application/pdf" gives "application", and the fallback gives "*".
        return type.substring(0, type.indexOf('/'));
    }

    /** Whether the extension is a sound format. */
    public static boolean isAudio(String ext) {
        // For example, "M4A" becomes "m4a", which maps to "audio/mp4", so the result is true.
        return mimeOfExt(ext).startsWith("audio/");
    }

    /** Whether some installed app handles action for files with this extension. */
    public static boolean isIntentAvailable(Context context, String action, String ext) {
        Intent intent = new Intent(action);
        intent.setType(mimeOfExt(ext));
        // The result is true when the package manager lists at least one activity that matches
        // both the action and the type.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Opens the file in a viewing app for its type; a toast says so when there is none. */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the context need not be an Activity, and starting an
        // activity from a context that is not an Activity needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this read grant, the receiving app could not open the content Uri that the
        // provider hands out.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProviderFor7.getFileUri(context, file), mimeOf(file));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The toast tells the user that no installed app can open this type of resource.
            Toast.makeText(context, "没有可以打开该类型资源的应用！", Toast.LENGTH_SHORT).show();
        }
    }
}
