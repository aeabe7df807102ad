/*
 * Holds typed references to the views of the activity_new_scan_code layout, together with the
 * ScanCodeViewModel variable. Its static factories either inflate that layout or attach to a view
 * already inflated from it. Each inflate and bind overload without a component passes
 * DataBindingUtil's default component to its deprecated twin, and that twin does the work through
 * ViewDataBinding. ActivityNewScanCodeBindingImpl fills the view fields through the constructor
 * and supplies setVm. getVm only reads the field that setVm writes.
 */
package com.telnodex.yst_a1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.newVersion.view.DottedLineView;
import com.telnodex.yst_a1.newVersion.vm.ScanCodeViewModel;

public abstract class ActivityNewScanCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHello;

  @NonNull
  public final ImageView ivImg0;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llGoHome;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvGoFace;

  @NonNull
  public final TextView tvOtherMode;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipBottom;

  @NonNull
  public final TextView tvTipNoQr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DottedLineView viewLine;

  /**
   * Current view model, null until setVm runs. The click handlers in the subclass read it at click
   * time, so while it is null, clicks do nothing.
   */
  @Bindable
  protected ScanCodeViewModel mVm;

  /**
   * Takes the views already located, in a fixed order. The subclass casts each one from its
   * bindings array by index, so this parameter order and those casts must stay in step.
   */
  protected ActivityNewScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHello, ImageView ivImg0, ImageView ivImg1, ImageView ivImg2, ImageView ivImg3,
      ImageView ivScan, ImageView ivTop, LinearLayout llGoHome, TextView tvCompanyName,
      TextView tvGoFace, TextView tvOtherMode, TextView tvTip, TextView tvTipBottom,
      TextView tvTipNoQr, TextView tvTitle, DottedLineView viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHello = ivHello;
    this.ivImg0 = ivImg0;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivScan = ivScan;
    this.ivTop = ivTop;
    this.llGoHome = llGoHome;
    this.tvCompanyName = tvCompanyName;
    this.tvGoFace = tvGoFace;
    this.tvOtherMode = tvOtherMode;
    this.tvTip = tvTip;
    this.tvTipBottom = tvTipBottom;
    this.tvTipNoQr = tvTipNoQr;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  public abstract void setVm(@Nullable ScanCodeViewModel vm);

  @Nullable
  public ScanCodeViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout params, as LayoutInflater does.
   */
  @NonNull
  public static ActivityNewScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the two-argument variant, and both pass
   * R.layout.activity_new_scan_code to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityNewScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewScanCodeBinding>inflateInternal(inflater, R.layout.activity_new_scan_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityNewScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewScanCodeBinding>inflateInternal(inflater, R.layout.activity_new_scan_code, null, false, component);
  }

  /**
   * The view must be the root of an activity_new_scan_code layout for the cast in the overload
   * below to hold.
   */
  public static ActivityNewScanCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewScanCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewScanCodeBinding)bind(component, view, R.layout.activity_new_scan_code);
  }
}
