/*
 * Measures and empties the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. The size path sums file lengths recursively with getFolderSize,
 * then formats the total with getFormatSize. Clearing walks the same directories with deleteDir.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public final class CacheDataManager {

	// 获取缓存的大小
	public static String getTotalCacheSize(Context context) {
		long cacheSize = getFolderSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 1.判断sd卡的挂在状态
			// 挂载
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(cacheSize);
	}

	// 自定义的清除缓存
	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 1.判断sd卡的挂在状态
			deleteDir(context.getExternalCacheDir());// 2.删除缓存中的内容
		}
	}

	// 删除目录文件
	private static boolean deleteDir(File dir) {
		if (dir != null) {
			// Files are deleted here, but a directory is only recursed into. Its contents are
			// removed while the directory itself stays in place, so the cache roots remain.
			if (!dir.isDirectory()) {
				// 删除文件
				return dir.delete();
			} else {
				// 删除目录中的内容
				for (String children : dir.list()) {
					deleteDir(new File(dir, children));// 递归调用
				}
			}
		}
		// Returns false for null and for directories; callers ignore the result.
		return false;
	}

	// 获取目录的大小
	private static long getFolderSize(File father) {
		long size = 0;
		// Any exception, such as listFiles returning null for a missing or unreadable directory,
		// is caught, and the sum reached so far is returned.
		try {
			File files[] = father.listFiles();
			for (File child : files) {
				if (child.isDirectory()) {
					size += getFolderSize(child);
				} else {
					size += child.length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	// 格式化大小
	private static String getFormatSize(double size) {
		// Example: 1,572,864 bytes becomes 1536 K, then 1.5 M, and returns "1.50M". Anything under
		// 1024 bytes returns "0K".
		double kiloByte = size / 1024.0;
		if (kiloByte < 1) {
			return "0K"; // 直接返回0K
		}

		double megaByte = kiloByte / 1024.0;
		if (megaByte < 1) {
			// The value goes through Double.toString so that rounding half-up to two places works
			// on its decimal text.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
		}

		double gigaByte = megaByte / 1024.0;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
		}

		double teraByte = gigaByte / 1024.0;
		if (teraByte < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraByte);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}
}
