package com.telnodex.yst_a1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dp.dp_usblist.USBFactory;
import com.sun.net.httpserver.HttpServer;
import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import print.PrinterProxy;

import utils.AppData;
import utils.ButtonUtil;

import yst_global.MyGlobal;

import ystserver.YstServer;

/**
 * Starts the server replacement once per run on a free port and points AppData.host at it. The
 * app starts as its manifest says: Robolectric creates YstApp before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KioskTestBase {
    protected static final String SECRET_KEY = "store-secret-001";
    protected static YstServer server;
    /** MyGlobal's temperature record id as a fresh process holds it, before any test sets one. */
    private static final String NO_TEMPERATURE_RECORD = MyGlobal.getTemperatureId();

    @Before
    public void startServer() throws Exception {
        // A fresh server with the seed's state for each test, on the port the app already knows.
        if (server == null) {
            server = YstServer.start(0);
            onDevicePlatform();
        } else {
            restartServer();
        }
        AppData.host = server.baseUrl();
        // A device names the folder of the app's native libraries; Robolectric leaves it unset.
        app().getApplicationInfo().nativeLibraryDir = app().getApplicationInfo().dataDir + "/lib";
        ShadowLog.clear();
        MyGlobal.setTemperatureId(NO_TEMPERATURE_RECORD);
        // ButtonUtil keeps its last click time between tests, while each test's clock starts anew.
        Field lastClickTime = ButtonUtil.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
    }

    /** A server with the seed's state again, on the port the app already knows. */
    protected static void restartServer() throws IOException {
        server.stop();
        server = YstServer.start(server.port());
    }

    /**
     * On a device Retrofit sees the Dalvik VM and answers on the main thread; under Robolectric the
     * VM has another name, so Retrofit's platform is chosen once as it would be on a device.
     */
    static void onDevicePlatform() throws ClassNotFoundException {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, KioskTestBase.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    /** Runs the steps while every request gets HTTP 502, as from a proxy before a failed server. */
    protected static void withServerErrors(Runnable steps) throws IOException {
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        failing.start();
        try {
            steps.run();
        } finally {
            failing.stop(0);
            restartServer();
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds; server answers arrive on it. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the app's clock on, running what falls due. */
    protected static void passTime(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        idleUntil(() -> text.equals(lastToast()));
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    protected static <T extends AppCompatActivity> T start(Class<T> type, Intent intent) {
        // Only what this activity starts is then left to be read.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Ends the activities a test started, as the system would, so none outlives its test. */
    @After
    public void destroyActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        started.clear();
        // The printer is unplugged again: the next test's app starts without one.
        ReflectionHelpers.setField(USBFactory.getUsbFactory(), "connected", false);
    }

    /** The activity that the given one started last, started in turn. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return (T) start((Class<? extends AppCompatActivity>) type, intent);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks as a person would: more than ButtonUtil's 1 s after the last click. */
    protected static void click(View view) {
        passTime(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds this kiosk through the bind screen with the store's secret key. */
    protected static void bindKiosk() {
        if (!prefs("myToken").getString("token", "").isEmpty()) {
            return;
        }
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        ((EditText) main.findViewById(R.id.et_secret_key)).setText(SECRET_KEY);
        click(main, R.id.btn_bind);
        idleUntil(main::isFinishing);
    }

    /** A bound kiosk with the seed store's config loaded by the home screen. */
    protected static void loadStore() {
        bindKiosk();
        start(FuncChooseActivity.class, new Intent(app(), FuncChooseActivity.class));
        idleUntil(() -> "星光少儿培训中心".equals(prefs("ystBg").getString("store_name", "")));
    }

    /**
     * Types a code as the scanner does: one key per character, Shift before each capital letter,
     * then Enter.
     */
    protected static void scan(Activity activity, String code) {
        passTime(Duration.ofMillis(1100));
        for (char c : (code + "\n").toCharArray()) {
            if (Character.isUpperCase(c)) {
                press(activity, KeyEvent.KEYCODE_SHIFT_LEFT, 0);
                press(activity, KeyEvent.KEYCODE_A + (c - 'A'), KeyEvent.META_SHIFT_ON);
            } else {
                press(activity, c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0'), 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(Activity activity, int keyCode, int metaState) {
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, metaState));
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, metaState));
    }

    /** Plugs the label printer in and connects it, as at the app's start with a printer there. */
    protected static void attachPrinter() {
        UsbManager usbManager = ReflectionHelpers.getField(PrinterProxy.getInstance(), "usbManager");
        UsbDevice printer = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(printer, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(printer, "mVendorId", 1155);
        shadowOf(usbManager).addOrUpdateUsbDevice(printer, true);
        PrinterProxy.getInstance().connectPrinter();
    }

    /** The texts of the next label the printer stand-in prints, once it is cut. */
    protected static List<String> printedLabel() {
        idleUntil(() -> ShadowLog.getLogsForTag("USBFactory").stream().anyMatch(log -> log.msg.equals("PaperCut")));
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("USBFactory")) {
            lines.add(log.msg);
        }
        ShadowLog.clear();
        return lines;
    }

    /**
     * Clicks the get-code button, waits until the screen shows that the code was sent, and
     * returns the code the server printed for that phone.
     */
    protected static String smsCodeSent(String phone, View getCode, BooleanSupplier sent) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            click(getCode);
            idleUntil(sent);
        } finally {
            System.setOut(out);
        }
        Matcher sms = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(printed.toString(StandardCharsets.UTF_8));
        assertTrue(sms.find());
        return sms.group(1);
    }

    protected static String labelText(List<String> label) {
        return String.join("\n", label);
    }
}
