/*
 * Concrete binding for the function menu. It wires six card and header views to click callbacks
 * that forward to FuncChooseViewModel. It also shows either the chain name or a bind prompt,
 * depending on the model's hasBind flag. State changes set bits in mDirtyFlags: setVm, a change to
 * the observed hasBind, or a full invalidate. requestRebind then schedules a pass, and
 * executeBindings reads and clears those bits to decide which views to update. Each click goes
 * through a numbered listener to _internalCallbackOnClick, which looks the model up at click time.
 */
package com.telnodex.yst_a1.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.R;

import utils.AppData;

import view.CommonBanner;

public class ActivityFuncChooseBindingImpl extends ActivityFuncChooseBinding implements com.telnodex.yst_a1.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with layout ids but no binding expressions get fixed slots 8 to 14 in the bindings
        // array; slots 0 to 7 are the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.func_operation_bg, 8);
        sViewsWithIds.put(R.id.banner, 9);
        sViewsWithIds.put(R.id.iv_bottom, 10);
        sViewsWithIds.put(R.id.ll_func_operation, 11);
        sViewsWithIds.put(R.id.iv_qr_code, 12);
        sViewsWithIds.put(R.id.iv_temperature_measurement, 13);
        sViewsWithIds.put(R.id.iv_search, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag bits, see the mapping at the end of the class
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFuncChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 through 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFuncChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding watches; slot 0 is vm.hasBind.
        super(bindingComponent, root, 1
            , (CommonBanner) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.cardGetTemperature.setTag(null);
        this.cardQrCode.setTag(null);
        this.cardSearch.setTag(null);
        this.cardSignIn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 6);
        // Each listener carries a source id, and that id selects the model method in
        // _internalCallbackOnClick, so mCallback6 has id 6 and so on.
        mCallback4 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x4 bit, which makes the first pass compute every expression and attach
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which discards the all-ones initial value; 0x4 falls
                // inside the 0x7 mask, so every expression is recomputed.
                mDirtyFlags = 0x4L;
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
        // Only variable id 9 (vm) is known; any other id returns false so the caller can tell the
        // variable was not set.
        boolean variableSet = true;
        // 9 is the id of the vm variable
        if (9 == variableId) {
            setVm((com.telnodex.yst_a1.vm.FuncChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.telnodex.yst_a1.vm.FuncChooseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 recomputes the hasBind text and visibility but not the listeners, which need
            // no rebind because they read mVm when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the ObservableBoolean registered in executeBindings; returning true
            // makes the base class request a rebind.
            case 0 :
                return onChangeVmHasBind((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * A property id of 0 means the whole observable changed, which is how an ObservableBoolean
     * reports set(); other ids are ignored.
     */
    private boolean onChangeVmHasBind(androidx.databinding.ObservableBoolean VmHasBind, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change made while views
            // update marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean vmHasBind = null;
        com.telnodex.yst_a1.vm.FuncChooseViewModel vm = mVm;
        boolean vmHasBindGet = false;
        java.lang.String vmHasBindMView1AnroidStringTitleB = null;
        java.lang.String vmHasBindMView1AndroidStringTitle = null;
        network.api.bean.AppConfigBean vmStoreName = null;
        int vmHasBindInversedVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.hasBind
                    vmHasBind = vm.hasBind;
                }
                // Re-registered on every qualifying pass, so after a new vm is set the old hasBind
                // stops triggering rebinds and the new one starts; a null value just removes the
                // registration.
                updateRegistration(0, vmHasBind);


                if (vmHasBind != null) {
                    // read vm.hasBind.get()
                    vmHasBindGet = vmHasBind.get();
                }
            // The branch bits record which side of hasBind is in use; only 0x40, the true side, is
            // tested below.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmHasBindGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read vm.hasBind ? View.GONE : View.VISIBLE
                vmHasBindInversedVisibility = ((vmHasBindGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The chain name is fetched only when hasBind is true, and only during a pass. If hasBind
        // is true and the config has a chain name, mboundView1 becomes GONE and mboundView7 shows
        // that name. A null vm or a false flag leaves mboundView1 VISIBLE and shows the bind
        // prompt. A later config change appears only after vm, hasBind or a full invalidate marks
        // a new pass.
        if ((dirtyFlags & 0x40L) != 0) {

                // read AppData.getInstance().getAppConfigBean()
                vmStoreName = AppData.getInstance().getAppConfigBean();


                // A null config leaves the text null, so mboundView7 shows empty text when hasBind
                // is true.
                if (vmStoreName != null) {
                    // read AppData.getInstance().getAppConfigBean().getChain_name()
                    vmHasBindMView1AndroidStringTitle = vmStoreName.getChain_name();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read vm.hasBind ? chain name : "点击绑定"
                vmHasBindMView1AnroidStringTitleB = ((vmHasBindGet) ? (vmHasBindMView1AndroidStringTitle) : ("点击绑定"));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(vmHasBindInversedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmHasBindMView1AnroidStringTitleB);
        }
        // Listeners are attached only on a full invalidate, which the constructor performs once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardGetTemperature.setOnClickListener(mCallback4);
            this.cardQrCode.setOnClickListener(mCallback3);
            this.cardSearch.setOnClickListener(mCallback5);
            this.cardSignIn.setOnClickListener(mCallback2);
            // The group background frame in slot 2 gets callback 1, and the header text in slot 7
            // gets callback 6.
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.telnodex.yst_a1.vm.FuncChooseViewModel vm = mVm;



        // mVm is read once into a local, so the null check and the call use the same model even if
        // setVm runs in between. Source ids map as follows: 1 is the group background, 2 sign in,
        // 3 QR code, 4 temperature, 5 search and 6 the bind text. A null model makes each click a
        // no-op.
        switch(sourceId) {
            case 6: {

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.goBindActivity(callbackArg_0);
                }
                break;
            }
            case 4: {

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onGetTempClick(callbackArg_0);
                }
                break;
            }
            case 2: {

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSignInClick(callbackArg_0);
                }
                break;
            }
            case 5: {

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSearchClick(callbackArg_0);
                }
                break;
            }
            case 3: {

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onQrCodeClick(callbackArg_0);
                }
                break;
            }
            case 1: {

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onBtnGroupBgClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.hasBind
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.hasBind ? View.GONE : View.VISIBLE
        flag 4 (0x10L): vm.hasBind ? View.GONE : View.VISIBLE
        flag 5 (0x20L): vm.hasBind ? chain name : "点击绑定"
        flag 6 (0x40L): vm.hasBind ? chain name : "点击绑定"
    flag mapping end*/
}
