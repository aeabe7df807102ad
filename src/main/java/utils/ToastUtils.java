/*
 * Shows a short toast with the application context, posting to the UI thread so it can be called
 * from any thread; null or empty text is ignored.
 */
package utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.telnodex.yst_a1.YstApp;

import utils.concurrency.AppExecutors;

public class ToastUtils {
    public static void showToast(final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        AppExecutors.executeOnUiThread(() -> Toast.makeText(YstApp.instance, content, Toast.LENGTH_SHORT).show());
    }
}
