/*
 * Tests the phone lookup on the newer ScanCodeActivity: the phone dialog's form checks, the SMS
 * countdown, the student list it fills, and the sign-type dialog a student row opens.
 * ScanTest.scanScreen opens the screen for a given function and mode. studentRows and studentNames
 * read the dialog's RecyclerView, letting tests wait on the list contents and click rows.
 */
package com.telnodex.yst_a1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.dialog.SignTypeSelectDialog;
import com.telnodex.yst_a1.newVersion.ui.CourseActivity;
import com.telnodex.yst_a1.newVersion.ui.ScanCodeActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PhoneTest extends KioskTestBase {

    /**
     * Takes the first child of each laid-out row as its text; the RecyclerView only counts rows it
     * has attached.
     */
    static List<TextView> studentRows(Fragment dialog) {
        RecyclerView list = dialog.getView().findViewById(R.id.rv_list);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0));
        }
        return rows;
    }

    /**
     * Joins the names with commas, e.g. "张小明,张小红", so one string comparison can end a wait.
     */
    static String studentNames(Fragment dialog) {
        List<String> names = new ArrayList<>();
        for (TextView row : studentRows(dialog)) {
            names.add(row.getText().toString());
        }
        return String.join(",", names);
    }

    /**
     * The dialog is looked up right after the click, without waiting for it.
     */
    private static Fragment phoneDialog(ScanCodeActivity scan) {
        click(scan.getBinding().tvOtherMode);
        return scan.getSupportFragmentManager().findFragmentByTag("ScanCodeByPhoneDialog");
    }

    @Test
    public void phoneAndSmsCodeFindTheStudents() {
        loadStore();
        ScanCodeActivity scan = ScanTest.scanScreen(FunctionEnum.FUN_SKQD, ScanCodeActivity.MODE_PHONE);
        Fragment dialog = phoneDialog(scan);
        View form = dialog.getView();
        EditText phone = form.findViewById(R.id.et_phone);
        EditText code = form.findViewById(R.id.et_code);
        // The get-code button is taken as the second child of the code field's parent rather than
        // by id.
        TextView getCode = (TextView) ((ViewGroup) code.getParent()).getChildAt(1);
        View ok = form.findViewById(R.id.tv_ok);

        // The click is sent to the ok view's parent, not to ok itself.
        click((View) ok.getParent());
        assertEquals("手机号不能为空", lastToast());
        phone.setText("13800000001");
        click((View) ok.getParent());
        assertEquals("请输入验证码", lastToast());

        // The button starts with its idle label and only shows seconds after a code is sent.
        assertEquals("获取验证码", getCode.getText().toString());
        String sent = smsCodeSent("13800000001", getCode, () -> "60s".contentEquals(getCode.getText()));
        assertFalse(getCode.isEnabled());
        passTime(Duration.ofSeconds(2));
        assertEquals("58s", getCode.getText().toString());
        code.setText(sent);
        click((View) ok.getParent());
        // Once both students are listed, the form container three levels above the phone field is
        // hidden.
        idleUntil(() -> studentNames(dialog).equals("张小明,张小红"));
        assertEquals(View.GONE, ((View) phone.getParent().getParent().getParent()).getVisibility());
    }

    @Test
    public void studentOpensItsSignTypes() {
        loadStore();
        // With notes off, the phone number alone is enough to list the students.
        prefs("note_config").edit().putBoolean("is_send_note", false).commit();
        ScanCodeActivity scan = ScanTest.scanScreen(FunctionEnum.FUN_SKQD, ScanCodeActivity.MODE_PHONE);
        Fragment dialog = phoneDialog(scan);
        ((EditText) dialog.getView().findViewById(R.id.et_phone)).setText("13800000001");
        click((View) dialog.getView().findViewById(R.id.tv_ok).getParent());
        idleUntil(() -> studentNames(dialog).equals("张小明,张小红"));

        click(studentRows(dialog).get(0));
        SignTypeSelectDialog types = (SignTypeSelectDialog) scan.getSupportFragmentManager().findFragmentByTag("SignTypeSelectDialog");
        View typeView = types.getView();
        // The sign types arrive asynchronously; the title names the student whose row was clicked.
        idleUntil(() -> typeView.findViewById(R.id.tv_sign_kc).getVisibility() == View.VISIBLE);
        assertEquals("张小明的签到项", ((TextView) typeView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, typeView.findViewById(R.id.tv_sign_kc).getVisibility());
        assertEquals(View.VISIBLE, typeView.findViewById(R.id.tv_sign_hd).getVisibility());
        assertEquals(View.VISIBLE, typeView.findViewById(R.id.tv_sign_cg).getVisibility());
        click(typeView.findViewById(R.id.tv_sign_cg));
        // The tv_sign_cg entry starts the next screen with signType "visit".
        assertEquals("visit", shadowOf(scan).getNextStartedActivity().getStringExtra("signType"));

        // The second student, s2, skips the type dialog and opens CourseActivity with signType
        // "course".
        click(studentRows(dialog).get(1));
        idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        android.content.Intent course = shadowOf(scan).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("s2", course.getStringExtra("stuId"));
        assertEquals("course", course.getStringExtra("signType"));
    }

    @Test
    public void studentWithNothingTodayShowsNoData() {
        loadStore();
        ScanCodeActivity scan = ScanTest.scanScreen(FunctionEnum.FUN_SKQD, ScanCodeActivity.MODE_PHONE);
        // Scanning MK10003 opens a result dialog listing one student; that student has nothing
        // today, so the type dialog shows its no-data view and hides the course entry.
        scan(scan, "MK10003");
        idleUntil(() -> scan.getSupportFragmentManager().findFragmentByTag("ScanResultDialog") != null);
        Fragment dialog = scan.getSupportFragmentManager().findFragmentByTag("ScanResultDialog");
        idleUntil(() -> studentNames(dialog).equals("刘小刚"));
        click(studentRows(dialog).get(0));
        View typeView = scan.getSupportFragmentManager().findFragmentByTag("SignTypeSelectDialog").getView();
        idleUntil(() -> typeView.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, typeView.findViewById(R.id.tv_sign_kc).getVisibility());
    }
}
