/*
 * Data-binding mapper that turns the resource ids of eight layouts into their binding classes, and
 * also maps between root tags and layout ids and between BR ids and property names. The static
 * table INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to a local number from 1 to 8.
 * getDataBinder switches on that number and then checks the view's tag against "layout/<name>_0".
 * InnerLayoutIdLookup holds the reverse map from tag to id, and InnerBrLookup mirrors the BR
 * constants. collectDependencies adds the base-adapters mapper so that bindings from that library
 * are found too.
 */
package com.telnodex.yst_a1;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnodex.yst_a1.databinding.ActivityFuncChooseBindingImpl;
import com.telnodex.yst_a1.databinding.ActivityNewCourseBindingImpl;
import com.telnodex.yst_a1.databinding.ActivityNewScanCodeBindingImpl;
import com.telnodex.yst_a1.databinding.DialogScanCodeByPhoneBindingImpl;
import com.telnodex.yst_a1.databinding.DialogSignTypeBindingImpl;
import com.telnodex.yst_a1.databinding.FaceDialogBindingImpl;
import com.telnodex.yst_a1.databinding.ItemNewCourseBindingImpl;
import com.telnodex.yst_a1.databinding.ItemScanResultStudentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and 0 must
   * mean that the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYFUNCCHOOSE = 1;

  private static final int LAYOUT_ACTIVITYNEWCOURSE = 2;

  private static final int LAYOUT_ACTIVITYNEWSCANCODE = 3;

  private static final int LAYOUT_DIALOGSCANCODEBYPHONE = 4;

  private static final int LAYOUT_DIALOGSIGNTYPE = 5;

  private static final int LAYOUT_FACEDIALOG = 6;

  private static final int LAYOUT_ITEMNEWCOURSE = 7;

  private static final int LAYOUT_ITEMSCANRESULTSTUDENT = 8;

  /**
   * Sized for exactly the eight entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_func_choose, LAYOUT_ACTIVITYFUNCCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_course, LAYOUT_ACTIVITYNEWCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_scan_code, LAYOUT_ACTIVITYNEWSCANCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_code_by_phone, LAYOUT_DIALOGSCANCODEBYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_type, LAYOUT_DIALOGSIGNTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.face_dialog, LAYOUT_FACEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_course, LAYOUT_ITEMNEWCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scan_result_student, LAYOUT_ITEMSCANRESULTSTUDENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table gives 0, which skips the switch and makes the method
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched to a layout variant, so the method throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFUNCCHOOSE: {
          // Each layout here has only its _0 variant; a tag naming any other variant throws
          // IllegalArgumentException, which reports the tag received.
          if ("layout/activity_func_choose_0".equals(tag)) {
            return new ActivityFuncChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_func_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCOURSE: {
          if ("layout/activity_new_course_0".equals(tag)) {
            return new ActivityNewCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSCANCODE: {
          if ("layout/activity_new_scan_code_0".equals(tag)) {
            return new ActivityNewScanCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_scan_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANCODEBYPHONE: {
          if ("layout/dialog_scan_code_by_phone_0".equals(tag)) {
            return new DialogScanCodeByPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_code_by_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNTYPE: {
          if ("layout/dialog_sign_type_0".equals(tag)) {
            return new DialogSignTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FACEDIALOG: {
          if ("layout/face_dialog_0".equals(tag)) {
            return new FaceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for face_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWCOURSE: {
          if ("layout/item_new_course_0".equals(tag)) {
            return new ItemNewCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANRESULTSTUDENT: {
          if ("layout/item_scan_result_student_0".equals(tag)) {
            return new ItemScanResultStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_result_student is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0–9; for example, 3 gives "item" and 10 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The keys and names must stay in step with the BR constants, which use the same numbering
     * from 0 to 9.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "countDownEnd");
      sKeys.put(2, "hour");
      sKeys.put(3, "item");
      sKeys.put(4, "lastPosition");
      sKeys.put(5, "minute");
      sKeys.put(6, "position");
      sKeys.put(7, "second");
      sKeys.put(8, "status");
      sKeys.put(9, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag; these tags must equal the ones
     * getDataBinder checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_func_choose_0", R.layout.activity_func_choose);
      sKeys.put("layout/activity_new_course_0", R.layout.activity_new_course);
      sKeys.put("layout/activity_new_scan_code_0", R.layout.activity_new_scan_code);
      sKeys.put("layout/dialog_scan_code_by_phone_0", R.layout.dialog_scan_code_by_phone);
      sKeys.put("layout/dialog_sign_type_0", R.layout.dialog_sign_type);
      sKeys.put("layout/face_dialog_0", R.layout.face_dialog);
      sKeys.put("layout/item_new_course_0", R.layout.item_new_course);
      sKeys.put("layout/item_scan_result_student_0", R.layout.item_scan_result_student);
    }
  }
}
