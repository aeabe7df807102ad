/*
 * Drives a one-second tick for registered listeners on a shared scheduled executor. Each new
 * registration restarts the tick with a fresh task, and removing the last listener stops it. Each
 * tick posts the listener callbacks to the UI thread and then reschedules itself, so a task runs
 * until its stop flag is set.
 */
package utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import utils.concurrency.AppExecutors;

public class CountDownTaskManager {
    private static CountDownTaskManager sInstance;
    private ScheduledExecutorService mScheduleService;
    /**
     * Callbacks fire in registration order.
     */
    private List<Listener> listener = new ArrayList<>();
    private CountDownTask mCountDownTask;

    private CountDownTaskManager() {
        mScheduleService = AppExecutors.scheduledExecutor();
    }

    public static CountDownTaskManager getInstance() {
        if (sInstance == null) {
            synchronized (CountDownTaskManager.class) {
                if (sInstance == null) {
                    sInstance = new CountDownTaskManager();
                }
            }
        }
        return sInstance;
    }

    // 停止之前的任务并开启新的计时任务
    private void startCountDown() {
        // Stopping the old task before replacing it keeps one tick chain alive; without this, each
        // registration would add a chain and listeners would tick faster.
        if (mCountDownTask != null) {
            mCountDownTask.stop();
        }
        mCountDownTask = new CountDownTask();
        // The first run is submitted with no delay, so a new registration gets a callback posted
        // almost at once.
        mScheduleService.execute(mCountDownTask);
    }

    //注册监听，列表非空时重新启动计时
    public void registerDownTaskListener(Listener task) {
        // Null and duplicate listeners are ignored and do not restart the tick. Every accepted
        // registration resets the one-second phase for all listeners.
        if (null != task && !listener.contains(task)) {
            listener.add(task);
            if (listener != null && listener.size() > 0) {
                startCountDown();
            }
        }
    }

    //移除监听，列表为空时停止计时
    public void unRegisterDownTaskListener(Listener task) {
        if (null != task) {
            listener.remove(task);
            // This also runs when the removed listener was not registered, stopping the tick
            // whenever the list ends up empty.
            if (listener.isEmpty()) {
                onStopCountDown();
            }
        }
    }

    public interface Listener {
        void onCountDown();
    }

    private class CountDownTask implements Runnable {
        /**
         * Each task has its own flag, so stopping an old task does not affect its replacement.
         */
        private AtomicBoolean mStopped = new AtomicBoolean(false);

        private Runnable mCallbackTask = () -> {
            // A copy, so a listener may unregister itself from its own tick.
            for (CountDownTaskManager.Listener task : new ArrayList<>(listener)) {
                task.onCountDown();
            }

        };

        @Override
        public void run() {
            // A stopped task neither notifies nor reschedules, which ends its chain; a callback
            // already posted to the UI thread may still run.
            if (mStopped.get()) {
                return;
            }

            if (listener != null) {
                AppExecutors.executeOnUiThread(mCallbackTask);
            }
            // Rescheduling after posting means the one second is measured between runs of this
            // method, not between UI callbacks.
            mScheduleService.schedule(this, 1000, TimeUnit.MILLISECONDS);
        }

        void stop() {
            mStopped.set(true);
        }
    }
    /**
     * 停止计时
     */
    private void onStopCountDown() {
        L.e("CountDownTaskManager", "onStopCountDown");
        if (mCountDownTask != null) {
            mCountDownTask.stop();
        }
    }
}
