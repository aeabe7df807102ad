/*
 * Handles the buttons of a code-scanning screen: going back, switching to another verification
 * method, moving to face recognition and returning to the function chooser. Each handler first
 * drops fast repeated clicks through ButtonUtil, then resolves the hosting activity from the
 * clicked view and does nothing when it is not the needed activity type. What the other-method
 * button does depends on mode, which must be set before the click.
 */
package com.telnodex.yst_a1.newVersion.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.telnodex.yst_a1.newVersion.dialog.ScanResultDialog;
import com.telnodex.yst_a1.newVersion.ui.FaceAndTempActivity;
import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;
import com.telnodex.yst_a1.newVersion.ui.ScanCodeActivity;

import common.base.BaseViewModel;

import utils.ActivityHelper;
import utils.AppData;
import utils.ButtonUtil;
import utils.ToastUtils;

public class ScanCodeViewModel extends BaseViewModel {

    /**
     * Only 100 and 200 are acted on in onUseOtherModeClick; with any other value that button does
     * nothing.
     */
    public int mode;

    public ScanCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public void onBackClick(View v) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        Context context = ActivityHelper.getActivityContext(v);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    // 使用另一种方式验证
    public void onUseOtherModeClick(View v) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        Context context = ActivityHelper.getActivityContext(v);
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = ((FragmentActivity) context);
        // Mode 100 stays on this screen and shows ScanResultDialog in its phone-number form;
        // showNow commits the dialog synchronously.
        if (mode == 100) {
            ScanResultDialog.newInstance(ScanResultViewModel.TYPE_PHONE_NO)
                    .showNow(activity.getSupportFragmentManager(), "ScanCodeByPhoneDialog");
        } else if (mode == 200) {
            // 以模式100重开扫码界面，并结束当前界面
            ScanCodeActivity.open(activity, 100);
            activity.finish();
        }
    }

    // 前进到人脸界面
    public void onGoFaceModeClick(View v) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        // The feature check runs before the activity lookup, so the toast appears even when no
        // activity can be resolved.
        if (!AppData.getInstance().needShowFace()) {
            ToastUtils.showToast("人脸识别模块未开启");
            return;
        }
        Context context = ActivityHelper.getActivityContext(v);
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = ((FragmentActivity) context);
        FaceAndTempActivity.open(activity);
        // Finishing after opening the face screen keeps this scan screen off the back stack.
        activity.finish();
    }

    // 回首页
    public void onGoHomeClick(View v) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        Context context = ActivityHelper.getActivityContext(v);
        if (context instanceof Activity) {
            // Unlike onBackClick, this leaves the current activity running underneath the chooser.
            FuncChooseActivity.open(context);
        }
    }
}
