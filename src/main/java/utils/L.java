/*
 * Logging wrapper that drops every message unless isDebug is set. d logs under the caller's tag;
 * the others use a fixed tag and prefix the caller's name.
 */
package utils;

import android.util.Log;

public class L {
    private static final String TAG = "smallBug";
    /**
     * Defaults to false, so nothing is logged until it is set.
     */
    public static boolean isDebug;

    public static void d(String methodName, String content) {
        if (isDebug) {
            Log.d(methodName, content);
        }

    }

    public static void v(String methodName, String content) {
        if (isDebug) {
            Log.v(TAG, methodName + " ----- " + content);
        }

    }

    public static void e(String methodName, String content) {
        if (isDebug) {
            Log.e(TAG, methodName + " ----- " + content);
        }

    }

    public static void w(String methodName, String content) {
        if (isDebug) {
            Log.w(TAG, methodName + " ----- " + content);
        }

    }

    public static void i(String methodName, String content) {
        if (isDebug) {
            Log.i(TAG, methodName + " ----- " + content);
        }

    }
}
