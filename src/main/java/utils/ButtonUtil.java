/*
 * Debounces clicks by reporting any call within 1000 ms of the last accepted click as a fast
 * double click.
 */
package utils;

public class ButtonUtil {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted clicks move lastClickTime, so steady tapping every 600 ms is accepted only
        // about every other tap.
        if (timeD > 1000) {
            lastClickTime = time;
            return false;
        }
        return true;
    }
}
