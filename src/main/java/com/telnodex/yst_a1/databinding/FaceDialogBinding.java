/*
 * Abstract data-binding class for face_dialog that holds its seven views by type.
 * FaceDialogBindingImpl finds the views and passes them to the constructor; inflate and bind are
 * the two ways to get an instance.
 */
package com.telnodex.yst_a1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.R;

/**
 * Holder for the views of face_dialog. The layout declares no bindable variable.
 */
public abstract class FaceDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView exhibitionTemperature;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in the alphabetical order of their field names and are stored as given.
   */
  protected FaceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exhibitionTemperature, ImageView ivTemperature, TextView tvCountDown, TextView tvOk,
      TextView tvRetry, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exhibitionTemperature = exhibitionTemperature;
    this.ivTemperature = ivTemperature;
    this.tvCountDown = tvCountDown;
    this.tvOk = tvOk;
    this.tvRetry = tvRetry;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal uses the component set through DataBindingUtil.setDefaultComponent, if any;
    // with attachToRoot false the new root is not added to root.
    return ViewDataBinding.<FaceDialogBinding>inflateInternal(inflater, R.layout.face_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FaceDialogBinding bind(@NonNull View view) {
    // Wraps a face_dialog view that is already inflated instead of inflating a new one.
    return (FaceDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.face_dialog);
  }
}
