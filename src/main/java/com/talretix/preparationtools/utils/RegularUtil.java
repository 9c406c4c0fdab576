package com.talretix.preparationtools.utils;

import android.content.Context;
import android.view.View;

import java.math.BigDecimal;

/**
 * Input checks by regular expression, and a few text/layout helpers.
 */
public class RegularUtil {

    /** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /** name@domain.tld */
    public static boolean isEmail(String email) {
        return email != null && email.matches("^[a-zA-Z0-9_.\\-]+@[a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9\\-]+)*\\.[a-zA-Z]{2,}$");
    }

    /** An http, https or ftp address, or a bare www. address. */
    public static boolean isURL(String url) {
        return url != null && url.trim().matches("^((https?|ftp)://|www\\.)[^\\s]+$");
    }

    /** A 15 to 19 digit card number whose last digit is its Luhn check digit. */
    public static boolean isBankCard(String cardId) {
        if (cardId == null || !cardId.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardId.length() - 1; i >= 0; i--) {
            int k = cardId.charAt(i) - '0';
            if (doubleIt) {
                k *= 2;
                if (k > 9) {
                    k -= 9;
                }
            }
            sum += k;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * A mainland resident ID number: 18 characters whose birth date is valid and whose last
     * character (a digit or X) is the ISO 7064 check code of the first 17 digits.
     */
    public static boolean personIdValidation(String id) {
        if (id == null || !id.matches("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] codes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return codes[sum % 11] == Character.toUpperCase(id.charAt(17));
    }

    /** A number's text without trailing zeros: "5.0" gives "5", "2.50" gives "2.5"; other text is kept. */
    public static String removeAfterZero(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** The remark text as a block of at most width pixels, line breaks kept. */
    public static String generateBeiZhuDiv(String beiZhu, int width) {
        return "<div style=\"max-width:" + width + "px\">" + beiZhu.replace("\n", "<br/>") + "</div>";
    }

    /** The height the view takes when laid out at the screen width. */
    public static int getViewHeight(Context context, View view) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
