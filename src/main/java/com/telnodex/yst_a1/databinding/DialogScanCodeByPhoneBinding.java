/*
 * Holds typed references to the views of the dialog_scan_code_by_phone layout, including the phone
 * and code inputs and a RecyclerView, plus the ScanResultViewModel variable. The static inflate
 * and bind overloads build or attach such a binding. Those without a component pass
 * DataBindingUtil's default one to the deprecated versions, which call ViewDataBinding.
 * DialogScanCodeByPhoneBindingImpl supplies setVm and fills the view fields in its constructor.
 */
package com.telnodex.yst_a1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel;

public abstract class DialogScanCodeByPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPsd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setVm runs. The subclass reads it when binding and again on each click.
   */
  @Bindable
  protected ScanResultViewModel mVm;

  /**
   * The order of the view parameters must match the casts in the subclass, which picks each view
   * from its bindings array by index.
   */
  protected DialogScanCodeByPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etPhone, LinearLayout llOk,
      LinearLayout llPhone, LinearLayout llPsd, RecyclerView rvList, TextView tvLast, TextView tvOk,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llOk = llOk;
    this.llPhone = llPhone;
    this.llPsd = llPsd;
    this.rvList = rvList;
    this.tvLast = tvLast;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable ScanResultViewModel vm);

  @Nullable
  public ScanResultViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogScanCodeByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate overloads delegate to this one or to the two-argument variant. attachToRoot
   * decides whether the new view is added to root.
   */
  @NonNull
  @Deprecated
  public static DialogScanCodeByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogScanCodeByPhoneBinding>inflateInternal(inflater, R.layout.dialog_scan_code_by_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached.
   */
  @NonNull
  public static DialogScanCodeByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScanCodeByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogScanCodeByPhoneBinding>inflateInternal(inflater, R.layout.dialog_scan_code_by_phone, null, false, component);
  }

  public static DialogScanCodeByPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view is the root of a dialog_scan_code_by_phone layout.
   */
  @Deprecated
  public static DialogScanCodeByPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogScanCodeByPhoneBinding)bind(component, view, R.layout.dialog_scan_code_by_phone);
  }
}
