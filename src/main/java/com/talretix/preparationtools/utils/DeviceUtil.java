package com.talretix.preparationtools.utils;

import android.os.Build;

import java.util.UUID;

/**
 * An id for this device, sent when confirming a QR-code login.
 */
public class DeviceUtil {

    /**
     * A UUID built from the device's build properties: the same on every call and install on one
     * device, and needing no permission.
     */
    public static String getUUID() {
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(devIdShort.hashCode(), (Build.FINGERPRINT + Build.HARDWARE).hashCode()).toString();
    }
}
