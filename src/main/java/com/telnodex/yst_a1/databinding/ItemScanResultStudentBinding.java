/*
 * Declares the bindable variables of a student row (view model, StuItem, position and
 * last-position flag) and static helpers that either inflate the item_scan_result_student layout
 * or bind views that already exist. The setters are abstract, so the subclass decides which
 * changes trigger a rebind; the getters return the last stored values.
 */
package com.telnodex.yst_a1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel;

import network.api.bean.StuItem;

public abstract class ItemScanResultStudentBinding extends ViewDataBinding {

	@Bindable
	protected ScanResultViewModel mVm;
	@Bindable
	protected StuItem mItem;
	@Bindable
	protected Integer mPosition;
	@Bindable
	protected Boolean mLastPosition;

	protected ItemScanResultStudentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
	public abstract void setVm(@Nullable ScanResultViewModel Vm);
	@Nullable
	public ScanResultViewModel getVm() {
		return mVm;
	}
	public abstract void setItem(@Nullable StuItem Item);
	@Nullable
	public StuItem getItem() {
		return mItem;
	}
	public abstract void setPosition(@Nullable Integer Position);
	@Nullable
	public Integer getPosition() {
		return mPosition;
	}
	public abstract void setLastPosition(@Nullable Boolean LastPosition);
	@Nullable
	public Boolean getLastPosition() {
		return mLastPosition;
	}

	/**
	 * Passes DataBindingUtil's default component to the deprecated overload.
	 */
	@NonNull
	public static ItemScanResultStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemScanResultStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// When attachToRoot is false, the root only supplies layout parameters, and the returned
		// binding's root is the inflated row itself.
		return (ItemScanResultStudentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_scan_result_student, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemScanResultStudentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemScanResultStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates without a parent, so the row gets no layout parameters from a container until
		// it is added to one.
		return (ItemScanResultStudentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_scan_result_student, null, false, bindingComponent);
	}
	@NonNull
	public static ItemScanResultStudentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static ItemScanResultStudentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Reuses the views already in the given hierarchy instead of inflating; the cast assumes
		// the view came from item_scan_result_student.
		return (ItemScanResultStudentBinding)bind(bindingComponent, view, R.layout.item_scan_result_student);
	}
}
