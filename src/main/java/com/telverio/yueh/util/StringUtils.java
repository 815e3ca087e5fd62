package com.telverio.yueh.util;

/**
 * Text checks and lenient number parsing: text that is not a number reads as 0.
 */
public class StringUtils {

    /**
     * True for null, "" or text of blanks only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static int toInt(CharSequence str) {
        if (str == null) {
            return 0;
        }
        String s = str.toString().trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // "12.0" and the like: take the whole part.
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static float toFloat(String str) {
        if (isEmpty(str)) {
            return 0f;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double toDouble(String str) {
        if (isEmpty(str)) {
            return 0d;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
