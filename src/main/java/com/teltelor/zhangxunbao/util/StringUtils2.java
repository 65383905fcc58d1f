/*
 * Provides null-tolerant string checks and decimal formatting that rounds half up.
 */
package com.teltelor.zhangxunbao.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class StringUtils2 {
    private StringUtils2() {
    }

    // Spaces count as text.
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static String formatDecimal(double value, int digits) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 with 2
        // digits gives "2.68". toPlainString never uses exponent notation.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(String value, int digits) {
        // Throws NullPointerException on null, and NumberFormatException on text that is not a
        // plain decimal number.
        return new BigDecimal(value.trim()).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean isNumeric(String text) {
        // Accepts one or more ASCII digits only, with no sign, decimal point or empty string.
        return text != null && text.matches("[0-9]+");
    }

    public static boolean isPhoneNumber(String text) {
        // Requires exactly eleven digits, the first of which is 1.
        return text != null && text.matches("1[0-9]{10}");
    }
}
