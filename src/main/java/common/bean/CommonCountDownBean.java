/*
 * Observable countdown that shows hours, minutes and seconds left until an end time. initTime
 * records a start and end in milliseconds, plus the device clock at that moment. Each refreshTime
 * call adds the device time elapsed since then to the stored start. It then formats the remaining
 * gap and splits it into the three bound strings. Callers must call initTime before refreshTime
 * and then call refreshTime repeatedly to tick.
 */
package common.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import utils.DateUtils;

public class CommonCountDownBean extends BaseObservable {
    private boolean countDownEnd;
    private String hour="00";
    private String minute="00";
    private String second="00";
    private long startTimeLong;
    private long endTimeLong;
    /**
     * Device clock reading taken in initTime; refreshTime measures elapsed time from it, so the
     * countdown advances even though startTimeLong itself never changes.
     */
    private long nativeStartTime;

    @Bindable
    public boolean isCountDownEnd() {
        return countDownEnd;
    }

    public void setCountDownEnd(boolean countDownEnd) {
        this.countDownEnd = countDownEnd;
        // data binding id of countDownEnd
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
        // data binding id of hour
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
        // data binding id of minute
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
        // data binding id of second
        notifyPropertyChanged(7);
    }

    public long getStartTimeLong() {
        return startTimeLong;
    }

    public void setStartTimeLong(long startTimeLong) {
        this.startTimeLong = startTimeLong;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }


    public long getNativeStartTime() {
        return nativeStartTime;
    }


    public void initTime(String startTime,String endTime){
        initTime(DateUtils.dateString2Millis(startTime),DateUtils.dateString2Millis(endTime));
    }


    public void initTime(long startTime,long endTime) {
        nativeStartTime = System.currentTimeMillis();
        setStartTimeLong(startTime);
        setEndTimeLong(endTime);
        // An end at or before the start marks the countdown finished at once; refreshTime then
        // recomputes the flag from the current time.
        setCountDownEnd(endTime <= startTime);
        refreshTime();
    }

    public void refreshTime() {
        // Example: start 1000, end 61000 and 1000 ms of device time since initTime gives
        // realStartTime 2000 and differTime 59000, which is then formatted.
        long nativeLongTime = System.currentTimeMillis() - getNativeStartTime();
        long realStartTime = getStartTimeLong() + nativeLongTime;
        long differTime = getEndTimeLong() - realStartTime;
        if (differTime > 0) {
            String time = DateUtils.formatTimeInHours(differTime);
            // Fields missing from the formatted string fall back to "00", so a short result cannot
            // throw.
            String[] times = time.split(":");
            String hour = times.length > 0 ? times[0] : "00";
            String minute = times.length > 1 ? times[1] : "00";
            String second = times.length > 2 ? times[2] : "00";
            setHour(hour);
            setMinute(minute);
            setSecond(second);
            setCountDownEnd(false);
        } else {
            setCountDownEnd(true);
        }
    }
}
