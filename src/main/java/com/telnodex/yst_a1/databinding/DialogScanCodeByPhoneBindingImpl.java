/*
 * Drives the phone dialog from a ScanResultViewModel by watching three observables on the model: a
 * countdown number, a send-note flag and a type. These become visibility, enabled state and text
 * on the views. Dirty bits record what changed: 0x1 countdown, 0x2 send-note, 0x4 type, 0x8 a new
 * model and 0x10 a full rebind. executeBindings redoes only the outputs whose mask is hit. Two
 * click listeners route through _internalCallbackOnClick to the model's get-code and OK handlers,
 * passing the input views.
 */
package com.telnodex.yst_a1.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnodex.yst_a1.R;

public class DialogScanCodeByPhoneBindingImpl extends DialogScanCodeByPhoneBinding implements com.telnodex.yst_a1.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives ids for slots 6 to 12. Slots 0 to 5 hold the root and the views that carry
        // bindings, and they are not listed here.
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.ll_phone, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.et_code, 9);
        sViewsWithIds.put(R.id.tv_last, 10);
        sViewsWithIds.put(R.id.tv_ok, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public DialogScanCodeByPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogScanCodeByPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables registered through updateRegistration, under local
        // ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tags on the bound views and the root once mapBindings has found them.
        this.llOk.setTag(null);
        this.llPsd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is set alone, but every output mask below includes it, so every view is
                // redone.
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
        // 9 is the id of the "vm" variable
        if (9 == variableId) {
            setVm((com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in the countdown, send-note and type masks. A new model therefore has all
            // three observables read again, and the registrations move to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow updateRegistration: 0 is the countdown, 1 send-note and 2 type. An
        // unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentDownNumber((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeVmIsSendNote((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeVmCurrentDownNumber(androidx.databinding.ObservableLong VmCurrentDownNumber, int fieldId) {
        // Returning true makes the base class schedule a rebind, and bit 0x1 limits it to the
        // countdown outputs. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSendNote(androidx.databinding.ObservableBoolean VmIsSendNote, int fieldId) {
        // Same pattern as above: bit 0x2 limits the rebind to llPsd's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmType(androidx.databinding.ObservableInt VmType, int fieldId) {
        // Same pattern as above: bit 0x4 limits the rebind to the two type-driven containers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so bits set during this pass schedule another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.currentDownNumber
        androidx.databinding.ObservableLong vmCurrentDownNumber = null;
        // vm.isSendNote
        androidx.databinding.ObservableBoolean vmIsSendNote = null;
        // vm.isSendNote.get()
        boolean vmIsSendNoteGet = false;
        // vm.isSendNote.get() ? View.VISIBLE : View.GONE
        int vmIsSendNoteGetViewVISIBLEViewGONE = 0;
        // vm.currentDownNumber.get()
        long vmCurrentDownNumberGet = 0;
        // vm.currentDownNumber == -1
        boolean vmCurrentDownNumberJavaLangLongMIN_VALUE = false;
        // vm.currentDownNumber + "s"
        java.lang.String vmCurrentDownNumberJavaLangObjects = null;
        // vm.type
        androidx.databinding.ObservableInt vmType = null;
        // vm.type.get()
        int vmTypeGet = 0;
        // vm.type == 0
        boolean vmTypeJavaLangObjectMIN_VALUE = false;
        // vm.type == 0 ? View.VISIBLE : View.GONE
        int vmTypeJavaLangObjectMINVALUEViewVISIBLEViewGONE = 0;
        // vm
        com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel vm = mVm;
        // vm.type == 1
        boolean vmTypeJavaLangObjectNull = false;
        // vm.type == 1 ? View.VISIBLE : View.GONE
        int vmTypeJavaLangObjectNullViewVISIBLEViewGONE = 0;
        // vm.currentDownNumber.get() == -1 ? "获取验证码" : vm.currentDownNumber + "s"
        java.lang.String vmCurrentDownNumberJavaLangLongMIN_VALUEVmCurrentDownNumberJavaLangObjectsSs1 = null;

        // 0x1f is the union of every input bit. When none is set, all reads and all view updates
        // are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // With a null model the observable is null and the count stays 0, so the test against
            // -1 is false. The view then shows "0s" and is disabled.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read vm.currentDownNumber
                    vmCurrentDownNumber = (vm != null) ? vm.currentDownNumber : null;

                    // Registers the observable under local id 0, replacing any earlier one, so its
                    // changes reach onChangeVmCurrentDownNumber. Null just drops the old
                    // registration.
                    updateRegistration(0, vmCurrentDownNumber);


                    if (vmCurrentDownNumber != null) {
                        // read vm.currentDownNumber.get()
                        vmCurrentDownNumberGet = vmCurrentDownNumber.get();
                    }


                    // read vm.currentDownNumber == -1
                    vmCurrentDownNumberJavaLangLongMIN_VALUE = (vmCurrentDownNumberGet) == (-1);
                // Marks which outcome the -1 test took. 0x2000 is checked below to build the
                // seconds text, so that text is built only when the count is not -1.
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmCurrentDownNumberJavaLangLongMIN_VALUE) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
            }

            // A null model or flag leaves vmIsSendNoteGet false, which sets llPsd to GONE.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read vm.isSendNote
                    vmIsSendNote = (vm != null) ? vm.isSendNote : null;

                    // Local id 1 ties this observable to onChangeVmIsSendNote.
                    updateRegistration(1, vmIsSendNote);


                    if (vmIsSendNote != null) {
                        // read vm.isSendNote.get()
                        vmIsSendNoteGet = vmIsSendNote.get();
                    }
                // Records the outcome of the send-note test in the local flags.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmIsSendNoteGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read vm.isSendNote.get() ? View.VISIBLE : View.GONE
                    vmIsSendNoteGetViewVISIBLEViewGONE = ((vmIsSendNoteGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Type 0 shows mboundView1 and type 1 shows mboundView5; any other value hides both. A
            // null model reads as 0, so mboundView1 shows.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read vm.type
                    vmType = (vm != null) ? vm.type : null;

                    // Local id 2 ties this observable to onChangeVmType.
                    updateRegistration(2, vmType);


                    if (vmType != null) {
                        // read vm.type.get()
                        vmTypeGet = vmType.get();
                    }


                    // read vm.type == 0
                    vmTypeJavaLangObjectMIN_VALUE = (vmTypeGet) == (0);
                    // read vm.type == 1
                    vmTypeJavaLangObjectNull = (vmTypeGet) == (1);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmTypeJavaLangObjectMIN_VALUE) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmTypeJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read vm.type == 0 ? View.VISIBLE : View.GONE
                    vmTypeJavaLangObjectMINVALUEViewVISIBLEViewGONE = ((vmTypeJavaLangObjectMIN_VALUE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.type == 1 ? View.VISIBLE : View.GONE
                    vmTypeJavaLangObjectNullViewVISIBLEViewGONE = ((vmTypeJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: a count of 30 takes the else branch above, sets 0x2000 and gives "30s".
        if ((dirtyFlags & 0x2000L) != 0) {
            // read vm.currentDownNumber + "s"
            vmCurrentDownNumberJavaLangObjects = vmCurrentDownNumberGet + "s";
        }
        // -1 selects the fixed label, and any other count selects the seconds text, such as "30s".
        if ((dirtyFlags & 0x19L) != 0) {
            // read vm.currentDownNumber.get() == -1 ? "获取验证码" : vm.currentDownNumber + "s"
            vmCurrentDownNumberJavaLangLongMIN_VALUEVmCurrentDownNumberJavaLangObjectsSs1 = ((vmCurrentDownNumberJavaLangLongMIN_VALUE) ? ("获取验证码") : (vmCurrentDownNumberJavaLangObjects));
        }

        // Listeners are attached only on a full rebind, since they read mVm at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llOk.setOnClickListener(mCallback12);
            this.mboundView3.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.llPsd.setVisibility(vmIsSendNoteGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView1.setVisibility(vmTypeJavaLangObjectMINVALUEViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(vmTypeJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The code view is enabled only when the count is -1, the same case that shows the
            // fixed label. While it shows, for example, "30s", it is disabled.
            this.mboundView3.setEnabled(vmCurrentDownNumberJavaLangLongMIN_VALUE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmCurrentDownNumberJavaLangLongMIN_VALUEVmCurrentDownNumberJavaLangObjectsSs1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Each case runs only with a model set, and it passes the EditText views themselves, not
        // their text. Id 1 calls onGetCodeClick with the phone field. Id 2 calls onOkClick with
        // the phone and code fields.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {




                    vm.onGetCodeClick(callbackArg_0, etPhone);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {




                    vm.onOkClick(callbackArg_0, etPhone, etCode);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
