/*
 * Keeps the scan-code screen's views in step with its view model: the views are located once, and
 * bindings are applied in executeBindings when dirty bits are set. Two bits are used: 0x1 set by
 * setVm and 0x2 set by invalidateAll. Only 0x2 triggers work, which wires the three click
 * listeners and shows the store name read from AppData. Clicks go through
 * _internalCallbackOnClick, which picks a handler by source id and reads mVm at that moment, so a
 * model set after binding is still used.
 */
package com.telnodex.yst_a1.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnodex.yst_a1.R;

import network.api.bean.AppConfigBean;

import utils.AppData;

public class ActivityNewScanCodeBindingImpl extends ActivityNewScanCodeBinding implements com.telnodex.yst_a1.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, for slots 5 to 16. Slots 0 to 4
        // hold the root and the views that carry bindings, and they are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_top, 5);
        sViewsWithIds.put(R.id.iv_hello, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.iv_img_0, 9);
        sViewsWithIds.put(R.id.tv_tip_no_qr, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.iv_img_1, 12);
        sViewsWithIds.put(R.id.iv_img_2, 13);
        sViewsWithIds.put(R.id.iv_img_3, 14);
        sViewsWithIds.put(R.id.iv_scan, 15);
        sViewsWithIds.put(R.id.tv_tip_bottom, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivityNewScanCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover every index from 0 to 16 read below; the count must exceed the highest
        // index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityNewScanCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange returns
        // false. The casts follow the parameter order of the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.telnodex.yst_a1.newVersion.view.DottedLineView) bindings[11]
            );
        // Clears the layout tags on the bound views and the root once mapBindings has found them.
        this.llGoHome.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvGoFace.setTag(null);
        this.tvOtherMode.setTag(null);
        // Tags the root with this binding, so that binding the same view again returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback8 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, so the listeners and the store name are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial all-ones value. 0x2 alone is
                // enough, since executeBindings tests only that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including 0x1 from setVm, until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 9 is accepted. Any other id changes nothing and returns false, so the
        // caller knows it was not handled.
        boolean variableSet = true;
        // 9 is the id of the "vm" variable
        if (9 == variableId) {
            setVm((com.telnodex.yst_a1.newVersion.vm.ScanCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.telnodex.yst_a1.newVersion.vm.ScanCodeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The 0x1 bit has no work attached in executeBindings. The attached listeners still
            // reach the new model because they read mVm when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a bit set during this pass schedules
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.telnodex.yst_a1.newVersion.vm.ScanCodeViewModel vm = mVm;
        // AppData.getInstance().getAppConfigBean().getStore_name()
        java.lang.String appConfigBeanStoreName = null;


        // The store name is read only on a full rebind, so a later change in AppData shows only
        // after invalidateAll. With a null AppConfigBean, the text is set to null.
        if ((dirtyFlags & 0x2L) != 0) {
        
                // read AppData.getInstance().getAppConfigBean()
                AppConfigBean appConfigBean = AppData.getInstance().getAppConfigBean();
                if (appConfigBean != null) {
                    appConfigBeanStoreName = appConfigBean.getStore_name();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are attached only on a full rebind. They read mVm at click time, so they
            // need no update when the model changes.
            this.llGoHome.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, appConfigBeanStoreName);
            this.tvGoFace.setOnClickListener(mCallback9);
            this.tvOtherMode.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.telnodex.yst_a1.newVersion.vm.ScanCodeViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Each case calls its handler only when a model is set, so clicks before setVm or after
        // setVm(null) are ignored. Id 1 comes from llGoHome, 2 from tvGoFace and 3 from
        // tvOtherMode.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {

                    vm.onGoHomeClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {

                    vm.onGoFaceModeClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {

                    vm.onUseOtherModeClick(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
