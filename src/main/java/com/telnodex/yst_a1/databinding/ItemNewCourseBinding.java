/*
 * Abstract data-binding class for item_new_course. It holds thirteen typed views and two bindable
 * variables: the row's CourseListBean and a CourseViewModel. Views come in through the constructor
 * and variables through setItem and setVm, which a concrete subclass implements. The getters
 * return whatever is currently held in mItem and mVm.
 */
package com.telnodex.yst_a1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.newVersion.view.DottedLineView;
import com.telnodex.yst_a1.newVersion.vm.CourseViewModel;

import network.api.bean.CourseListBean;

/**
 * Typed holder for the views of R.layout.item_new_course, the row's CourseListBean and the
 * CourseViewModel the layout reads.
 */
public abstract class ItemNewCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView classRoomText;

  @NonNull
  public final TextView courseDate;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final TextView mainLecturer;

  @NonNull
  public final TextView schoolTime;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final DottedLineView viewLine;

  /**
   * Both variables stay null until setItem or setVm is called, and only subclasses can assign
   * these protected fields.
   */
  @Bindable
  protected CourseListBean mItem;

  @Bindable
  protected CourseViewModel mVm;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed objects; each view is stored
   * exactly as passed in.
   */
  protected ItemNewCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView classRoomText, TextView courseDate, TextView courseName, LinearLayout llContent,
      LinearLayout llPrint, LinearLayout llSign, TextView mainLecturer, TextView schoolTime,
      TextView tvLast, TextView tvPrint, TextView tvSign, TextView tvStudentName,
      DottedLineView viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classRoomText = classRoomText;
    this.courseDate = courseDate;
    this.courseName = courseName;
    this.llContent = llContent;
    this.llPrint = llPrint;
    this.llSign = llSign;
    this.mainLecturer = mainLecturer;
    this.schoolTime = schoolTime;
    this.tvLast = tvLast;
    this.tvPrint = tvPrint;
    this.tvSign = tvSign;
    this.tvStudentName = tvStudentName;
    this.viewLine = viewLine;
  }

  /**
   * Each call replaces the row that was held before, and the annotation allows null.
   */
  public abstract void setItem(@Nullable CourseListBean item);

  @Nullable
  public CourseListBean getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable CourseViewModel vm);

  @Nullable
  public CourseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates a new row; with attachToRoot false, the parent only supplies layout parameters and
    // the caller attaches the view.
    return ViewDataBinding.<ItemNewCourseBinding>inflateInternal(inflater, R.layout.item_new_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNewCourseBinding bind(@NonNull View view) {
    // Returns the binding for a row view that is already inflated.
    return (ItemNewCourseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_new_course);
  }
}
