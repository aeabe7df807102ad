package utils.concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shared executors: one scheduled background thread and the UI thread.
 */
public class AppExecutors {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static ScheduledExecutorService sScheduledExecutor;

    public static synchronized ScheduledExecutorService scheduledExecutor() {
        if (sScheduledExecutor == null) {
            sScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return sScheduledExecutor;
    }

    /**
     * Runs at once when called on the UI thread, else posts to it.
     */
    public static void executeOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
