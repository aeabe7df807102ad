package utils;

import android.text.TextUtils;

/**
 * Text helpers for values the server sends as strings.
 */
public class AppUtils {

    /**
     * Returns the number in the text, or defaultValue when the text is empty or not a number.
     */
    public static float parseFloatFromString(String text, float defaultValue) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseIntFromString(String text) {
        return parseIntFromString(text, 0);
    }

    /**
     * Returns the whole number in the text, or defaultValue when the text is empty or not one.
     */
    public static int parseIntFromString(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A null or empty text is shown as "--".
     */
    public static String formatStr(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }
}
