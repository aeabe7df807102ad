/*
 * Drives the code-scanning screen under Robolectric and checks sign-code scans, member-card scans
 * and the screen's buttons. scanScreen writes the function into the shared AppData.getInstance()
 * and then starts ScanCodeActivity with a "mode" extra. Each test then feeds codes through scan()
 * and checks the toasts, printed labels, result dialog and started activities that follow. Each
 * test calls loadStore() before opening any screen.
 */
package com.telnodex.yst_a1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.dialog.ScanResultDialog;
import com.telnodex.yst_a1.newVersion.ui.CourseActivity;
import com.telnodex.yst_a1.newVersion.ui.FaceAndTempActivity;
import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;
import com.telnodex.yst_a1.newVersion.ui.ScanCodeActivity;

import org.junit.Test;

import utils.AppData;

public class ScanTest extends KioskTestBase {

    /**
     * The function is written into the app-wide AppData before the activity starts, and it stays
     * there afterwards, so each later call replaces it for every open screen.
     */
    static ScanCodeActivity scanScreen(FunctionEnum function, int mode) {
        AppData.getInstance().currentFun = function;
        return start(ScanCodeActivity.class, new Intent(app(), ScanCodeActivity.class).putExtra("mode", mode));
    }

    /** Scans a sign code and opens the list screen it leads to. */
    private static CourseActivity scanSignCode(String code) {
        ScanCodeActivity scan = scanScreen(FunctionEnum.FUN_QDM, ScanCodeActivity.MODE_QDM);
        scan(scan, code);
        // peekNextStartedActivity leaves the intent queued, so next() can still take it and open
        // the CourseActivity it names.
        idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return next(scan, CourseActivity.class);
    }

    @Test
    public void signCodesSignInAndPrint() {
        loadStore();
        attachPrinter();
        // With the store's temperature monitoring off, no temperature record precedes the scan.
        AppData.getInstance().getAppConfigBean().setIs_temperature_monitor(0);

        // Code 20001 must give the sign-in toast and a label holding the course name and the
        // student line "(2)(B)张小明/明明". The label text is the assertion message, so a failing run
        // shows what was printed.
        CourseActivity course = scanSignCode("20001");
        waitForToast("签到成功");
        String label = labelText(printedLabel());
        assertTrue(label, label.contains("乐高机器人") && label.contains("(2)(B)张小明/明明"));

        // Each later code opens a fresh scan screen; for 20002, 30001 and 40001 only the newest
        // printed label is checked.
        scanSignCode("20002");
        assertTrue(labelText(printedLabel()).contains("少儿编程"));

        scanSignCode("30001");
        assertTrue(labelText(printedLabel()).contains("邀约人员：李顾问"));
        scanSignCode("40001");
        assertTrue(labelText(printedLabel()).contains("活动名称：亲子手工日"));
        // The CourseActivity kept from the first scan is checked last; its intent must carry
        // signType "course".
        assertEquals("course", course.getIntent().getStringExtra("signType"));

        // An unknown code on a new scan screen must end in the invalid-code toast.
        ScanCodeActivity scan = scanScreen(FunctionEnum.FUN_QDM, ScanCodeActivity.MODE_QDM);
        scan(scan, "99999");
        waitForToast("签到码无效");
    }

    @Test
    public void memberCardShowsItsStudents() {
        loadStore();
        ScanCodeActivity scan = scanScreen(FunctionEnum.FUN_SKQD, ScanCodeActivity.MODE_PHONE);
        assertEquals("会员识别", scan.getBinding().tvTitle.getText().toString());
        scan(scan, "10001");
        // The dialog is only looked up once its fragment tag is present, and the test then waits
        // again until PhoneTest's helper reads exactly one student name from it.
        idleUntil(() -> scan.getSupportFragmentManager().findFragmentByTag("ScanResultDialog") != null);
        ScanResultDialog dialog = (ScanResultDialog) scan.getSupportFragmentManager().findFragmentByTag("ScanResultDialog");
        idleUntil(() -> PhoneTest.studentNames(dialog).equals("张小明"));

        // A second scan on the same screen with an unknown number must give the no-student toast.
        scan(scan, "99999");
        waitForToast("未找到学员");
    }

    @Test
    public void scanScreenButtons() {
        loadStore();
        ScanCodeActivity phone = scanScreen(FunctionEnum.FUN_SKQD, ScanCodeActivity.MODE_PHONE);
        click(phone.getBinding().tvOtherMode);
        // In phone mode the other-mode button adds a ScanResultDialog under the tag
        // "ScanCodeByPhoneDialog", and the go-face button stays GONE.
        assertTrue(phone.getSupportFragmentManager().findFragmentByTag("ScanCodeByPhoneDialog") instanceof ScanResultDialog);
        assertEquals(View.GONE, phone.getBinding().tvGoFace.getVisibility());

        ScanCodeActivity code = scanScreen(FunctionEnum.FUN_QDM, ScanCodeActivity.MODE_QDM);
        click(code.getBinding().tvOtherMode);
        // In code mode the same button instead starts the scan screen again with MODE_PHONE and
        // finishes this one. getNextStartedActivity takes the intent off the queue.
        Intent reopened = shadowOf(code).getNextStartedActivity();
        assertEquals(ScanCodeActivity.MODE_PHONE, reopened.getIntExtra("mode", 0));
        assertTrue(code.isFinishing());

        // With FUN_CKDY_NEW the go-face button is VISIBLE. Each click below is read off the queue
        // right after it, so the intents match in click order. Going to face capture also finishes
        // the scan screen.
        ScanCodeActivity search = scanScreen(FunctionEnum.FUN_CKDY_NEW, ScanCodeActivity.MODE_QDM);
        assertEquals(View.VISIBLE, search.getBinding().tvGoFace.getVisibility());
        click(search.getBinding().llGoHome);
        assertEquals(FuncChooseActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        click(search.getBinding().tvGoFace);
        assertEquals(FaceAndTempActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertTrue(search.isFinishing());
    }
}
