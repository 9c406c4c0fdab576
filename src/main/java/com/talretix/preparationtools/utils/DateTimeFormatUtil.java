/*
 * Static helpers that convert between date strings, Date, Timestamp and epoch milliseconds, format
 * durations and relative ages, and do simple calendar arithmetic such as adding months or listing
 * the days in a range. Each SimpleDateFormat or Calendar is created inside the call that uses it,
 * so no formatter state is shared between calls, and all parsing and formatting use the device's
 * default time zone. Most parse helpers swallow the parse error and fall back to null, 0, an empty
 * string or the input itself, so callers must check those values rather than catch exceptions.
 * Day-of-week numbers run 1 to 7 from Monday, as produced by dayForWeek and read by getWeek.
 */
package com.talretix.preparationtools.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateTimeFormatUtil {
	public static int SELF_LIST_ID = -111;
	public static final String YYYY = "yyyy";
	public static final String MM = "MM";
	public static final String DD = "dd";
	public static final String YYYY_MM_DD = "yyyy-MM-dd";
	public static final String YY_MM_DD = "yy-MM-dd";
	public static final String ENG_DATE_FROMAT = "EEE, d MMM yyyy HH:mm:ss z";
	public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
	public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

	/**
	 * Formatting and re-parsing with the same pattern drops every field the pattern omits; with
	 * "yyyy-MM-dd" the time of day is lost and the result is local midnight of that day. Returns
	 * null if the reparse fails.
	 */
	public static Date date2date(Date date, String dateFormatter) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatter);
		String stringDate = sdf.format(date);
		try {
			return sdf.parse(stringDate);
		} catch (Exception e) {
			return null;
		}
	}

	public static String date2string(Date date, String dateFormatter) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatter);
		return sdf.format(date);
	}

	public static String timestamp2string(Timestamp time, String dateFormatter) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatter);
		return sdf.format(time);
	}

	/**
	 * Returns null instead of throwing when the text does not match, which getDefault and its
	 * variants use as their signal that the text is not a date.
	 */
	public static Date string2date(String dateString, String dateFormatter) {
		DateFormat sdf = new SimpleDateFormat(dateFormatter);
		try {
			return sdf.parse(dateString);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @Title: date2timestamp
	 * @Description: 将date转换为timestamp
	 * @param date
	 */
	public static Timestamp date2timestamp(Date date) {
		// A null date passes through as null; otherwise the Timestamp holds the same millisecond
		// instant.
		if (date == null) {
			return null;
		} else {
			return new Timestamp(date.getTime());
		}
	}

	/**
	 * 
	 * 获取当前年
	 */
	public static String getNowYear() {
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy");
		String yearString = simpleDateFormat2.format(new Date());
		return yearString;
	}

	public static String getNowMonth() {
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM");
		String monthString = simpleDateFormat2.format(new Date());

		return monthString;
	}

	/**
	 * 
	 * 获取当前日
	 */
	public static String getNowDay() {
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd");
		String DayString = simpleDateFormat2.format(new Date());

		return DayString;
	}

	/**
	 * 
	 * 今天划分时间差接口
	 */
	public static String getLnow(long timeMillis) {
		Calendar calendar = Calendar.getInstance();
		// Elapsed whole seconds since timeMillis; a future timestamp gives a negative value and so
		// falls into the first branch. Example: 7,250 seconds ago gives minute 120 and hour 2, so
		// the label is "2小时前".
		long times = (calendar.getTimeInMillis() - timeMillis) / 1000;
		// Anything under a minute is reported with the fixed count 1 rather than the real seconds.
		if (times < 60) {
			return 1 + "分钟以内";
		}
		long minute = times / 60;
		if (minute < 60) {
			return minute + "分钟前";
		}
		long hour = minute / 60;
		if (hour < 24) {
			return hour + "小时前";
		}
		// Days are whole 24-hour blocks of the hour count, so 50 hours gives 2.
		return hour / 24 + "天前";
	}

	public static String getDefault(long ts) {
		Date date = new Date(ts);
		return date2string(date, "yy-MM-dd HH:mm");
	}

	public static String getDefault(long ts, String dateFormatter) {
		Date date = new Date(ts);
		return date2string(date, dateFormatter);
	}

	/**
	 * Parses as yy-MM-dd HH:mm and re-formats with the same pattern; lenient parsing rolls
	 * out-of-range fields over, so month 13 becomes January of the next year. Text that does not
	 * parse is returned unchanged and null becomes an empty string.
	 */
	public static String getDefault(String ds) {
		if (ds == null) {
			return "";
		} else {
			if (string2date(ds, "yy-MM-dd HH:mm") != null) {
				return date2string(string2date(ds, "yy-MM-dd HH:mm"),
						"yy-MM-dd HH:mm");
			} else {
				return ds;
			}
		}
	}

	/**
	 * Same round trip as getDefault(String) but with a four-digit year pattern.
	 */
	public static String getDefaultTwo(String ds) {
		if (ds == null) {
			return "";
		} else {
			if (string2date(ds, "yyyy-MM-dd HH:mm") != null) {
				return date2string(string2date(ds, "yyyy-MM-dd HH:mm"),
						"yyyy-MM-dd HH:mm");
			} else {
				return ds;
			}
		}
	}

	/**
	 * Generic form of the round trip with a caller-supplied pattern; it parses twice, once to test
	 * and once to convert.
	 */
	public static String getDefault(String ds, String dateFormatter) {
		if (ds == null) {
			return "";
		} else {
			if (string2date(ds, dateFormatter) != null) {
				return date2string(string2date(ds, dateFormatter),
						dateFormatter);
			} else {
				return ds;
			}
		}
	}

	public static String getDefault2(String ds) {
		if (ds == null) {
			return "";
		} else {
			// Parses once and reuses the result, otherwise matching getDefault(String).
			Date date = string2date(ds, "yy-MM-dd HH:mm");
			return date == null ? ds : date2string(date, "yy-MM-dd HH:mm");
		}
	}

	/**
	 * String转Long. Returns 0 when the string does not parse.
	 */
	public static long fromDateStringToLong(String inVal) { // 此方法计算时间毫秒
		Date date = null; // 定义时间类型
		SimpleDateFormat inputFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			date = inputFormat.parse(inVal); // 将字符型转换成日期型
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return date.getTime(); // 返回毫秒数
	}

	/**
	 * 
	 * 剩余秒数转为 时:分:秒
	 * 
	 * @param miao
	 */
	public static String shengYuShiJian(long miao) {

		// Splits a second count into hours, minutes and seconds with no zero padding; 3,725
		// seconds gives "1:2:5". Hours are not capped at 24.
		long shi = miao / 3600;
		miao = miao % 3600;

		long fen = miao / 60;
		miao = miao % 60;

		long miaoMiao = miao;
		String time = shi + ":" + fen + ":" + miaoMiao;
		return time;
	}

	// 毫秒总数转化成 分:秒
	public static String MSToStringTime(int mss) {
		int s; // 秒
		// Milliseconds are truncated to whole seconds, and minutes are not capped at 60.
		s = mss / 1000;
		int f = s / 60; // 分
		s = s % 60;

		// Pads minutes and seconds to two digits through four cases; 65,000 ms gives f=1, s=5 and
		// so "01:05", while minute counts of three digits are kept whole.
		String seconds = f >= 10 && s >= 10 ? f + ":" + s : (f >= 10
				&& s < 10 ? f + ":0" + s : (f < 10 && s >= 10 ? "0" + f + ":" + s
				: "0" + f + ":0" + s));
		return seconds;
	}

	/**
	 * 将时间（秒）转化为日时分秒
	 * 
	 * @param time
	 */
	public static String formatDateTime(long time) {
		// Breaks a second count into days, hours, minutes and seconds and drops leading units that
		// are zero; 90,061 seconds gives 1 of each, 61 gives only minutes and seconds, and inner
		// zeros are still printed, so 3,601 shows 0 minutes.
		long day = time / (24 * 3600);
		long hour = time % (24 * 3600) / 3600;
		long minute = time % 3600 / 60;
		long second = time % 60;
		if (day > 0) {
			return day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
		} else if (hour > 0) {
			return hour + "小时" + minute + "分钟" + second + "秒";
		} else if (minute > 0) {
			return minute + "分钟" + second + "秒";
		} else {
			return second + "秒";
		}
	}

	/**
	 * 比较appoint与now两个日期字符串
	 * 
	 * @param appoint
	 * @return true 表示appoint不早于now；解析失败返回false
	 */
	public static boolean compareDate(String appoint, String now) {
		// Parsing stops after the minutes, so inputs carrying seconds still parse, and two times
		// in the same minute count as equal, which returns true.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		boolean result = false;

		try {
			Date dt1 = formater.parse(appoint);
			Date dt2 = formater.parse(now);
			result = dt1.before(dt2);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		return !result;
	}

	public static String formatDates(String string) {
		String finalstring = "";
		// Only two-character input is handled: "07" gives "7" and "12" stays "12"; any other
		// length, including empty, returns an empty string, and null throws on length().
		if (string.length() == 2) {
			if (string.startsWith("0")) {
				finalstring = string.charAt(1) + "";
				return finalstring;
			} else {
				if (!string.startsWith("0")) {
					finalstring = string;
					return finalstring;

				}
			}

		}
		return finalstring;

	}

	/**
	 * 时间格式化
	 * 
	 * @param time
	 */
	public static String dateToString(String time) {
		// Input must match yyyy-MM-dd HH:mm:ss; unparseable text returns an empty string.
		SimpleDateFormat format01 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat format02 = new SimpleDateFormat("yyyy-MM-dd");
		String theDate = null;
		try {
			Date date = format01.parse(time);

			theDate = format02.format(date);

			Calendar bl = Calendar.getInstance();
			Calendar jr = Calendar.getInstance();
			Calendar mr = Calendar.getInstance();
			bl.setTime(date);
			jr.setTime(date);
			mr.setTime(date);

			// Shifting the parsed day forward one day lets "yesterday" be tested as "parsed plus
			// one day is today"; comparing year and day-of-year together means a last-day-of-year
			// input still matches on the first day of the next year.
			jr.add(Calendar.DAY_OF_YEAR, 1);
			mr.add(Calendar.DAY_OF_YEAR, 2);

			Calendar now = Calendar.getInstance();
			now.setTime(new Date()); // 当前时间

			// Same year and day-of-year as now gives the "today" label, plus one day matching
			// gives "yesterday", and everything else, future dates included, falls back to the
			// plain yyyy-MM-dd date.
			if (now.get(Calendar.YEAR) == bl.get(Calendar.YEAR)
					&& ((now.get(Calendar.DAY_OF_YEAR) == (bl
							.get(Calendar.DAY_OF_YEAR))))) {
				String ttt = "今天";
				return ttt;
			} else if (now.get(Calendar.YEAR) == jr.get(Calendar.YEAR)
					&& ((now.get(Calendar.DAY_OF_YEAR) == (jr
							.get(Calendar.DAY_OF_YEAR))))) {
				String ttt = "昨天";
				return ttt;
			} else {
				return theDate + "";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 时间格式化
	 * 
	 * @param date
	 */
	public static String dateToStringTwo(String date) {
		// Splits the text by hand rather than parsing, so it needs the shape "yyyy-MM-dd HH:mm..."
		// with a space and three dash parts; a missing time part throws
		// ArrayIndexOutOfBoundsException.
		if (TextUtil.isEmpty(date)) {
			return "";
		}
		String[] split = date.split(" ");
		String[] split2 = split[0].split("-");
		String[] split3 = split[1].split(":");
		// Drops a single leading zero from month and day, so "03" becomes "3", while hours and
		// minutes keep theirs and seconds are discarded.
		String yue = split2[1].charAt(0) == '0' ? String.valueOf(split2[1]
				.charAt(1)) : split2[1];
		String ri = split2[2].charAt(0) == '0' ? String.valueOf(split2[2]
				.charAt(1)) : split2[2];
		return split2[0] + "年" + yue + "月" + ri + "日 " + split3[0] + ":"
				+ split3[1];
	}

	/**
	 * 判断两个日期的大小
	 * 
	 * @param date1
	 * @param date2
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean date1BeforeDate2(String date1, String date2) {
		// 判断两个日期的大小
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Compares at day precision with a strict before, so the same day returns false, as does
		// either string failing to parse.
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = sdf.parse(date1);
			d2 = sdf.parse(date2);
			if (d1.before(d2)) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据课程时长计算结束时间
	 * 
	 * @param date
	 *            ：开始日期
	 * @param keChengLong
	 *            ：课程时长
	 */
	public static String orderToString(String date, double keChengLong) {
		SimpleDateFormat sdfsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = "";
		try {
			Date date1 = sdfsdf.parse(date);
			// The duration is in hours and becomes whole minutes by truncation, so 1.5 gives 90
			// and 0.01 gives 0. Returns an empty string if the start does not parse.
			int keChengLon = (int) (keChengLong * 60);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date1);
			/** 分钟数增加 */
			calendar.add(Calendar.MINUTE, keChengLon);
			/** 获取增加后的结果 */
			Date time2 = calendar.getTime();
			time = sdfsdf.format(time2);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 评论详细转字符串
	 * 
	 * @param pingLunDetails
	 */
	public static String pingLunDetailsToString(String pingLunDetails) {

		String time = "";
		SimpleDateFormat sdfsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdfsdfsdf = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			// A parse failure returns the input text unchanged; the output keeps leading zeros in
			// month and day.
			Date date1 = sdfsdf.parse(pingLunDetails);
			time = sdfsdfsdf.format(date1);
		} catch (ParseException e) {
			e.printStackTrace();
			time = pingLunDetails;
		}
		return time;
	}

	/**
	 * 判断预约直播日期时间是否冲突
	 * 
	 * @param keChengStartDate
	 *            :开始时间
	 * @param keChengLong
	 *            ：时间长度
	 * @param kstartTime
	 *            ：另一开始时间
	 * @param KlongTime
	 *            ：另一时间长度
	 * @return true ：时间冲突,false:时间不冲突
	 */
	public static boolean panDuanShiJianChongTu(String keChengStartDate,
			double keChengLong, String kstartTime, double KlongTime) {

		// Durations are in hours, converted to whole minutes by truncation as in orderToString,
		// and any parse failure leaves the result false.
		boolean timeCheck = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date keChengTime = sdf.parse(keChengStartDate);// 课程开始
			Date kstartTime2 = sdf.parse(kstartTime);// 预约课程开始

			// Equal starts count as a conflict. Otherwise the course that starts earlier conflicts
			// only if its own end is after the other start.
			if (keChengTime.compareTo(kstartTime2) == 0) {
				// 开始时间相等
				timeCheck = true;
			} else if (keChengTime.compareTo(kstartTime2) < 0) {
				// 预约课程时间晚于学生课程开始时间
				int idStartTime = (int) (keChengLong * 60);

				Calendar cal = Calendar.getInstance();
				cal.setTime(keChengTime);
				// Example: a course at 10:00 lasting 1.5 hours ends at 11:30, so another start at
				// 11:00 conflicts, but one at exactly 11:30 does not, because the end must be
				// strictly after the other start.
				cal.add(Calendar.MINUTE, idStartTime);
				keChengTime = cal.getTime();
				if (keChengTime.compareTo(kstartTime2) > 0) {
					timeCheck = true;
				}

			} else if (keChengTime.compareTo(kstartTime2) > 0) {
				// 预约直播课程时间早于发布时间
				int idStartTime = (int) (KlongTime * 60);

				Calendar cal = Calendar.getInstance();
				cal.setTime(kstartTime2);
				cal.add(Calendar.MINUTE, idStartTime);
				kstartTime2 = cal.getTime();
				if (kstartTime2.compareTo(keChengTime) > 0) {
					timeCheck = true;
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeCheck;
	}

	/**
	 * Splits a second count into minutes and two-digit seconds: 5 gives "05''" and 75 gives
	 * "1''15''", with minutes left unpadded.
	 */
	public static String voiceDate(int time) {

		String timeLong = null;
		String yu = String.valueOf(time % 60);
		String shang = String.valueOf(time / 60);
		if (yu.length() == 1) {
			yu = "0" + yu;
		}
		if (time / 60 == 0) {
			timeLong = yu + "''";
		} else {
			timeLong = shang + "''" + yu + "''";
		}
		return timeLong;
	}

	/**
	 * 判断系统当前时间是否不早于所给时间（格式 yyyy-MM-dd HH:mm:ss），若所给时间为空或格式不对，返回 false
	 * 
	 * @param endStr
	 */
	public static boolean isBig(String endStr) {
		if (TextUtil.isEmpty(endStr)) {
			return false;
		}
		 Date currDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS);
		Date endDate = null;
		try {
			endDate = format.parse(endStr);
		} catch (ParseException pe) {
			pe.printStackTrace();
			return false;
		}
		Long l = currDate.getTime() - endDate.getTime();
		if (l >= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @Title: getTimeLongDifference
	 * @Description: 服务器时间与手机时间差（秒）
	 * @param date
	 * @param endTime
	 */
	public static long getTimeLongDifference(Date date, String endTime) {
		// Returns whole seconds from date until endTime, truncated, so 90,500 ms gives 90; an
		// endTime already reached, or one that fails to parse, gives 0.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = 0;
		try {
			Date endDate = format.parse(endTime);
			time = endDate.getTime() - date.getTime();
			if (time > 0) {
				time = time / 1000;
			} else {
				time = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	// 转换时间格式
	public static String timeParse(long duration) {
		long minute = 0;
		long second = 0;
		// Splits milliseconds into minutes and leftover seconds and pads each to two digits:
		// 125,000 ms gives minute 2 and second 5, so "02:05".
		minute = duration / (60 * 1000);
		second = duration % (60 * 1000);
		second = (long) Math.ceil(second / 1000);
		String time = "";
		if (minute < 10) {
			time += "0";
		}
		time += minute + ":";
		if (second < 10) {
			time += "0";
		}
		time += second;
		return time;
	}

	// 获取当前日期
	public static String onDayString() {
		// Formats the current local date as yyyy-MM-dd; the Calendar round trip leaves the date
		// unchanged.
		String o = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(); // 当前日期
		calendar.setTime(date);
		date = calendar.getTime();
		o = sdf.format(date);

		return o;
	}

	// 返回当前日期
	public static String onDayQianYiNian() {
		// Returns the current local date as yyyy-MM-dd, the same result as onDayString.
		String o = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		Date date = new Date(); // 当前日期
		calendar.setTime(date);
		date = calendar.getTime();
		o = sdf.format(date);

		return o;
	}

	// 获取六个月前的日期
	public static String onDayQianYiNiana (){
	    String o = null;  
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");    
          Calendar calendar = Calendar.getInstance();
          Date date = new Date(); // 当前日期
          calendar.setTime(date);  
          // Calendar.add clamps an out-of-range day to the month's last day, so going back six
          // months from the 31st can land on the 30th or earlier.
          calendar.add(Calendar.MONTH, -6); // 在月份上减去6
          date = calendar.getTime();       
          o = sdf.format(date); 
	   return o;
}
	// 获取前一月
		public static String onDayQianYiYue() {
			String o = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			Date date = new Date(); // 当前日期
			calendar.setTime(date);
			// Same clamping applies: one month back from the 31st lands on the previous month's
			// last day when that month is shorter.
			calendar.add(Calendar.MONTH, -1); // 在月份上减去1
			date = calendar.getTime();
			o = sdf.format(date);

			return o;
		}

	// long转化到日期并转化long
	public static long longToDayLong(long dateTime) {

		// Truncates an epoch time to local midnight of its day by formatting as yyyy-MM-dd and
		// parsing back; returns 0 only if the reparse fails.
		Date date = new Date(dateTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String stringDate = sdf.format(date);
		try {
			return sdf.parse(stringDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}

	}

	// 获取本月最后一天
	public static int getLastDayOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		// Setting the day to 1 before year and month keeps a current day such as the 31st from
		// rolling the month over when a shorter month is set. The month argument is 1-based, hence
		// month - 1; a leap-year February gives 29.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month - 1);
		int a = c.getActualMaximum(Calendar.DATE);
		return a;
	}

	public static String getCurrentTime() {
		return getCurrentTime("yyyy-MM-dd HH:mm:ss");
	}

	public static String getCurrentTime2() {
		return getCurrentTime("yyyyMMddHHmmss");
	}

	public static String getCurrentTime3() {
		return getCurrentTime("yyyyMMdd");
	}

	/**
	 * 当前日期按格式转换成字符串
	 * 
	 * @param format
	 * @return str
	 */
	public static String getCurrentTime(String format) {
		Date date = new Date();// 当前日期
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		String time = sdf.format(date); // date类型转成String
		return time;
	}

	public static String getDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		return date;
	}

	// 获取指定日期字符串后一个月的日期
	public static String getCurrent12MonthAfter(String format, String date) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		Date currentTime;
		try {
			currentTime = sdf.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(currentTime);
			// Adding zero years changes nothing; only the one-month step moves the date, with
			// end-of-month clamping, and the result uses the caller's pattern. A parse failure
			// returns an empty string.
			calendar.add(Calendar.YEAR, +0);
			calendar.add(Calendar.MONTH, +1);// 当前日期增加1个月
			Date nextTwneveMonth = calendar.getTime();
			String time = sdf.format(nextTwneveMonth);
			return time;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * yyyyMMdd 转为 yyyy-MM-dd
	 * 
	 * @param dataStr
	 */
	public static String getFormatDate(String dataStr) {
		// Slices fixed positions, so input needs at least eight characters or substring throws;
		// dashes go after the fourth and sixth characters and anything past the eighth is dropped.
		StringBuilder sb = new StringBuilder();
		sb.append(dataStr.substring(0, 4));
		sb.append("-");
		sb.append(dataStr.substring(4, 6));
		sb.append("-");
		sb.append(dataStr.substring(6, 8));
		return sb.toString();
	}

	/**
	 * Null or empty text returns null; otherwise the first three dash-separated parts are
	 * returned, and fewer than three parts throw ArrayIndexOutOfBoundsException.
	 */
	private ArrayList<String> getYearMonthDate(String time) {
		ArrayList<String> date = new ArrayList<String>();
		date.clear();
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		String[] dateStr = time.split("-");
		date.add(dateStr[0]);
		date.add(dateStr[1]);
		date.add(dateStr[2]);
		return date;
	}

	/*
	 * 根据输入的日期返回该日期是星期几
	 */
	public static int dayForWeek(String pTime) throws Throwable {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(format.parse(pTime));
		int dayForWeek = 0;
		// Calendar numbers Sunday 1 through Saturday 7; this remaps to Monday 1 through Sunday 7,
		// the numbering getWeek expects. A ParseException from the input propagates to the caller.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			dayForWeek = 7;
		} else {
			dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		}
		return dayForWeek;
	}

	// 获取一个范围内的日期
	public static List<String> getListDay(String strDateBegin, String strDateEnd) {
		// Returns every yyyy-MM-dd date from begin to end inclusive, so a begin two days before
		// end gives three entries; equal dates give one entry and a begin after end gives only the
		// end date. Any parse failure returns null.
		List<String> list = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dBegin;
		try {

			dBegin = sdf.parse(strDateBegin);
			Date dEnd = sdf.parse(strDateEnd);

			Calendar calendar = Calendar.getInstance();
			while (dBegin.before(dEnd)) {
				list.add(sdf.format(dBegin));
				calendar.setTime(dBegin);
				// Stepping by a calendar day rather than 24 hours keeps each step on the next date
				// at midnight even across daylight-saving changes.
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				dBegin = calendar.getTime();
			}

			list.add(sdf.format(dEnd));
		} catch (ParseException e) {

			e.printStackTrace();
			return null;
		}

		return list;
	}

	// 日期转化到long
	public static Long convertTimeToLong(String time) {
		// Local midnight of a yyyy-MM-dd date in epoch ms, or 0 when parsing fails.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long l = 0;
		try {
			Date d = sdf.parse(time);
			l = d.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	// 获取系统当前时间的毫秒数
	public static long currentTimeLong() {
		Date current = new Date();
		return current.getTime();
	}

	// 将毫秒数转成时间字符串
	public static String stringToDate(long lt) {
		Date date = new Date(lt);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String stringDate = sdf.format(date);
		return stringDate;
	}

	public static String stringToDatemm(long lt) {
		Date date = new Date(lt);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String stringDate = sdf.format(date);
		return stringDate;
	}

	public static String stringToDate2(long lt) {
		Date date = new Date(lt);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String stringDate = sdf.format(date);
		return stringDate;
	}

	/**
	 * 获取指定日期一个月后的日期
	 * 
	 * @param date
	 */
	public static String getDateTimeOo(String date) {
		// Adds one calendar month with end-of-month clamping and returns yyyy-MM-dd, also printing
		// it to standard output; a parse failure gives an empty string.
		String d = "";
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = sdf.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date1);
			calendar.add(Calendar.MONTH, 1);
			Date time2 = calendar.getTime();
			System.out.println(sdf.format(time2));
			d = sdf.format(time2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * 指定时间30分钟后的毫秒数
	 * 
	 * @param keChengTime
	 */
	public static long nextOneDay(String keChengTime) {
		// Returns the epoch ms of the given yyyy-MM-dd HH:mm:ss time plus 30 minutes, or 0 if it
		// does not parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date startDate = sdf.parse(keChengTime);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);
			int km = 30;
			calendar.add(Calendar.MINUTE, km);
			Date kechengTime = calendar.getTime();

			long kc = kechengTime.getTime();
			return kc;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * 字符串时间转换
	 */
	public static long stringTimeZhuanHuanLong(String kechengTime) {

		// Parses to the minute and returns epoch ms, or 0 on failure.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date kcStartTime = sdf.parse(kechengTime);
			long kcshijloong = kcStartTime.getTime();
			return kcshijloong;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 年月字符串转毫秒数
	 * 
	 * @param lianxiaoDate
	 */
	public static Long lianxiaoDate(String lianxiaoDate) {

		long l = 0;
		// A yyyy-MM string yields local midnight of the month's first day in epoch ms, or 0 if it
		// does not parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		try {
			Date d = sdf.parse(lianxiaoDate);
			l = d.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * 转化年月
	 * 
	 * @param lt
	 */
	public static String getStringTimeMonth(long lt) {
		Date date = new Date(lt);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		String stringDate = sdf.format(date);
		return stringDate;
	}

	public static String getWeek(int pTime) {
		String Time = "";
		// Takes the Monday-is-1 numbering from dayForWeek; values outside 1 to 7 give an empty
		// string.
		switch (pTime) {
		case 1:
			Time = "星期一";
			break;
		case 2:
			Time = "星期二";
			break;
		case 3:
			Time = "星期三";
			break;
		case 4:
			Time = "星期四";
			break;
		case 5:
			Time = "星期五";
			break;
		case 6:
			Time = "星期六";
			break;
		case 7:
			Time = "星期日";
			break;

		default:
			break;
		}

		return Time;
	}

	/**
	 * 从0开始计数的星期显示
	 * 
	 * @param pTime
	 */
	public static String getWeekZero(int pTime) {
		String Time = "";
		// Same labels shifted down one, Monday being 0; values outside 0 to 6 give an empty
		// string.
		switch (pTime) {
		case 0:
			Time = "星期一";
			break;
		case 1:
			Time = "星期二";
			break;
		case 2:
			Time = "星期三";
			break;
		case 3:
			Time = "星期四";
			break;
		case 4:
			Time = "星期五";
			break;
		case 5:
			Time = "星期六";
			break;
		case 6:
			Time = "星期日";
			break;

		default:
			break;
		}

		return Time;
	}

	/**
	 * 获取指定长整数时间的前一天
	 * 
	 * @param date
	 */
	public static long overOneDay(long date) {
		// Subtracts a fixed 86,400,000 ms, which fits in int; being a 24-hour span rather than a
		// calendar day, across a daylight-saving change the local clock time shifts by an hour.
		long qiandate = date - 24 * 3600 * 1000;
		return qiandate;
	}
	
	

}
