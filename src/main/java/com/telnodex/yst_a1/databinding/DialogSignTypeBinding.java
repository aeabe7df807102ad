/*
 * Holds typed references to six TextViews of the dialog_sign_type layout and offers static inflate
 * and bind factories for it. It declares no data binding variables. Overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding to
 * inflate or bind the layout.
 */
package com.telnodex.yst_a1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.R;

public abstract class DialogSignTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSignCg;

  @NonNull
  public final TextView tvSignHd;

  @NonNull
  public final TextView tvSignKc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views in parameter order, so a subclass must pass them in the order these names
   * give.
   */
  protected DialogSignTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLast, TextView tvNoData, TextView tvSignCg, TextView tvSignHd, TextView tvSignKc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLast = tvLast;
    this.tvNoData = tvNoData;
    this.tvSignCg = tvSignCg;
    this.tvSignHd = tvSignHd;
    this.tvSignKc = tvSignKc;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static DialogSignTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignTypeBinding>inflateInternal(inflater, R.layout.dialog_sign_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached.
   */
  @NonNull
  public static DialogSignTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSignTypeBinding>inflateInternal(inflater, R.layout.dialog_sign_type, null, false, component);
  }

  /**
   * The view must be the root of a dialog_sign_type layout for the cast in the overload below to
   * hold.
   */
  public static DialogSignTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSignTypeBinding)bind(component, view, R.layout.dialog_sign_type);
  }
}
