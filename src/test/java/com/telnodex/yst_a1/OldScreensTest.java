/*
 * Drives the older kiosk screens under Robolectric and checks the toasts, views and started
 * intents each one produces. The screens covered are card scan, member lookup by phone and SMS
 * code, student selection, course inquiry, sign-in with printing, and the face and temperature
 * screen. Helpers build the extras these screens read ("studentList", "inquireType", "stu_id") and
 * wait for asynchronous answers before any assertion. Most tests call loadStore first so lookups
 * return the known students and courses. Tests also change shared state before starting a screen:
 * the "note_config" preference, MyGlobal's temperature and AppData's currentFun.
 */
package com.telnodex.yst_a1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;
import com.telnodex.yst_a1.newVersion.ui.ScanCodeActivity;

import network.api.bean.StuItem;
import network.api.bean.StudentListPerson;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import utils.AppData;
import utils.CameraProxy;

import yst_global.MyGlobal;

/**
 * Registers DeliveringCamera as the camera shadow for every test in the class; faceScreen fills
 * its static jpeg field before the face screen starts.
 */
@Config(shadows = DeliveringCamera.class)
public class OldScreensTest extends KioskTestBase {

    /**
     * Waits until the screen has queued a started activity, then reads the class name with peek so
     * the intent stays queued; callers that also need its extras take it afterwards with
     * getNextStartedActivity.
     */
    private static String nextActivity(Activity from) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads the varargs as id/name pairs, so ("signIn", "s1", "张小明", "s2", "张小红") yields two
     * StuItems, s1 and s2, in that order; an odd count fails on the missing name, and no pairs
     * give an empty student list.
     */
    private static Intent studentsIntent(String inquireType, String... idsAndNames) {
        List<StuItem> students = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            StuItem item = new StuItem();
            item.id = idsAndNames[i];
            item.name = idsAndNames[i + 1];
            students.add(item);
        }
        StudentListPerson person = new StudentListPerson();
        person.setData(students);
        return new Intent(app(), StudentSelect.class).putExtra("studentList", person).putExtra("inquireType", inquireType);
    }

    /**
     * The student name view filling in marks the course lookup as answered, so callers can assert
     * on the course name and button text without waiting again.
     */
    private static CourseInquire inquire(String stuId, String inquireType) {
        CourseInquire inquire = start(CourseInquire.class, new Intent(app(), CourseInquire.class)
                .putExtra("stu_id", stuId).putExtra("inquireType", inquireType));
        idleUntil(() -> ((TextView) inquire.findViewById(R.id.student_name_course)).length() > 0);
        return inquire;
    }

    @Test
    public void memberCardOpensStudentSelect() {
        loadStore();
        ScanCode scan = start(ScanCode.class, new Intent(app(), ScanCode.class).putExtra("inquireType", "inquire"));
        scan(scan, "10001");
        // The query button submits the scanned code; card 10001 resolves to one student, whose
        // list StudentSelect receives.
        click(scan, R.id.stuCodeId);
        assertEquals(StudentSelect.class.getName(), nextActivity(scan));
        // Takes the intent that nextActivity only peeked, so later checks see only intents started
        // after it.
        Intent select = shadowOf(scan).getNextStartedActivity();
        assertEquals("张小明", ((StudentListPerson) select.getSerializableExtra("studentList")).getData().get(0).name);
        assertEquals("inquire", select.getStringExtra("inquireType"));

        // An MK-prefixed code is looked up as well and must reach a student list with a different
        // student.
        scan(scan, "MK10003");
        click(scan, R.id.stuCodeId);
        // the Enter key may have pressed the focused query button as well, for either card
        idleUntil(() -> {
            Intent next = shadowOf(scan).getNextStartedActivity();
            return next != null && "刘小刚".equals(((StudentListPerson) next.getSerializableExtra("studentList")).getData().get(0).name);
        });
        scan(scan, "99999");
        click(scan, R.id.stuCodeId);
        // Code 99999 matches no student, so the screen toasts instead of opening StudentSelect.
        waitForToast("请先绑定学员");
        // Drains every intent the earlier presses queued, so the one read after the member-inquire
        // click is the intent that click started.
        while (shadowOf(scan).getNextStartedActivity() != null) {
            // as above
        }
        click(scan, R.id.stu_member_inquire);
        Intent member = shadowOf(scan).getNextStartedActivity();
        assertEquals(MemberQuery.class.getName(), member.getComponent().getClassName());
        // The member query screen receives the same inquireType the scan screen was started with.
        assertEquals("inquire", member.getStringExtra("inquireType"));
    }

    @Test
    public void memberQueryNeedsTheSmsCode() {
        loadStore();
        // With is_send_note on, the screen shows the SMS row and verifying needs a code as well as
        // the phone number.
        prefs("note_config").edit().putBoolean("is_send_note", true).commit();
        MemberQuery query = start(MemberQuery.class, new Intent(app(), MemberQuery.class).putExtra("inquireType", "signIn"));
        assertEquals(View.VISIBLE, query.findViewById(R.id.short_note).getVisibility());
        click(query, R.id.verify_course);
        // Checks run in order: an empty phone is rejected before the missing code is.
        assertEquals("手机号不能为空", lastToast());
        ((EditText) query.findViewById(R.id.MemberQueryPhone)).setText("13800000001");
        click(query, R.id.verify_course);
        assertEquals("请输入验证码", lastToast());

        Button getCode = query.findViewById(R.id.getCodeButton);
        // The value returned as sent is what gets typed into the code field below; the wait ends
        // once the button is disabled.
        String sent = smsCodeSent("13800000001", getCode, () -> !getCode.isEnabled());
        assertEquals("60s", getCode.getText().toString());
        // Two seconds move the countdown from 60s to 58s, one step per second.
        passTime(Duration.ofSeconds(2));
        assertEquals("58s", getCode.getText().toString());
        ((EditText) query.findViewById(R.id.MemberQueryCode)).setText(sent);
        click(query, R.id.verify_course);
        assertEquals(StudentSelect.class.getName(), nextActivity(query));
        // Phone 13800000001 belongs to two students, and both are passed on.
        assertEquals(2, ((StudentListPerson) shadowOf(query).getNextStartedActivity().getSerializableExtra("studentList")).getData().size());
    }

    /**
     * Clears the toasts shown, runs the step and waits for the toast it should show, whatever the
     * face engine's activation tells meanwhile.
     */
    private static void toastAfter(Runnable step, String text) {
        // Resetting first keeps a matching toast from an earlier step from ending the wait at
        // once.
        ShadowToast.reset();
        step.run();
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void serverErrorsAreToldOnEveryLookup() throws Exception {
        loadStore();
        prefs("note_config").edit().putBoolean("is_send_note", true).commit();
        // Each member screen is started while the note flag holds the value it should see:
        // withCode has the code field, phoneOnly verifies by phone alone.
        MemberQuery withCode = start(MemberQuery.class, new Intent(app(), MemberQuery.class).putExtra("inquireType", "signIn"));
        ((EditText) withCode.findViewById(R.id.MemberQueryPhone)).setText("13800000001");
        ((EditText) withCode.findViewById(R.id.MemberQueryCode)).setText("123456");
        prefs("note_config").edit().putBoolean("is_send_note", false).commit();
        MemberQuery phoneOnly = start(MemberQuery.class, new Intent(app(), MemberQuery.class).putExtra("inquireType", "signIn"));
        ((EditText) phoneOnly.findViewById(R.id.MemberQueryPhone)).setText("13800000001");
        ScanCode scan = start(ScanCode.class, new Intent(app(), ScanCode.class).putExtra("inquireType", "signIn"));
        // Every lookup inside fails on the server side; the member screens report one text and the
        // course and card lookups another.
        withServerErrors(() -> {
            toastAfter(() -> click(withCode, R.id.getCodeButton), "网络连接失败");
            toastAfter(() -> click(withCode, R.id.verify_course), "网络连接失败");
            toastAfter(() -> click(phoneOnly, R.id.verify_course), "网络连接失败");
            // CourseInquire looks the student up as it starts, so starting it is the step that
            // must toast.
            toastAfter(() -> start(CourseInquire.class, new Intent(app(), CourseInquire.class)
                    .putExtra("stu_id", "s1").putExtra("inquireType", "signIn")), "网络连接错误");
            toastAfter(() -> {
                scan(scan, "10001");
                click(scan, R.id.stuCodeId);
            }, "网络连接错误");
        });
    }

    @Test
    public void studentSelectListsItsStudents() {
        StudentSelect select = start(StudentSelect.class, studentsIntent("signIn", "s1", "张小明", "s2", "张小红"));
        // Each student becomes one button child of the list, in the order given.
        LinearLayout list = select.findViewById(R.id.show_student_list);
        assertEquals(2, list.getChildCount());
        assertEquals("张小明", ((Button) list.getChildAt(0)).getText().toString());
        assertEquals("张小红", ((Button) list.getChildAt(1)).getText().toString());
        // Clicking the second button passes its id, s2, together with the inquireType
        // StudentSelect received.
        click(list.getChildAt(1));
        Intent inquire = shadowOf(select).getNextStartedActivity();
        assertEquals(CourseInquire.class.getName(), inquire.getComponent().getClassName());
        assertEquals("s2", inquire.getStringExtra("stu_id"));
        assertEquals("signIn", inquire.getStringExtra("inquireType"));

        // An empty student list makes the screen toast instead of showing buttons.
        start(StudentSelect.class, studentsIntent("signIn"));
        assertEquals("暂无学员", lastToast());
    }

    @Test
    public void signInThenInquireAndPrint() {
        loadStore();
        // A printer must be attached so the print click produces a label for printedLabel to read.
        attachPrinter();
        CourseInquire signMode = inquire("s1", "signIn");
        assertEquals("乐高机器人", ((TextView) signMode.findViewById(R.id.course_name)).getText().toString());
        // In signIn mode, verifying an unsigned course opens SignIn with that course's id, c1.
        click(signMode, R.id.verify_course);
        Intent signIntent = shadowOf(signMode).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), signIntent.getComponent().getClassName());
        assertEquals("c1", signIntent.getStringExtra("course_id"));

        // The temperature is set before SignIn starts, and SignIn displays that value.
        MyGlobal.setTemperature("36.8");
        MyGlobal.setTemperatureId("7");
        SignIn signIn = start(SignIn.class, signIntent);
        assertEquals("36.8", ((TextView) signIn.findViewById(R.id.signInTemperature)).getText().toString());
        click(signIn, R.id.verify_sign_in);
        waitForToast("签到成功");
        Button verify = signIn.findViewById(R.id.verify_sign_in);
        // After a successful sign-in, the same button turns into the print button.
        assertEquals("打印", verify.getText().toString());
        click(verify);
        assertTrue(labelText(printedLabel()).contains("乐高机器人"));
        // After the label prints, the button counts down from 10; eleven seconds outlast the
        // count, and the screen then returns home.
        assertEquals("打印(10)", verify.getText().toString());
        passTime(Duration.ofSeconds(11));
        assertEquals(FuncChooseActivity.class.getName(), nextActivity(signIn));

        // s1's course is now signed, so signIn mode refuses a second sign-in.
        CourseInquire again = inquire("s1", "signIn");
        click(again, R.id.verify_course);
        assertEquals("课程已签到", lastToast());

        // In inquire mode a signed course goes straight to printing.
        CourseInquire print = inquire("s1", "inquire");
        Button printButton = print.findViewById(R.id.verify_course);
        assertEquals("打印", printButton.getText().toString());
        click(printButton);
        assertTrue(labelText(printedLabel()).contains("乐高机器人"));
        // The countdown label may appear after the click returns, so this waits for it instead of
        // asserting at once.
        idleUntil(() -> "打印(10)".contentEquals(printButton.getText()));
        passTime(Duration.ofSeconds(11));
        assertEquals(FuncChooseActivity.class.getName(), nextActivity(print));
    }

    @Test
    public void inquireWithoutASignedCourse() {
        loadStore();
        // s2 has a course that is not signed, which inquire mode reports; s3 has no course at all,
        // which is reported even in signIn mode.
        CourseInquire unsigned = inquire("s2", "inquire");
        click(unsigned, R.id.verify_course);
        assertEquals("课程未签到", lastToast());
        CourseInquire none = inquire("s3", "signIn");
        click(none, R.id.verify_course);
        assertEquals("暂无课程", lastToast());
    }

    @Test
    public void successScreenGoesHome() {
        SigninSucceed done = start(SigninSucceed.class, new Intent(app(), SigninSucceed.class));
        click(done, R.id.succeed_reverse_home1);
        assertEquals(FuncChooseActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    private static FaceRecognition faceScreen(String type) throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Camera 0 is registered and the permissions granted before start, so the screen can open
        // a camera.
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // Read relative to the directory the tests run in; the face screen's camera delivers these
        // bytes.
        DeliveringCamera.jpeg = Files.readAllBytes(Paths.get("stubs/server/faces/s1.jpg"));
        loadStore();
        // Started fresh: no function was chosen on the home screen.
        AppData.getInstance().currentFun = null;
        return start(FaceRecognition.class, new Intent(app(), FaceRecognition.class).putExtra("type", type));
    }

    /**
     * The dialog is added after the click returns, so this waits for the tag before returning it.
     */
    private static Fragment faceDialog(FaceRecognition face) {
        idleUntil(() -> face.getSupportFragmentManager().findFragmentByTag("FaceDialog") != null);
        return face.getSupportFragmentManager().findFragmentByTag("FaceDialog");
    }

    @Test
    public void measuringShowsTheDialogAndRestartsThePreview() throws Exception {
        FaceRecognition face = faceScreen("thermometry");
        // A 16-byte all-zero frame carries no face, so the display reports that no face was found.
        shadowOf(CameraProxy.getInstance().getCamera()).invokePreviewCallback(new byte[16]);
        assertEquals("未获取人脸信息", ((TextView) face.findViewById(R.id.Temperature_display)).getText().toString());

        click(face, R.id.temperature_measure_button);
        Fragment dialog = faceDialog(face);
        // A stored temperature id shows the measurement has been answered before the dialog is
        // confirmed.
        idleUntil(() -> !TextUtils.isEmpty(MyGlobal.getTemperatureId()));
        click(dialog.getView().findViewById(R.id.tv_ok));
        assertFalse(dialog.isAdded());
        // Confirming the dialog removes it and restarts the camera preview.
        assertTrue(shadowOf(CameraProxy.getInstance().getCamera()).isPreviewing());

        click(face, R.id.query_course);
        Intent query = shadowOf(face).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), query.getComponent().getClassName());
        // The course query button opens the newer scan screen in inquire mode.
        assertEquals("inquire", query.getStringExtra("inquireType"));
        click(face, R.id.face_reverse_home1);
        assertEquals(FuncChooseActivity.class.getName(), shadowOf(face).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedUploadRestartsThePreview() throws Exception {
        FaceRecognition face = faceScreen("thermometry");
        // An error from the server is reported as empty data, and the preview still restarts.
        withServerErrors(() -> toastAfter(() -> click(face, R.id.temperature_measure_button), "接口返回数据为空"));
        assertTrue(shadowOf(CameraProxy.getInstance().getCamera()).isPreviewing());
        // With the server stopped the same click reports a network problem; restarting it in
        // finally keeps later tests working even when the wait fails.
        server.stop();
        try {
            toastAfter(() -> click(face, R.id.temperature_measure_button), "请检查网络！");
        } finally {
            restartServer();
        }
        assertTrue(shadowOf(CameraProxy.getInstance().getCamera()).isPreviewing());
    }

    @Test
    public void attendingOpensTheScanScreen() throws Exception {
        FaceRecognition face = faceScreen("sign_in");
        click(face, R.id.attend_class);
        // Retry closes the dialog without navigating: six seconds later no activity has been
        // started.
        click(faceDialog(face).getView().findViewById(R.id.tv_retry));
        passTime(Duration.ofSeconds(6));
        assertNull(shadowOf(face).getNextStartedActivity());

        click(face, R.id.attend_class);
        Fragment dialog = faceDialog(face);
        // Confirming the dialog instead opens the scan screen.
        click(dialog.getView().findViewById(R.id.tv_ok));
        assertEquals(ScanCodeActivity.class.getName(), nextActivity(face));
    }
}
