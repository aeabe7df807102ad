/*
 * AndroidViewModel base that gives subclasses the Application, a toast shortcut through
 * ToastUtils, and lifecycle callbacks that do nothing unless overridden and the model is added as
 * an observer.
 */
package common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;

import utils.ToastUtils;

/**
 * A screen model that also observes its screen's lifecycle.
 */
public class BaseViewModel extends AndroidViewModel implements DefaultLifecycleObserver {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
