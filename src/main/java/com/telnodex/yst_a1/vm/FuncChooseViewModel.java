/*
 * Handles taps on a function-choice screen. Each handler first drops rapid repeat clicks via
 * ButtonUtil, then resolves an activity context from the tapped view and starts the matching
 * screen. Before starting it, the handler stores the chosen function in the shared AppData
 * singleton, so the value is already set when that screen starts. The sign-in, QR code and search
 * handlers need hasBind to be true; otherwise they only show a toast. The temperature handler is
 * gated by AppData.needShowTemp() instead, and goBindActivity opens MainActivity only while
 * hasBind is false.
 */
package com.telnodex.yst_a1.vm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import com.telnodex.yst_a1.MainActivity;
import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.ui.FaceAndTempActivity;
import com.telnodex.yst_a1.newVersion.ui.ScanCodeActivity;

import common.base.BaseViewModel;

import utils.ActivityHelper;
import utils.AppData;
import utils.ButtonUtil;
import utils.ToastUtils;

public class FuncChooseViewModel extends BaseViewModel {
    /**
     * Starts false and is never set in this class; it must be updated from outside for the
     * bound-only handlers to launch anything.
     */
    public ObservableBoolean hasBind = new ObservableBoolean(false);

    public FuncChooseViewModel(Application application) {
        super(application);
    }


    public void onSignInClick(View view) {
        if (ButtonUtil.isFastDoubleClick())
            return;
        if (hasBind.get()) {
            // If no activity context can be found for the view, the tap is dropped silently and
            // currentFun is left unchanged.
            Context context = ActivityHelper.getActivityContext(view);
            if (context == null) return;
            AppData.getInstance().currentFun = FunctionEnum.FUN_SKQD;
            Intent intent = new Intent(context, FaceAndTempActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先绑定");
        }
    }

    public void onQrCodeClick(View view) {
        if (ButtonUtil.isFastDoubleClick())
            return;
        if (hasBind.get()) {
            Context context = ActivityHelper.getActivityContext(view);
            if (context == null) return;
            AppData.getInstance().currentFun = FunctionEnum.FUN_QDM;
            Intent intent = new Intent(context, FaceAndTempActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先绑定");
        }
    }

    public void onSearchClick(View view) {
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        if (hasBind.get()) {
            Context context = ActivityHelper.getActivityContext(view);
            if (context == null) return;
            AppData.getInstance().currentFun = FunctionEnum.FUN_CKDY_NEW;
            // Unlike the sign-in and QR code paths, search goes to ScanCodeActivity rather than
            // FaceAndTempActivity.
            Intent intent = new Intent(context, ScanCodeActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("请先绑定");
        }
    }

    public void onGetTempClick(View view) {
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        // currentFun is written before the needShowTemp check, so it changes even when the toast
        // path runs or no context is found.
        AppData.getInstance().currentFun = FunctionEnum.FUN_CW;
        if (AppData.getInstance().needShowTemp()) {
            Context context = ActivityHelper.getActivityContext(view);
            if (context == null) return;
            Intent intent = new Intent(context, FaceAndTempActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast("测温模块未开启");
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);
    }

    public void onBtnGroupBgClick(View view) {
    }

    public void goBindActivity(View view) {
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        // Already bound, so there is nothing to open.
        if (hasBind.get()) {
            return;
        }
        Context context = ActivityHelper.getActivityContext(view);
        if (context == null) return;
        MainActivity.open(context);
    }
}
