package com.talretix.preparationtools.utils.morephoto;

/**
 * Helpers of the photo wall.
 */
public class Utility {

    /** Whether the file name has a picture extension (jpg, jpeg, png, bmp, gif; any case). */
    public static boolean isImage(String fileName) {
        String name = fileName.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".bmp") || name.endsWith(".gif");
    }
}
