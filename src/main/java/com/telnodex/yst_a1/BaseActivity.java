/*
 * Base activity that gives subclasses a toast shortcut and one loading dialog, which is built on
 * first use and reused for later shows.
 */
package com.telnodex.yst_a1;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import common.dialog.LoadingDialog;

import utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showToast(String str) {
        ToastUtils.showToast(str);
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // Returns early on a finishing or destroyed activity, where showing a dialog can throw;
        // the dialog is built only once and then reused, and a null or empty message falls back to
        // the default text.
        if(isFinishing() || isDestroyed()) {
            return;
        }

        if(mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(this)
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }

        if(TextUtils.isEmpty(msg)) {
            msg = "加载中...";
        }

        mLoadingDialog.setMessage(msg);

        if(!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }


    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

}
