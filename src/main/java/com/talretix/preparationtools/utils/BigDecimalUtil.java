package com.talretix.preparationtools.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic through BigDecimal, so 0.3 - 0.1 gives 0.2 and not 0.19999999999999998.
 */
public class BigDecimalUtil {

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Rounded half up to two decimals: 12.345 gives 12.35.
     */
    public static double getDouble(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
