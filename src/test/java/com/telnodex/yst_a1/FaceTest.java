/*
 * Runs the photo-and-temperature screen with a front camera whose takePicture hands over a stored
 * JPEG, and with a temporary file in place of the temperature sensor that the app polls. capture
 * waits for a first reading, takes the photo and returns the dialog that shows it. Its OK button
 * goes home when only taking a temperature, or in sign-in to the matched student or the scan
 * screen. Other tests cover retry, a failing server and frames that arrive without the phone
 * permission.
 */
package com.telnodex.yst_a1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.dialog.FaceDialog;
import com.telnodex.yst_a1.newVersion.ui.FaceAndTempActivity;
import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;
import com.telnodex.yst_a1.newVersion.ui.ScanCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import utils.AppData;
import utils.CameraProxy;

import yst_global.MyGlobal;

@Config(shadows = DeliveringCamera.class)
public class FaceTest extends KioskTestBase {
    private Path sensor;

    @Before
    public void cameraAndSensor() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at id 0 for the screen to open.
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // The sensor's frame: byte 3 is the body temperature's signed offset from 36.0 in tenths.
        Path sensorDir = Files.createTempDirectory("serial");
        sensor = sensorDir.resolve("ttyS3");
        Files.write(sensor, new byte[]{0x01, 0x02, 0x14, (byte) 0xFB, 0x00, 0x00});
        // The app looks for its serial device in the folder this property names, so it opens ttyS3
        // here instead of a device.
        System.setProperty("serialport.dir", sensorDir.toString());
        // Read anew before each test, relative to the working directory, so the byte one test
        // flips does not carry into the next.
        DeliveringCamera.jpeg = Files.readAllBytes(Paths.get("stubs/server/faces/s1.jpg"));
    }

    /** Takes the photo once the sensor's reading is in, and returns the dialog that shows it. */
    private static Fragment capture(FaceAndTempActivity activity) {
        // presentTemperature is private and read by reflection; above zero means a reading has
        // arrived.
        idleUntil(() -> (float) ReflectionHelpers.getField(activity, "presentTemperature") > 0);
        click(activity, R.id.btn_ok);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("FaceDialog") != null);
        return activity.getSupportFragmentManager().findFragmentByTag("FaceDialog");
    }

    private static FaceAndTempActivity faceScreen(FunctionEnum function) {
        loadStore();
        AppData.getInstance().currentFun = function;
        return start(FaceAndTempActivity.class, new Intent(app(), FaceAndTempActivity.class));
    }

    @Test
    public void photoAndTemperatureAreTakenAndSaved() {
        FaceAndTempActivity activity = faceScreen(FunctionEnum.FUN_CW);
        // A blank 16-byte preview frame; with the phone permission granted it hides the
        // temperature card, unlike the denied case at the end.
        shadowOf(CameraProxy.getInstance().getCamera()).invokePreviewCallback(new byte[16]);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.card_temp).getVisibility());

        Fragment dialog = capture(activity);
        // 36.0 - 0.5 from the sensor, + 0.5 of the store's compensation
        assertEquals("36.0", ((TextView) dialog.getView().findViewById(R.id.exhibition_temperature)).getText().toString());
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_time)).getText().toString().startsWith("时间"));
        // The upload finishes after the dialog shows, so the record id and temperature in MyGlobal
        // are waited for.
        idleUntil(() -> !TextUtils.isEmpty(MyGlobal.getTemperatureId()) && "36.0".equals(MyGlobal.getTemperature()));

        click(dialog.getView().findViewById(R.id.tv_ok));
        assertEquals(FuncChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeredFaceShowsItsStudent() {
        FaceAndTempActivity activity = faceScreen(FunctionEnum.FUN_SKQD);
        Fragment dialog = capture(activity);
        click(dialog.getView().findViewById(R.id.tv_ok));
        // In sign-in, OK opens the dialog listing the students found for the face; the seed photo
        // s1.jpg matches one student.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ScanResultDialog") != null);
        Fragment students = activity.getSupportFragmentManager().findFragmentByTag("ScanResultDialog");
        idleUntil(() -> PhoneTest.studentNames(students).equals("张小明"));
    }

    @Test
    public void unknownFaceGoesToTheScanScreen() {
        // Flips the lowest bit of a byte near the end of the photo, so it no longer matches the
        // face on file and no student is found.
        DeliveringCamera.jpeg[DeliveringCamera.jpeg.length - 3] ^= 1;
        FaceAndTempActivity activity = faceScreen(FunctionEnum.FUN_SKQD);
        Fragment dialog = capture(activity);
        click(dialog.getView().findViewById(R.id.tv_ok));
        // With no student found the screen says so, opens the scan screen and finishes itself.
        waitForToast("未检测出学生");
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** How many files of this process are open on the sensor's device file (Linux's /proc). */
    private long sensorOpenings() throws Exception {
        // Each entry under /proc/self/fd is a link to what that descriptor has open; one that
        // closes between listing and reading throws and counts as not open.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(sensor);
                } catch (Exception gone) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void retryRestartsThePreviewAndTheSensor() throws Exception {
        FaceAndTempActivity activity = faceScreen(FunctionEnum.FUN_CW);
        FaceDialog dialog = (FaceDialog) capture(activity);
        // the capture ends the sensor's polling, and no poll leaves the port open
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread instanceof FaceAndTempActivity.TemperatureDetection));
        assertEquals(0, sensorOpenings());

        // Byte 3 is now +5, so the sensor reads 36.5, and with the store's 0.5 the screen should
        // reach 37.0 once polling restarts.
        Files.write(sensor, new byte[]{0x01, 0x02, 0x14, 0x05, 0x00, 0x00});
        click(dialog.getView().findViewById(R.id.tv_retry));
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        assertTrue(shadowOf(CameraProxy.getInstance().getCamera()).isPreviewing());
        // Reaching the new reading proves that retry started the sensor's polling again, after the
        // earlier wait saw every polling thread end.
        idleUntil(() -> (float) ReflectionHelpers.getField(activity, "presentTemperature") == 37.0f);
    }

    @Test
    public void failedUploadIsTold() throws Exception {
        FaceAndTempActivity activity = faceScreen(FunctionEnum.FUN_CW);
        // Every request, the upload after capture included, gets HTTP 502 inside this block; the
        // normal server is back afterwards.
        withServerErrors(() -> {
            capture(activity);
            idleUntil(() -> ShadowToast.showedToast("接口返回数据为空"));
        });
    }

    @Test
    public void previewBeforeThePhonePermissionFindsNoFace() {
        // Denied before the screen starts, so its frame handling runs without the phone permission
        // and the temperature card stays visible.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        FaceAndTempActivity activity = faceScreen(FunctionEnum.FUN_CW);
        shadowOf(CameraProxy.getInstance().getCamera()).invokePreviewCallback(new byte[16]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_temp).getVisibility());

        // the old face screen as well: its frames go by without an engine
        start(FaceRecognition.class, new Intent(app(), FaceRecognition.class).putExtra("type", "sign_in"));
        shadowOf(CameraProxy.getInstance().getCamera()).invokePreviewCallback(new byte[16]);
    }
}
