/*
 * Abstract binding for the activity_new_course layout. It keeps final references to four edge
 * images, a go-home row, a company-name text and a ViewPager2, plus the CourseViewModel variable.
 * The static inflate and bind factories pass the layout id to ViewDataBinding, which creates the
 * concrete class; subclasses implement setVm and the view updates.
 */
package com.telnodex.yst_a1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.newVersion.vm.CourseViewModel;

public abstract class ActivityNewCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llGoHome;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Set by the concrete setVm and read by getVm; stays null until a model is bound.
   */
  @Bindable
  protected CourseViewModel mVm;

  /**
   * Receives views already pulled out of the inflated layout, in the order the subclass passes
   * them.
   */
  protected ActivityNewCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBottom, ImageView ivLeft, ImageView ivRight, ImageView ivTop,
      LinearLayout llGoHome, TextView tvCompanyName, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.llGoHome = llGoHome;
    this.tvCompanyName = tvCompanyName;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable CourseViewModel vm);

  @Nullable
  public CourseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent; when attachToRoot is false, the parent only supplies layout
    // params.
    return ViewDataBinding.<ActivityNewCourseBinding>inflateInternal(inflater, R.layout.activity_new_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<ActivityNewCourseBinding>inflateInternal(inflater, R.layout.activity_new_course, null, false, component);
  }

  public static ActivityNewCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_new_course.
    return (ActivityNewCourseBinding)bind(component, view, R.layout.activity_new_course);
  }
}
