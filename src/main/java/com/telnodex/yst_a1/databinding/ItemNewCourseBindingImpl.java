/*
 * Binds one course row layout to a CourseListBean item and a CourseViewModel. Setters and
 * observable callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits, reads only the values the changed inputs affect, and
 * writes texts, visibilities and click listeners to the views. The item feeds the text fields and
 * the content-versus-empty visibility, the view model's signType picks one of three detail
 * sections, and the item's status passed through the view model decides whether the print and sign
 * buttons show. Taps on those two buttons go back to the view model through
 * _internalCallbackOnClick.
 */
package com.telnodex.yst_a1.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.newVersion.vm.CourseViewModel;

import network.api.bean.CourseListBean;

import utils.AppUtils;

/**
 * Implements the click Listener so the two OnClickListener instances built in the constructor can
 * call _internalCallbackOnClick with their own ids.
 */
public class ItemNewCourseBindingImpl extends ItemNewCourseBinding implements com.telnodex.yst_a1.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expressions; they are mapped to array slots 24 to 26,
        // which the constructor hands to the superclass without binding anything to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_last, 24);
        sViewsWithIds.put(R.id.tv_sign, 25);
        sViewsWithIds.put(R.id.tv_print, 26);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * mCallback15 has id 2 and is attached to llPrint; mCallback14 has id 1 and is attached to
     * llSign.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemNewCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into an array of 27 view slots, indexed by the layout's binding
        // indices plus the three id-only slots, before the private constructor splits them into
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemNewCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the item and slot 1 for the view
        // model's signType field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (com.telnodex.yst_a1.newVersion.view.DottedLineView) bindings[20]
            );
        // Each bound view's tag is cleared so that only the root carries a tag, which setRootTag
        // sets to this binding.
        this.classRoomText.setTag(null);
        this.courseDate.setTag(null);
        this.courseName.setTag(null);
        this.llContent.setTag(null);
        this.llPrint.setTag(null);
        this.llSign.setTag(null);
        this.mainLecturer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.schoolTime.setTag(null);
        this.tvStudentName.setTag(null);
        this.viewLine.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.telnodex.yst_a1.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x10 alone is in every mask executeBindings
                // tests, so this one bit forces a full refresh and any other pending bits become
                // redundant.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 3 and 9 are the same ones setItem and setVm pass to notifyPropertyChanged. Any
        // other id leaves the binding untouched and returns false, so the caller knows the
        // variable does not belong to this layout.
        if (3 == variableId) {
            setItem((CourseListBean) variable);
        }
        else if (9 == variableId) {
            setVm((com.telnodex.yst_a1.newVersion.vm.CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CourseListBean Item) {
        // Registering in slot 0 observes the new item, so its property changes reach onChangeItem;
        // passing null drops the previous observation.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread all item text, the content and empty
            // visibilities, and the item's status.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.telnodex.yst_a1.newVersion.vm.CourseViewModel Vm) {
        // The view model itself is not observed; only its signType field is, and that registration
        // happens inside executeBindings.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 refreshes everything that depends on the view model: the title, the three
            // signType sections, and the print and sign buttons. It does not touch the item's text
            // fields, since 0x4 is not in mask 0x11.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the item and 1 is the
        // signType field. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CourseListBean) object, fieldId);
            case 1 :
                return onChangeVmSignType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(CourseListBean Item, int fieldId) {
        // fieldId 0 means the whole item reported a change, so everything item-based is marked
        // dirty through bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSignType(androidx.databinding.ObservableField<java.lang.String> VmSignType, int fieldId) {
        // Only a whole-value change of signType counts. It sets 0x2, which only mask 0x16
        // contains, so just the three signType sections are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits mean: 0x1 item replaced or fully changed, 0x2 signType value changed, 0x4 view
     * model replaced, 0x8 item property 8 changed, 0x10 full refresh. Each block below tests a
     * mask of these bits; for example, 0x15 means item, view model or full refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseListBean item = mItem;
        CourseViewModel Vm = mVm;
        java.lang.String stuName = null;
        java.lang.String itemCourseName = null;
        java.lang.String itemClassRoomText = null;
        java.lang.String itemDate = null;
        java.lang.String itemTeacherText = null;
        java.lang.String itemTitle = null;
        java.lang.String itemAddress = null;
        java.lang.String itemClassTimeText = null;
        java.lang.String itemOrderTime = null;
        java.lang.String itemEndTime = null;
        java.lang.String itemInviterName = null;
        java.lang.String itemOrderDate = null;
        java.lang.String itemStartTime = null;
        int itemStatus = 0;
        // item != null ? VISIBLE : GONE
        int contentVisibility = 0;
        // item == null ? VISIBLE : GONE
        int emptyVisibility = 0;
        java.lang.String titleStr = null;
        int activityVisibility = 0;
        int courseVisibility = 0;
        int visitVisibility = 0;
        int printVisibility = 0;
        int signVisibility = 0;

        if ((dirtyFlags & 0x1dL) != 0) {
            // The student name is read on an item, view model or full change because it feeds the
            // view model's title.
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    // read item.stu_name
                    stuName = item.getStu_name();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    itemCourseName = item.getCourse_name();
                    itemClassRoomText = item.getClass_room_text();
                    itemDate = item.getDate();
                    itemTeacherText = item.getTeacher_text();
                    itemTitle = item.getTitle();
                    itemAddress = item.getAddress();
                    itemClassTimeText = item.getClass_time_text();
                    itemOrderTime = item.getOrder_time();
                    itemEndTime = item.getEnd_time();
                    itemInviterName = item.getInviter_name();
                    itemOrderDate = item.getOrder_date();
                    itemStartTime = item.getStart_time();
                }
                // For a null item every text stays null before formatting, the content views are
                // hidden and the placeholder mboundView2 is shown; a non-null item does the
                // reverse.
                boolean itemIsNull = item == null;
                if (itemIsNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                itemCourseName = AppUtils.formatStr(itemCourseName);
                itemClassRoomText = AppUtils.formatStr(itemClassRoomText);
                itemDate = AppUtils.formatStr(itemDate);
                itemTeacherText = AppUtils.formatStr(itemTeacherText);
                itemTitle = AppUtils.formatStr(itemTitle);
                itemAddress = AppUtils.formatStr(itemAddress);
                itemClassTimeText = AppUtils.formatStr(itemClassTimeText);
                itemOrderTime = AppUtils.formatStr(itemOrderTime);
                itemEndTime = AppUtils.formatStr(itemEndTime);
                itemInviterName = AppUtils.formatStr(itemInviterName);
                itemOrderDate = AppUtils.formatStr(itemOrderDate);
                itemStartTime = AppUtils.formatStr(itemStartTime);
                contentVisibility = itemIsNull ? View.GONE : View.VISIBLE;
                emptyVisibility = itemIsNull ? View.VISIBLE : View.GONE;
            }
            // Status is read on any 0x1d change; with a null item it stays 0 and is still passed
            // to the view model below.
            if (item != null) {
                // read item.status
                itemStatus = item.getStatus();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // With no view model the title stays null, so tvStudentName is cleared instead of
            // keeping old text.
            if ((dirtyFlags & 0x15L) != 0 && Vm != null) {
                // read Vm.getTitleStr(item.stu_name)
                titleStr = Vm.getTitleStr(stuName);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<java.lang.String> VmSignType = null;
                java.lang.String VmSignTypeGet = null;
                if (Vm != null) {
                    // read Vm.signType
                    VmSignType = Vm.signType;
                }
                // Re-registering slot 1 on each pass moves the observation to the current view
                // model's signType, or drops it when there is none.
                updateRegistration(1, VmSignType);
                if (VmSignType != null) {
                    // read Vm.signType.get()
                    VmSignTypeGet = VmSignType.get();
                }
                // signType picks a section. For example, "visit" shows mboundView10 and hides
                // mboundView14 and mboundView4; "activity" shows mboundView14; "course" shows
                // mboundView4. Null or any other value hides all three.
                boolean VmSignTypeGetEqualsActivity = VmSignTypeGet != null && VmSignTypeGet.equals("activity");
                boolean VmSignTypeGetEqualsCourse = VmSignTypeGet != null && VmSignTypeGet.equals("course");
                boolean VmSignTypeGetEqualsVisit = VmSignTypeGet != null && VmSignTypeGet.equals("visit");
                if (VmSignTypeGetEqualsActivity) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if (VmSignTypeGetEqualsCourse) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                if (VmSignTypeGetEqualsVisit) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                activityVisibility = VmSignTypeGetEqualsActivity ? View.VISIBLE : View.GONE;
                courseVisibility = VmSignTypeGetEqualsCourse ? View.VISIBLE : View.GONE;
                visitVisibility = VmSignTypeGetEqualsVisit ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                boolean printButtonVisible = false;
                boolean signButtonVisible = false;
                // Without a view model both flags stay false, so the print and sign buttons are
                // hidden.
                if (Vm != null) {
                    // read Vm.printButtonVisible(item.status)
                    printButtonVisible = Vm.printButtonVisible(itemStatus);
                    // read Vm.signButtonVisible(item.status)
                    signButtonVisible = Vm.signButtonVisible(itemStatus);
                }
                if (printButtonVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                if (signButtonVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                printVisibility = printButtonVisible ? View.VISIBLE : View.GONE;
                signVisibility = signButtonVisible ? View.VISIBLE : View.GONE;
            }
        }
        // Both mboundView15 and mboundView17 receive the start time. llContent, mboundView21 and
        // viewLine share the content visibility, which is always opposite to that of mboundView2.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.classRoomText, itemClassRoomText);
            TextViewBindingAdapter.setText(this.courseDate, itemDate);
            TextViewBindingAdapter.setText(this.courseName, itemCourseName);
            this.llContent.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.mainLecturer, itemTeacherText);
            TextViewBindingAdapter.setText(this.mboundView11, itemOrderDate);
            TextViewBindingAdapter.setText(this.mboundView12, itemInviterName);
            TextViewBindingAdapter.setText(this.mboundView13, itemOrderTime);
            TextViewBindingAdapter.setText(this.mboundView15, itemStartTime);
            TextViewBindingAdapter.setText(this.mboundView16, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView17, itemStartTime);
            TextViewBindingAdapter.setText(this.mboundView18, itemEndTime);
            TextViewBindingAdapter.setText(this.mboundView19, itemAddress);
            this.mboundView2.setVisibility(emptyVisibility);
            this.mboundView21.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.schoolTime, itemClassTimeText);
            this.viewLine.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.llPrint.setVisibility(printVisibility);
            this.llSign.setVisibility(signVisibility);
        }
        // Listeners are set only on a full refresh. They read mVm and mItem when tapped, so later
        // changes to either need no re-attachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.llPrint.setOnClickListener(mCallback15);
            this.llSign.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView10.setVisibility(visitVisibility);
            this.mboundView14.setVisibility(activityVisibility);
            this.mboundView4.setVisibility(courseVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.tvStudentName, titleStr);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the sign
        // button, 2 for the print button. A tap with no view model does nothing, while a null item
        // is passed through unchanged.
        switch (sourceId) {
            case 1: {
                // vm
                CourseViewModel Vm = mVm;
                // item
                CourseListBean Item = mItem;
                if (Vm != null) {
                    Vm.onSignClick(Item);
                }
                break;
            }
            case 2: {
                // vm
                CourseViewModel Vm = mVm;
                // item
                CourseListBean Item = mItem;
                if (Vm != null) {
                    Vm.onPrintClick(callbackArg_0, Item);
                }
                break;
            }
        }
    }
}
