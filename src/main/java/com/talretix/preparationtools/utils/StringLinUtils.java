/*
 * Static helpers that turn server strings and Calendar values into display text. They round scores
 * to one decimal and mask phone numbers. They map index codes to labels for lesson type, gender,
 * weekday, letter and lesson stage. They reformat "yyyy-MM-dd HH:mm:ss" timestamps or label them
 * relative to today. initEvent attaches a watcher that cuts an EditText down to digits, Latin
 * letters and CJK ideographs; it relies on a static flag shared by every watched field, the only
 * value here that changes between calls. hangNum, up_date, kbStartTime and kbEndTime take a
 * Calendar and give week count, first-day column and date strings for a Monday-first month view.
 */
package com.talretix.preparationtools.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class StringLinUtils {
    /**
     * 保留一位小数
     *
     * @return
     */
    public static float fenShuBaoLiuYiWeiXiaoShu(String num) {
        // The value is formatted with pattern "0.0", which rounds to one decimal in
        // DecimalFormat's default HALF_EVEN mode, then parsed back. For example "87.25" becomes
        // "87.2" and then 87.2f. Text that is not a number throws NumberFormatException.
        double s = Double.parseDouble(num);
        float f = Float.parseFloat(new DecimalFormat("0.0").format(s));
        return f;
    }

    /**
     * 隐藏手机号中间四位
     *
     * @return
     */
    public static String getFormatPhone(String phone) {
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901". Input shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        String format = phone.substring(0, 3) + "****" + phone.substring(7);
        return format;
    }

    /**
     * One flag shared by every EditText passed to initEvent. It is false while the watcher
     * rewrites a field, so the nested change callback does not filter again.
     */
    private static boolean textFlag = true;

    public static void initEvent(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断是否有变化
                if(textFlag){
                    //去掉输入的非法字符
                    textFlag = false;
                    // Reads the field's whole current text rather than only the changed range, so
                    // the filter always runs over the full content.
                    String value = editText.getText().toString();
                    String value_after = getTextValue(value);
                    // setText re-enters this watcher at once. Because textFlag is already false,
                    // the inner onTextChanged skips, and the inner afterTextChanged sets the flag
                    // back to true.
                    editText.setText(value_after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for both the nested change and the outer one, so the flag is true again
                // before the next keystroke.
                textFlag = true;
                //保持光标在最后
                if(s instanceof Spannable){
                    Spannable spanText = (Spannable) s;
                    Selection.setSelection(spanText,spanText.length());
                }
            }
        });
    }

    /**
     * Keeps each character that is a single digit, an ASCII letter or in U+4E00 to U+9FA5, and
     * drops all others; "a-1 中!" becomes "a1中". The three checks are separate, but the classes do
     * not overlap, so a character is added at most once. Spaces are never kept, so the final trim
     * finds nothing to remove.
     */
    private static String getTextValue(String value) {
        //正则表达式匹配数字与字母
        String regExpNum = "[0-9]*";
        String regExpLetter = "[a-zA-Z]";
        String regExpZh = "[\\u4e00-\\u9fa5]";// 中文

        String value_after = new String();//记录新的字符串(去掉非法字符)
        int length = value.length();
        for (int i = 0; i < length; i++) {
            String each = value.substring(i,i + 1);
            boolean isMatch = Pattern.compile(regExpNum).matcher(each).matches();
            if (isMatch) {
                value_after += each;
            }
            boolean isMatchLetter = Pattern.compile(regExpLetter).matcher(each).matches();
            if (isMatchLetter) {
                value_after += each;
            }
            boolean isMatchZh = Pattern.compile(regExpZh).matcher(each).matches();
            if (isMatchZh) {
                value_after += each;
            }
        }

        return value_after.trim();
    }

    /**
     * Indexed by the numeric lesson-type code from 0 to 3. A code outside that range makes LeiXing
     * throw ArrayIndexOutOfBoundsException.
     */
    private static String[] Gender_Int = new String[]{"老师上门", "学生上门", "协商地址", "视频辅导"}; //0=老师上门，1=学生上门；

    /**
     * 类型
     *
     * @param num 0=老师上门，1=学生上门；
     * @return
     */
    public static String LeiXing(String num) {
        // Null or empty input gives an empty label. Text that is not a number throws
        // NumberFormatException from parseInt.
        if (TextUtils.isEmpty(num)) {
            return "";
        }

        return Gender_Int[Integer.parseInt(num)];
    }

    /**
     * 老师的性别
     *
     * @param Num
     * @return
     */
    public static String XingBie(String Num) {
        if (TextUtils.isEmpty(Num)) {
            return "";
        }
        // "0" maps to 女 and "1" to 男. XingBie_Int below is the reverse mapping and returns "" for
        // any other label.
        return new String[]{"女", "男"}[Integer.parseInt(Num)];
    }

    public static String XingBie_Int(String xb) {
        if (TextUtils.isEmpty(xb)) {
            return "";
        }
        switch (xb) {
            case "女":
                return "0";
            case "男":
                return "1";
            default:
                return "";
        }
    }

    /**
     * 星期……
     *
     * @param num
     * @return
     */
    public static String toWeek(String num) {
        if (TextUtils.isEmpty(num)) {
            return " ";
        }
        // Index 0 is Monday and 6 is Sunday, the same as numToXingqi. Empty input returns a single
        // space, not "".
        return new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}[Integer.parseInt(num)];
    }


    /**
     * 根据数值动态获取字母
     *
     * @param num
     * @return
     */
    public static String getABC(int num) {
        // Zero-based: 0 gives "a" and 25 gives "z". Any other value throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{"a", "b", "c", "d", "e", "f", "g",
                "h", "i", "j", "k", "l", "m", "n", "o", "p", "q",
                "r", "s", "t", "u", "v", "w", "x", "y", "z"}[num];
    }


    /**
     * 分为 今天，昨天，前天
     *
     * @param cc_time
     * @return
     */
    public static String dateToString(String cc_time) {
        // Parses the timestamp and keeps its yyyy-MM-dd form, then replaces it with 今天, 昨天 or 前天
        // when the date plus 0, 1 or 2 days falls on the current day. A timestamp from two days
        // ago, shifted by 2, matches today's year and day-of-year and becomes 前天. add rolls the
        // year, and both year and day-of-year are compared, so this also works across New Year.
        // Text that cannot be parsed returns "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 小写的mm表示的是分钟
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");// 小写的mm表示的是分钟
        String datetime = "";
        Date date = null;
        try {
            date = sdf.parse(cc_time);
            datetime = sdf1.format(date);

            Calendar c = Calendar.getInstance();      //给定日期
            Calendar calendar = Calendar.getInstance();
            Calendar calendar_ = Calendar.getInstance();
            c.setTime(date);
            calendar.setTime(date);
            calendar_.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, 1);//把日期往后推一天
            calendar_.add(Calendar.DAY_OF_YEAR, 2);

            Calendar curr = Calendar.getInstance();
            Date currentTime = new Date();
            curr.setTime(currentTime);
            if (curr.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                    && curr.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
                datetime = "今天";
            } else if (curr.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && curr.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                datetime = "昨天";
            } else if (curr.get(Calendar.YEAR) == calendar_.get(Calendar.YEAR)
                    && curr.get(Calendar.DAY_OF_YEAR) == calendar_.get(Calendar.DAY_OF_YEAR)) {
                datetime = "前天";
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return "" + datetime;

    }


    /**
     * 课程的环节和类型
     *
     * @param nun
     * @return
     */
    private static String[] Huanjie = new String[]{"课前", "课中", "课后"};

    public static String huanjie_str(int nun) {
        // Indexes Huanjie directly: 0 gives 课前, 1 课中, 2 课后. Other values throw
        // ArrayIndexOutOfBoundsException.
        return Huanjie[nun];
    }


    /**
     * 数字转中文原月份
     *
     * @return
     */
    public static String numToCn(String num) {
        // Only the exact two-digit strings "01" to "12" match. "1" without the leading zero falls
        // through to "".
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        if (num.equals("01")) {
            return "一月";
        } else if (num.equals("02")) {
            return "二月";
        } else if (num.equals("03")) {
            return "三月";
        } else if (num.equals("04")) {
            return "四月";
        } else if (num.equals("05")) {
            return "五月";
        } else if (num.equals("06")) {
            return "六月";
        } else if (num.equals("07")) {
            return "七月";
        } else if (num.equals("08")) {
            return "八月";
        } else if (num.equals("09")) {
            return "九月";
        } else if (num.equals("10")) {
            return "十月";
        } else if (num.equals("11")) {
            return "十一";
        } else if (num.equals("12")) {
            return "十二";
        } else {
            return "";
        }

    }


    /**
     * 截取时间 年月日
     *
     * @param newLine_landTime 年月日 时分秒
     * @param nun              0 = 为 年月日  ，其他 = 时分 ，
     * @return
     */
    public static String splitTime(String newLine_landTime, int nun) {
        // Expects a date, one space, and a time with three colon-separated fields. With nun 0 it
        // returns the date part; otherwise it returns the first two time fields, so "x 09:30:15"
        // gives "09:30". The seconds field must be present even though it is unused, or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] at = newLine_landTime.split(" ");
        String nianyueri = at[0];
        String shi = at[1].split(":")[0];
        String fen = at[1].split(":")[1];
        String miao = at[1].split(":")[2];
        String at_ = shi + ":" + fen;
        if (nun == 0) {
            return nianyueri;
        } else {
            return at_;
        }
    }

    /**
     * 直接截取 年月日..部分
     *
     * @param cc_time
     * @return
     */
    public static String dateToString3(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");// 小写的mm表示的是分钟
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                "yyyy-MM-dd");// 小写的mm表示的是分钟
        String datetime = "";
        Date date = null;
        try {
            // Parsing and reformatting drops the time part. Unlike splitTime, text that cannot be
            // parsed returns "" instead of throwing.
            date = sdf.parse(cc_time);
            datetime = sdf1.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return datetime;
    }

    public static String dateToString5(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 小写的mm表示的是分钟
        SimpleDateFormat sdfe = new SimpleDateFormat("MM-dd HH:mm");// 小写的mm表示的是分钟

        Date datet;
        try {
            datet = sdf.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the input text is returned unchanged instead of the "MM-dd HH:mm"
            // form.
            return "" + time;

        }
        return sdfe.format(datet);
    }

    /**
     * 返回某个月有多少周
     *
     * @param byyear
     * @return
     */
    public static int hangNum(Calendar byyear) {
        // Works on a copy, so the caller's Calendar is not changed. The copy is moved to the
        // month's last day, and that day's WEEK_OF_MONTH, with Monday as first weekday, is
        // returned as the number of weeks.
        Calendar ad = Calendar.getInstance();
        ad.setTime(byyear.getTime());
        int maxday = byyear.getActualMaximum(Calendar.DAY_OF_MONTH);
        ad.setTime(byyear.getTime());
        // 取当月最后一天
        ad.set(Calendar.DATE, maxday);
        ad.setFirstDayOfWeek(Calendar.MONDAY);// 设置每周的第一天是周一
        int he = ad.get(Calendar.WEEK_OF_MONTH);
        return he;
    }

    /**
     * 计算该月1号是星期几
     *
     * @param byffset
     * @return
     */
    public static int up_date(Calendar byffset) {
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.setTime(byffset.getTime());
        firstOfMonth.set(Calendar.DATE, 1);
        int weekdayColumn;
        // Turns Calendar's Sunday=1 to Saturday=7 into a Monday-first column from 0 to 6. Monday
        // (2) gives 0 and Saturday (7) gives 5. Sunday would give -1, so it is set to 6
        // separately.
        if (firstOfMonth.get(Calendar.DAY_OF_WEEK) != 1) {
            weekdayColumn = firstOfMonth.get(Calendar.DAY_OF_WEEK) - 2;
        } else {
            weekdayColumn = 6;
        }
        return weekdayColumn;
    }

    /**
     * 得到月第一天日期
     *
     * @param byffset
     * @return
     */
    public static String kbStartTime(Calendar byffset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Formats the given Calendar's own date. It is the month's first day only if the caller
        // has already set it there.
        String startDate = format.format(byffset.getTime());
        return startDate;
    }

    /**
     * 得到月最后一天日期
     *
     * @param byffset
     * @return
     */
    public static String kbEndTime(Calendar byffset) {
        Calendar lastOfMonth = Calendar.getInstance();
        lastOfMonth.setTime(byffset.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The day is set on a copy, so the caller's Calendar is unchanged. For February in a leap
        // year the maximum is 29.
        int maxday = byffset.getActualMaximum(Calendar.DAY_OF_MONTH);
        lastOfMonth.set(Calendar.DATE, maxday);
        String endDate = format.format(lastOfMonth.getTime());
        return endDate;
    }

    /**
     * 数字转中文周几
     *
     * @return
     */
    public static String numToXingqi(String num) {

        // Zero-based like toWeek: "0" is 周一. Any other string returns the generic 周几 instead of
        // throwing, but null throws NullPointerException.
        if (num.equals("0")) {
            return "周一";
        } else if (num.equals("1")) {
            return "周二";
        } else if (num.equals("2")) {
            return "周三";
        } else if (num.equals("3")) {
            return "周四";
        } else if (num.equals("4")) {
            return "周五";
        } else if (num.equals("5")) {
            return "周六";
        } else if (num.equals("6")) {
            return "周日";
        } else {
            return "周几";
        }

    }

    /**
     * 十一点   至    十二点
     *
     * @param startTime 原始时间格式
     * @param zhiZhi    至字
     * @return
     */
    public static String deleteTimeEnd(String startTime, String zhiZhi) {
        // Joins the date, the given connector word and the HH:mm time, with three spaces on each
        // side of the word.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");// 小写的mm表示的是分钟
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                "yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "HH:mm");
        String datetime = null;
        String datetime2 = null;
        Date date = null;
        try {
            date = sdf.parse(startTime);
            datetime = sdf1.format(date);
            datetime2 = sdf2.format(date);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return datetime + "   " + zhiZhi + "   " + datetime2;
    }

    public static String KeCiShiChangToDou(String newCursr_kcsc) {
        // When StringUtils.isEmpty reports the text empty, returns "0". Text with a dot is
        // formatted to one decimal, so "1.50" becomes "1.5". Whole numbers go through parseInt, so
        // "02" becomes "2".
        if (StringUtils.isEmpty(newCursr_kcsc)) {
            return "0";
        } else {
            if (newCursr_kcsc.contains(".")) {
                String str = String.format("%.1f", Double.parseDouble(newCursr_kcsc));
                return str;
            } else {
                int in = Integer.parseInt(newCursr_kcsc);
                return in + "";
            }
        }
    }


    /**
     * 根据日期求星期
     *
     * @param date2
     * @return
     */
    public static String getWeek(String date2) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(date2);
        } catch (ParseException e) {
            System.out.println("输入的日期格式不合理！");
        }
        // Takes the third character of the full weekday name in the default locale. In a Chinese
        // locale "星期三" gives "三", so the result is "周三".
        return "周" + new SimpleDateFormat("EEEE").format(date).substring(2, 3);
    }

    /**
     * 去掉.0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed. Trailing zeros are
        // removed first, then a dot left at the end, so "2.50" becomes "2.5" and "3.0" becomes
        // "3". "100" has no dot and is left alone.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

}
