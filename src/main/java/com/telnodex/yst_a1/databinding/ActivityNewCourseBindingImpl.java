/*
 * Concrete binding for the course screen. It shows the store name and chain name read from the app
 * configuration, and sends taps on the go-home row to CourseViewModel.onGoHomeClick. Nothing is
 * observed, so views refresh only on a full invalidate, which the constructor triggers once.
 * Setting a new model marks its own bit but changes no view, since the click handler looks the
 * model up at tap time.
 */
package com.telnodex.yst_a1.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.R;

import utils.AppData;

public class ActivityNewCourseBindingImpl extends ActivityNewCourseBinding implements com.telnodex.yst_a1.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions get slots 4 to 8; slots 0 to 3 hold the views that
        // carry bindings.
        sViewsWithIds.put(R.id.iv_top, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.iv_left, 6);
        sViewsWithIds.put(R.id.iv_right, 7);
        sViewsWithIds.put(R.id.iv_bottom, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag bits, see the mapping at the end of the class
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNewCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNewCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.llGoHome.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCompanyName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 1);
        // The listener above uses source id 1, the only one this binding creates, so the click
        // handler needs no switch; this invalidate sets the bit that attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this is what refreshes the
                // labels and the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the vm variable
        if (9 == variableId) {
            setVm((com.telnodex.yst_a1.newVersion.vm.CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.telnodex.yst_a1.newVersion.vm.CourseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so this schedules a pass that updates no
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set during the update for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.telnodex.yst_a1.newVersion.vm.CourseViewModel vm = mVm;
        java.lang.String storeMTvCompanyNameAndroidStringVm = null;
        network.api.bean.AppConfigBean store = null;
        java.lang.String chainMTvCompanyNameAndroidStringVm = null;

        // The config is read only on a full pass; if it is null, both names stay null and both
        // text views show empty text.
        if ((dirtyFlags & 0x2L) != 0) {

                // read AppData.getInstance().getAppConfigBean()
                store = AppData.getInstance().getAppConfigBean();


                if (store != null) {
                    // read AppData.getInstance().getAppConfigBean().getStore_name()
                    storeMTvCompanyNameAndroidStringVm = store.getStore_name();
                    // read AppData.getInstance().getAppConfigBean().getChain_name()
                    chainMTvCompanyNameAndroidStringVm = store.getChain_name();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.llGoHome.setOnClickListener(mCallback7);
            // The chain name goes to the text in slot 3, and the store name goes to tvCompanyName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, chainMTvCompanyNameAndroidStringVm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, storeMTvCompanyNameAndroidStringVm);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.telnodex.yst_a1.newVersion.vm.CourseViewModel vm = mVm;



        // mVm is read into a local once, so the check and call see the same model; with no model
        // set, a tap on the go-home row does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onGoHomeClick(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
