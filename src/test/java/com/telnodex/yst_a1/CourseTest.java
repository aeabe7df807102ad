/*
 * Runs the course list and PrinterProxy against the stub server's seed for student s1, reading
 * each printed label from the log lines that printedLabel collects. The current function decides a
 * row's buttons: in sign-in a row signs its course, prints its label and swaps to print, while in
 * lookup only signed rows print. Other tests check label layout for two styles and for fewer print
 * items, and the toasts for nothing to print or printing switched off.
 */
package com.telnodex.yst_a1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodex.yst_a1.databinding.ItemNewCourseBinding;
import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.ui.CourseActivity;
import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import common.SimpleCallback;
import common.dialog.LoadingDialog;

import network.api.bean.AppConfigBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import print.PrinterProxy;

import utils.AppData;

import yst_global.MyGlobal;

public class CourseTest extends KioskTestBase {

    private static CourseActivity list(FunctionEnum function, String stuId, String signType) {
        // The rows' buttons depend on this function, as the sign-in and lookup tests below show
        // with the same student and signType.
        AppData.getInstance().currentFun = function;
        // The photo and temperature step before the list keeps the id of its record.
        MyGlobal.setTemperatureId("7");
        return start(CourseActivity.class, new Intent(app(), CourseActivity.class)
                .putExtra("stuId", stuId).putExtra("signType", signType));
    }

    private static ItemNewCourseBinding row(CourseActivity activity, int position) {
        // The pager's first child is the RecyclerView holding its pages, so each course is one
        // adapter position there.
        RecyclerView pages = (RecyclerView) activity.getBinding().viewPager.getChildAt(0);
        // A page has a view holder only once it is laid out, so this waits instead of reading at
        // once.
        idleUntil(() -> pages.findViewHolderForAdapterPosition(position) != null);
        return DataBindingUtil.bind(pages.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void showRow(CourseActivity activity, int position) {
        activity.getBinding().viewPager.setCurrentItem(position, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysCoursesSignInAndPrint() {
        loadStore();
        attachPrinter();
        CourseActivity activity = list(FunctionEnum.FUN_SKQD, "s1", "course");
        // Seed student s1 has two courses, the first unsigned and the second already signed.
        idleUntil(() -> activity.getBinding().viewPager.getAdapter().getItemCount() == 2);
        ItemNewCourseBinding first = row(activity, 0);
        idleUntil(() -> "张小明的课程".contentEquals(first.tvStudentName.getText()));
        assertEquals("乐高机器人", first.courseName.getText().toString());
        assertEquals(View.VISIBLE, first.llSign.getVisibility());
        assertEquals(View.GONE, first.llPrint.getVisibility());

        click(first.llSign);
        // The loading dialog shows while the sign-in runs, and goes once it is answered.
        android.app.Dialog loading = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof LoadingDialog).findFirst().get();
        waitForToast("签到成功");
        assertTrue(labelText(printedLabel()).contains("乐高机器人"));
        idleUntil(() -> !loading.isShowing());
        // Once the answer is in, the row swaps its sign button for a print button.
        idleUntil(() -> first.llPrint.getVisibility() == View.VISIBLE && first.llSign.getVisibility() == View.GONE);

        // ivRight moves the pager forward one page and ivLeft back one; the second row offers
        // print without a sign-in because its course is already signed.
        click(activity.getBinding().ivRight);
        assertEquals(1, activity.getBinding().viewPager.getCurrentItem());
        ItemNewCourseBinding second = row(activity, 1);
        assertEquals(View.VISIBLE, second.llPrint.getVisibility());
        click(second.llPrint);
        assertTrue(labelText(printedLabel()).contains("少儿编程"));
        click(activity.getBinding().ivLeft);
        assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void unsignedRowCannotPrintAndIdleGoesHome() {
        loadStore();
        CourseActivity activity = list(FunctionEnum.FUN_CKDY_NEW, "s1", "course");
        idleUntil(() -> activity.getBinding().viewPager.getAdapter().getItemCount() == 2);
        ItemNewCourseBinding first = row(activity, 0);
        assertEquals(View.GONE, first.llSign.getVisibility());
        // In lookup an unsigned row refuses to print, shows a toast and sends the kiosk home.
        click(first.llPrint);
        assertEquals("未签到，请先至首页签到", lastToast());
        assertEquals(FuncChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity above took the first home intent off the queue, so what appears
        // now comes from the list's own return home after six seconds without input.
        passTime(Duration.ofSeconds(6));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FuncChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitsAndActivitiesSignIn() {
        loadStore();
        attachPrinter();
        // Visits and activities use the same list with another signType, and their labels carry
        // the visit time or the place.
        CourseActivity visits = list(FunctionEnum.FUN_SKQD, "s1", "visit");
        ItemNewCourseBinding visit = row(visits, 0);
        idleUntil(() -> "张小明的约访".contentEquals(visit.tvStudentName.getText()));
        click(visit.llSign);
        assertTrue(labelText(printedLabel()).contains("访约时间：16:00"));

        CourseActivity activities = list(FunctionEnum.FUN_SKQD, "s1", "activity");
        ItemNewCourseBinding activity = row(activities, 0);
        idleUntil(() -> "张小明的活动".contentEquals(activity.tvStudentName.getText()));
        click(activity.llSign);
        assertTrue(labelText(printedLabel()).contains("活动地点：一楼大厅"));
    }

    /**
     * Prints one course's label outside any screen: fetch its data, print on success, then collect
     * the lines. A failed fetch does nothing, so printedLabel waits out idleUntil's 15 seconds and
     * fails.
     */
    private static List<String> printCourse(String id) {
        PrinterProxy.getInstance().getDataAndPrint(id, new SimpleCallback() {
            @Override
            public void success(String data) {
                PrinterProxy.getInstance().startPrint();
            }

            @Override
            public void fail(String message) {
            }
        });
        return printedLabel();
    }

    @Test
    public void courseLabelFollowsStyleAndPrintItems() {
        loadStore();
        attachPrinter();
        List<String> style1 = printCourse("c2");
        // Style 1 puts the course name at 10,170 and classroom/teacher at 10,240.
        assertTrue(style1.contains("LableText 10,170 少儿编程"));
        assertTrue(style1.contains("LableText 10,240 203教室/赵老师"));

        AppConfigBean config = AppData.getInstance().getAppConfigBean();
        // Changes the live config object that printing reads, so the next label follows the new
        // style without reloading the store.
        config.setStyle(2);
        List<String> style2 = printCourse("c2");
        assertTrue(style2.contains("LableText 10,50 少儿编程"));
        assertTrue(style2.contains("LableText 230,300 顾问：李顾问"));

        config.setStyle(1);
        // Only student and teacher names are kept: the map is cleared and performPrintData
        // rebuilds it from the new list.
        config.getPrintMap().clear();
        config.setPrint_items("stu_name,teacher_name");
        config.performPrintData();
        List<String> few = printCourse("c2");
        // The name moves up to 10,100, and the classroom part prints empty, leaving /赵老师.
        assertTrue(few.contains("LableText 10,100 张小明"));
        assertTrue(few.contains("LableText 10,240 /赵老师"));
        assertFalse(labelText(few).contains("顾问"));
    }

    @Test
    public void printingOffOrNothingSigned() {
        loadStore();
        attachPrinter();
        // With the sign-in data cleared there is nothing to print, and that toast is waited for;
        // with is_print set to 0 the refusal toast is already there.
        AppData.getInstance().clearSignInData();
        PrinterProxy.getInstance().startPrint();
        waitForToast("无打印内容");

        AppData.getInstance().getAppConfigBean().setIs_print(0);
        PrinterProxy.getInstance().startPrint();
        assertEquals("打印机未开启", lastToast());
    }
}
