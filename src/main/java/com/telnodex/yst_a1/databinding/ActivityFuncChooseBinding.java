/*
 * Abstract binding for the activity_func_choose layout. It holds final references to the layout's
 * banner, four cards, images and container, plus the FuncChooseViewModel variable. Its static
 * inflate and bind factories hand the layout id to ViewDataBinding, which returns the concrete
 * binding class. Subclasses supply setVm and the actual view updates, and getVm returns whatever
 * setVm stored last.
 */
package com.telnodex.yst_a1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.vm.FuncChooseViewModel;

import view.CommonBanner;

public abstract class ActivityFuncChooseBinding extends ViewDataBinding {
  @NonNull
  public final CommonBanner banner;

  @NonNull
  public final CardView cardGetTemperature;

  @NonNull
  public final CardView cardQrCode;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final CardView cardSignIn;

  @NonNull
  public final ImageView funcOperationBg;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTemperatureMeasurement;

  @NonNull
  public final LinearLayout llFuncOperation;

  /**
   * Protected so the concrete setVm can store it; null until a view model is set.
   */
  @Bindable
  protected FuncChooseViewModel mVm;

  /**
   * Views arrive already resolved from the inflated layout; the local field count tells the base
   * class how many observable slots to track.
   */
  protected ActivityFuncChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBanner banner, CardView cardGetTemperature, CardView cardQrCode, CardView cardSearch,
      CardView cardSignIn, ImageView funcOperationBg, ImageView ivBottom, ImageView ivQrCode,
      ImageView ivSearch, ImageView ivTemperatureMeasurement, LinearLayout llFuncOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cardGetTemperature = cardGetTemperature;
    this.cardQrCode = cardQrCode;
    this.cardSearch = cardSearch;
    this.cardSignIn = cardSignIn;
    this.funcOperationBg = funcOperationBg;
    this.ivBottom = ivBottom;
    this.ivQrCode = ivQrCode;
    this.ivSearch = ivSearch;
    this.ivTemperatureMeasurement = ivTemperatureMeasurement;
    this.llFuncOperation = llFuncOperation;
  }

  /**
   * Implementations store the model and schedule a rebind; passing null is allowed.
   */
  public abstract void setVm(@Nullable FuncChooseViewModel vm);

  @Nullable
  public FuncChooseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFuncChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuncChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFuncChooseBinding>inflateInternal(inflater, R.layout.activity_func_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFuncChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuncChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityFuncChooseBinding>inflateInternal(inflater, R.layout.activity_func_choose, null, false, component);
  }

  public static ActivityFuncChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuncChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // activity_func_choose.
    return (ActivityFuncChooseBinding)bind(component, view, R.layout.activity_func_choose);
  }
}
