package com.talretix.preparationtools.utils;

/**
 * Whether the app runs against production (set once at start-up by the application).
 */
public class Env {

    private static boolean sIsProd;

    public static void setIsProd(boolean isProd) {
        sIsProd = isProd;
    }

    public static boolean isProd() {
        return sIsProd;
    }
}
