package com.talretix.preparationtools.utils;

import java.text.DecimalFormat;

/**
 * File sizes for display.
 */
public class FileSizeUtil {

    /**
     * A size in bytes, given as text ("2048" or "2048.0"), as B, KB, MB or GB with up to two
     * decimals: "2048" gives "2KB", "1572864" gives "1.5MB". Empty or non-numeric text gives "".
     */
    public static String convertFileSize(String size) {
        double bytes;
        try {
            bytes = Double.parseDouble(size);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("#.##");
        if (bytes < 1024) {
            return df.format(bytes) + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return df.format(bytes / (1024 * 1024)) + "MB";
        }
        return df.format(bytes / (1024 * 1024 * 1024)) + "GB";
    }

    /** Same as convertFileSize. */
    public static String formatSize(String size) {
        return convertFileSize(size);
    }
}
