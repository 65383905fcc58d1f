package com.teltelor.zhangxunbao.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text checks and number formatting.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * @return true for null or "" (spaces count as text)
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * Rounds half up to the given number of decimals and always shows them: 3.5 with 2 gives "3.50".
     */
    public static String formatDecimal(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Same as formatDecimal(double, int) for a decimal number written as text, e.g. "12.5".
     */
    public static String formatDecimal(String value, int digits) {
        return new BigDecimal(value.trim()).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * @return true when the text is one or more digits 0-9 and nothing else
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /**
     * @return true for an 11-digit mobile number starting with 1
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1[0-9]{10}");
    }
}
