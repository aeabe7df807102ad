/*
 * A bottom dialog that shows a temperature, a time and an image, then confirms by itself after a
 * five-second countdown. Callers set the data with initializeDialog and the listener with
 * setOnClickBottomListener before the views are built, because initViews reads both. The listener
 * hears of setup, retry, confirm (by button or when the timer ends) and destruction. The title and
 * button texts depend on the current function held in AppData.
 */
package com.telnodex.yst_a1.newVersion.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.databinding.FaceDialogBinding;

import common.base.BaseBottomDialogFragment;

import utils.AppData;

import yst_global.ImageUtils;

public class FaceDialog extends BaseBottomDialogFragment<FaceDialogBinding> {

  /**
   * Created in initViews, so it is null until the views are built.
   */
  public CountDownTimer timer;
  private String temperature;
  private String currentTime;
  private String imgPath;
  public OnClickBottomListener onClickBottomListener;

  public interface OnClickBottomListener {
    /**
     * 对话框销毁时
     */
    void onBlankClick();

    /**
     * 点击重试时
     */
    void onRetryClick();

    /**
     * 点击确定时
     */
    void onOkClick();

    /**
     * 获取控件
     */
    void onInitialize(TextView tvRetry);
  }

  public static FaceDialog newInstance() {
    Bundle args = new Bundle();

    FaceDialog fragment = new FaceDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initDatas(Bundle arguments) {

  }

  @Override
  public void initViews() {
    if (onClickBottomListener != null) {
      onClickBottomListener.onInitialize(mBinding.tvRetry);
    }

    // Counts down 5000 ms in 1000 ms steps, showing whole seconds left: 4999 ms shows as 4s. When
    // it ends, the count is hidden and onOkClick is called.
    timer = new CountDownTimer(5000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        mBinding.tvCountDown.setText(millisUntilFinished / 1000 + "s");
      }

      @Override
      public void onFinish() {
        mBinding.tvCountDown.setVisibility(View.GONE);
        if (onClickBottomListener != null) {
          onClickBottomListener.onOkClick();
        }
      }
    };
    timer.start();

    // Any other function keeps the title and button texts set in the layout.
    switch (AppData.getInstance().currentFun) {
      case FUN_SKQD:
      case FUN_CKDY_NEW:
      case FUN_QDM:
        mBinding.tvTitle.setText("请稍等");
        mBinding.tvOk.setText("下一步");
        break;
      case FUN_CW:
        mBinding.tvTitle.setText("测温结束");
        mBinding.tvOk.setText("确认");
        break;
      default:
        break;
    }
    mBinding.exhibitionTemperature.setText(temperature);
    mBinding.tvTime.setText("时间" + currentTime);
    //加载图片
    ImageUtils.loadImage(mBinding.ivTemperature,imgPath);

    mBinding.tvRetry.setOnClickListener(view -> {
      if (null != timer) {
        // Retry restarts the countdown from five seconds, shown again, and disables itself until
        // the listener enables it again. The running countdown is cancelled first, so only one
        // finishes.
        timer.cancel();
        timer.start();
        mBinding.tvCountDown.setVisibility(View.VISIBLE);
        mBinding.tvRetry.setEnabled(false);
      }
      if (onClickBottomListener != null) {
        onClickBottomListener.onRetryClick();
      }
    });

    // Confirms through the listener. The countdown is not touched here.
    mBinding.tvOk.setOnClickListener(view -> {
      if (onClickBottomListener != null) {
        onClickBottomListener.onOkClick();
      }
    });
  }

  /**
   * 初始化Dialog
   */
  public FaceDialog initializeDialog(String temperature, String currentTime,String imgPath) {
    // Only stores the values. They reach the screen in initViews, so call this before the dialog
    // is shown.
    this.temperature = temperature;
    this.currentTime = currentTime;
    this.imgPath = imgPath;
    return this;
  }

  public FaceDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
    this.onClickBottomListener = onClickBottomListener;
    return this;
  }

  @Override
  public int getLayout() {
    return R.layout.face_dialog;
  }

  @Override
  public void onDestroy() {
    // Tells the listener the dialog is gone. Cancelling the timer then stops onFinish from calling
    // onOkClick after destruction.
    super.onDestroy();
    if (onClickBottomListener != null) {
      onClickBottomListener.onBlankClick();
    }
    if (null != timer) {
      timer.cancel();
    }
  }
}
