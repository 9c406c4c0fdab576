/*
 * Formats scores and other numbers to fixed decimal places, either as strings through
 * DecimalFormat or as Floats through BigDecimal or floor arithmetic. Where null or empty input is
 * checked it yields a zero default, and several methods log their input through CLog before
 * rounding.
 */
package com.talretix.preparationtools.utils;

import in.srain.cube.util.CLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalFormatUtil {
	private static final String TAG = "DecimalFormatUtil";
	public static String format(String s) {
		// "0.00"表示：保留小数点后两位,小数点后第三位四舍五入
		DecimalFormat df = new DecimalFormat("0.00");
		// The string is read as a float, and DecimalFormat then rounds with its default HALF_EVEN
		// mode.
		return df.format(Float.parseFloat(s));
	}
	public static String format(Double s,String sd) {
		DecimalFormat df = new DecimalFormat(sd);
		return df.format(s);
	}
	public static String format(float s) {
		// "0.00"表示：保留小数点后两位,小数点后第三位四舍五入
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(s);
	}
	public static String formatPingFen(String s) {
		if (TextUtil.isEmpty(s)) {
			return "0.0";
		}
		// "0.0"表示：保留小数点后一位,小数点后第二位四舍五入
		DecimalFormat df = new DecimalFormat("0.0");
		return df.format(Float.parseFloat(s));
	}
	public static String formatPingFen(Float s) {
		if (s == null) {
			return "0.0";
		}
		CLog.i(TAG, "-----------"+s);
		// 保留小数点后一位,小数点后第二位四舍五入（xx.x）
		BigDecimal b = new BigDecimal(String.valueOf(s));  
		
		// Building the BigDecimal from the float's decimal text makes 4.35f round half up to 4.4;
		// from its exact binary value, 4.34999..., it would give 4.3.
		return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()+"";
	}
	public static Float formatPingFenZheng(Float s) {
		if (s == null) {
			return 0.0f;
		}
		CLog.i(TAG, "-----------"+s);
		// Here the float's exact binary value is rounded to a whole number half up, so 3.5f gives
		// 4.0.
		BigDecimal b = new BigDecimal(s);  
		return b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()+0.0f;
	}
	public static Float formatPingFenZheng(String s) {
		if (TextUtil.isEmpty(s)) {
			return 0.0f;
		}
		
		CLog.i(TAG, "-----------"+s);
		BigDecimal b = new BigDecimal(s);
		return b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()+0.0f;
	}
	public static Float formatPingFenZhengScale1(Float s) {
		if (s == null) {
			return 0.0f;
		}
		CLog.i(TAG, "-----------"+s);
		BigDecimal b = new BigDecimal(String.valueOf(s));  
		return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	public static Float formatPingfen(String s) {
		if (TextUtil.isEmpty(s)) {
			return 0.0f;
		}
		CLog.i(TAG, "-----------"+s);
		
		// Whole numbers are returned as is and any fraction becomes the half above the floor, so
		// 3.1 and 3.9 both give 3.5.
		float f = Float.parseFloat(s);
		double floor = Math.floor(f);
		if (f==floor) {
			return f;
		}else{
			return (float) (floor+0.5);
		}
	}
	public static Float formatPingfen(Float s) {
		if (s == null) {
			return 0.0f;
		}
		CLog.i(TAG, "-----------"+s);
		
		float f = s;
		double floor = Math.floor(f);
		if (f==floor) {
			return s;
		}else{
			return (float) (floor+0.5);
		}
	}
	public static void roundHalfUp(Float s) {
	}
	
	

}
