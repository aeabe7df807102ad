/*
 * Stand-in for androidx.databinding.ObservableLong (databinding-runtime is served by no registry
 * here): a long that tells its callbacks when it changes.
 */
package androidx.databinding;

public class ObservableLong extends BaseObservable {
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
