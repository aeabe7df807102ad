/*
 * Binds a single student row: the student's name goes into one TextView, and tapping that text
 * calls the view model's onStuItemClick with the tapped view and the current item. Setting the
 * view model or the item marks dirty bits and requests a rebind, after which executeBindings
 * writes the name. Position and last-position values are stored but schedule no refresh. Nothing
 * in the row observes field changes, so a name changed inside an existing StuItem appears only
 * after setItem or invalidateAll.
 */
package com.telnodex.yst_a1.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import network.api.bean.StuItem;

public class ItemScanResultStudentBindingImpl extends ItemScanResultStudentBinding implements com.telnodex.yst_a1.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: nothing is included and there are no id-only views, so mapBindings needs
        // just the two bound slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemScanResultStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemScanResultStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots: neither the item nor the view model is observed, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in both masks executeBindings tests, so it refreshes the name and
                // attaches the listener.
                mDirtyFlags = 0x10L;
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
        if (9 == variableId) {
            setVm((com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel) variable);
        }
        else if (3 == variableId) {
            setItem((StuItem) variable);
        }
        else if (6 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setLastPosition((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in neither mask executeBindings checks, so a new view model changes
            // nothing on screen; the click handler simply reads mVm when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable StuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x12, so the next pass rereads item.name; a null item clears
            // the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // The value is only stored. No dirty bit, notification or rebind follows, and
        // executeBindings never reads it.
        this.mPosition = Position;
    }
    @Override
    public void setLastPosition(@Nullable java.lang.Boolean LastPosition) {
        // Like the position, this is only stored and never reaches the views.
        this.mLastPosition = LastPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any change made during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel Vm = mVm;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemName = null;
        StuItem androidxDatabindingViewDataBindingSafeUnboxItem = mItem;

        if ((dirtyFlags & 0x12L) != 0) {

                if (androidxDatabindingViewDataBindingSafeUnboxItem != null) {
                    // read item.name
                    androidxDatabindingViewDataBindingSafeUnboxItemName = androidxDatabindingViewDataBindingSafeUnboxItem.name;
                }
        }
        // Attaching only on a full refresh is enough, because the listener looks up mVm and mItem
        // at tap time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxItemName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel Vm = mVm;
        // item
        StuItem Item = mItem;
        // Vm != null
        boolean VmJavaLangObjectNull = false;



        // sourceId is not checked because only one callback exists. Without a view model the tap
        // does nothing, while a null item is still passed on.
        VmJavaLangObjectNull = (Vm) != (null);
        if (VmJavaLangObjectNull) {


            Vm.onStuItemClick(callbackArg_0, Item);
        }
    }
}
