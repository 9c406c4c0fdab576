/*
 * Turns integer resource type codes into yes/no checks, with one method per code. Each method
 * returns true only when its code matches with ==: 1, 2, 3, 4, 5, 7 or 8. No method matches 6.
 */
package com.talretix.preparationtools.utils;

public class BaseDataUtil {
	public static boolean isYuejuan(int type) {
		// 阅卷
		if (type == 8) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isXueXiDan(int type) {
		// 学习单
		if (type == 5) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShiJuan(int type) {
		// 试卷
		if (type == 4) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShiTi(int type) {
		// 试题
		if (type == 3) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isShiPin(int type) {
		// 视频
		if (type == 2) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isJiaoAn(int type) {
		// 教案
		if (type == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isKeJian(int type) {
		// 课件
		if (type == 7) {
			return true;
		} else {
			return false;
		}
	}

}
