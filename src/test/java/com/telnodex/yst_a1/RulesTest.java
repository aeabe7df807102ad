/*
 * Checks the rules behind the kiosk jobs without any server. These cover AppData's temperature and
 * face switches per function, the sensor byte conversion, print item parsing and URL parameter
 * parsing. They also cover sign-code formatting, data-binding notifications, the course list's
 * buttons and title, the date, number and text helpers, AES decryption, the countdown and
 * DottedLineView's dashes. AppData is a shared singleton, so each test sets currentFun and the
 * config it needs before asserting.
 */
package com.telnodex.yst_a1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.databinding.Observable;

import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.view.DottedLineView;
import com.telnodex.yst_a1.newVersion.vm.CourseViewModel;

import common.bean.CommonCountDownBean;

import network.api.bean.AppConfigBean;
import network.api.bean.CourseListBean;
import network.api.bean.RecognizeSignCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import utils.AESUtils3;
import utils.AppData;
import utils.AppUtils;
import utils.CountDownTaskManager;
import utils.DateUtils;
import utils.GetUrlParameter;

import yst_global.DateTools;

/**
 * The rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds a config whose two switches are 1 for on and 0 for off.
     */
    private static AppConfigBean config(int temperature, int face) {
        AppConfigBean bean = new AppConfigBean();
        bean.setIs_temperature_monitor(temperature);
        bean.setIs_face_recognition(face);
        return bean;
    }

    @Test
    public void temperatureAndFaceFollowConfigAndFunction() {
        AppData data = AppData.getInstance();
        data.setAppConfigBean(config(1, 1));
        data.currentFun = FunctionEnum.FUN_SKQD;
        // Sign-in shows both; FUN_CKDY_NEW shows the face but not the temperature; FUN_QDM shows
        // no face; FUN_CW shows the temperature but no face; with both switches 0 nothing is
        // shown.
        assertTrue(data.needShowTemp());
        assertTrue(data.needShowFace());
        data.currentFun = FunctionEnum.FUN_CKDY_NEW;
        assertFalse(data.needShowTemp());
        assertTrue(data.needShowFace());
        data.currentFun = FunctionEnum.FUN_QDM;
        assertFalse(data.needShowFace());
        data.currentFun = FunctionEnum.FUN_CW;
        assertFalse(data.needShowFace());
        assertTrue(data.needShowTemp());
        data.setAppConfigBean(config(0, 0));
        data.currentFun = FunctionEnum.FUN_SKQD;
        assertFalse(data.needShowTemp());
        assertFalse(data.needShowFace());
    }

    @Test
    public void oldScreenReadsTheSensorByteAsSigned() {
        // The numbers fit the byte being read as -5 rather than 251 and counted in tenths: 36.0 +
        // (-5 × 0.1) = 35.5.
        assertEquals(35.5f, FaceRecognition.getTemp((byte) 0xFB, 36.0f), 0.001f);
    }

    @Test
    public void printItemsBecomeThePrintMap() {
        AppConfigBean bean = new AppConfigBean();
        // Items are split on commas without trimming, so the empty item becomes key "" and "
        // birthday" keeps its space.
        bean.setPrint_items("stu_name,,teacher_name, birthday");
        bean.performPrintData();
        Map<String, Boolean> map = bean.getPrintMap();
        assertEquals(Boolean.TRUE, map.get("stu_name"));
        assertEquals(Boolean.TRUE, map.get(" birthday"));
        assertNull(map.get("birthday"));
        assertEquals(Boolean.TRUE, map.get(""));
        // After re-parsing an empty list, the map taken earlier still holds its 4 keys: stu_name,
        // "", teacher_name and " birthday".
        bean.setPrint_items("");
        bean.performPrintData();
        assertEquals(4, map.size());
    }

    @Test
    public void urlParametersAreDecodedAndSplit() {
        // Values are percent-decoded ("s%201" gives "s 1") and a repeated key keeps its last
        // value; a URL without a query gives an empty map.
        Map<String, Object> map = GetUrlParameter.getParameter("http://h/a?stu_id=s%201&type=sign&type=view");
        assertEquals("s 1", map.get("stu_id"));
        assertEquals("view", map.get("type"));
        assertTrue(GetUrlParameter.getParameter("http://h/a").isEmpty());
        // A pair without "=" ends the parsing, so a is kept and c, which follows it, is lost.
        Map<String, Object> broken = GetUrlParameter.getParameter("http://h/a?a=1&b&c=3");
        assertEquals("1", broken.get("a"));
        assertFalse(broken.containsKey("c"));
    }

    @Test
    public void signCodeDataIsShownPerType() {
        RecognizeSignCodeBean course = new RecognizeSignCodeBean();
        course.setType("course");
        CourseListBean courseData = new CourseListBean();
        courseData.setClass_date("2026-12-17");
        courseData.setTeacher_name("王老师");
        courseData.setClass_time("09:00-10:30");
        course.setData(courseData);
        // Type "course" copies date, teacher and time into the display fields; "visit" turns
        // arrive_confirm into status; the type is matched case-sensitively, so "Course" leaves the
        // date unset.
        course.formatErCodeCourseData();
        assertEquals("2026-12-17", courseData.getDate());
        assertEquals("王老师", courseData.getTeacher_text());
        assertEquals("09:00-10:30", courseData.getClass_time_text());

        RecognizeSignCodeBean visit = new RecognizeSignCodeBean();
        visit.setType("visit");
        CourseListBean visitData = new CourseListBean();
        visitData.setArrive_confirm(1);
        visit.setData(visitData);
        visit.formatErCodeCourseData();
        assertEquals(1, visitData.getStatus());

        RecognizeSignCodeBean activity = new RecognizeSignCodeBean();
        activity.setType("Course");
        CourseListBean activityData = new CourseListBean();
        activityData.setClass_date("2026-12-17");
        activity.setData(activityData);
        activity.formatErCodeCourseData();
        assertNull(activityData.getDate());
    }

    /** The property ids that the observable tells its callbacks of, in order. */
    private static List<Integer> propertiesTold(Observable observable) {
        // Returns the list the callback keeps appending to, so changes made after this call show
        // up in it.
        List<Integer> told = new ArrayList<>();
        observable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                told.add(propertyId);
            }
        });
        return told;
    }

    @Test
    public void statusChangesAreTold() {
        CourseListBean bean = new CourseListBean();
        List<Integer> told = propertiesTold(bean);
        bean.setStatus(1);
        // setStatus notifies BR.status once and no other property.
        assertEquals(List.of(BR.status), told);
    }

    @Test
    public void listButtonsAndTitle() {
        CourseViewModel vm = new CourseViewModel(RuntimeEnvironment.getApplication());
        AppData.getInstance().currentFun = FunctionEnum.FUN_QDM;
        // Under FUN_QDM status 0 shows sign and 1 shows print; under FUN_CKDY_NEW even status 0
        // shows print.
        assertTrue(vm.signButtonVisible(0));
        assertFalse(vm.printButtonVisible(0));
        assertFalse(vm.signButtonVisible(1));
        assertTrue(vm.printButtonVisible(1));
        AppData.getInstance().currentFun = FunctionEnum.FUN_CKDY_NEW;
        assertFalse(vm.signButtonVisible(0));
        assertTrue(vm.printButtonVisible(0));

        vm.signType.set("visit");
        vm.mStudentName.set("张小明");
        // An empty or null name falls back to mStudentName, and a type other than visit or
        // activity adds no suffix.
        assertEquals("张小明的约访", vm.getTitleStr(""));
        vm.signType.set("activity");
        assertEquals("张小红的活动", vm.getTitleStr("张小红"));
        vm.signType.set("other");
        assertEquals("张小明的", vm.getTitleStr(null));
    }

    @Test
    public void todayAndBirthday() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(DateUtils.isToday(today));
        assertTrue(DateUtils.isTodayDateTime(today + " 08:00:00"));
        assertFalse(DateUtils.isToday("2001-01-01"));
        // isTodayDateTime needs the time part, so a bare date is rejected.
        assertFalse(DateUtils.isTodayDateTime(today));
        // Birthdays compare month and day only; the second date swaps the month to 02 in January
        // and to 01 otherwise, so it never matches.
        assertTrue(DateUtils.isBirthday("2015" + today.substring(4)));
        assertFalse(DateUtils.isBirthday(today.substring(0, 5) + (today.startsWith("01", 5) ? "02" : "01") + today.substring(7)));
        assertFalse(DateUtils.isBirthday(""));
        // 90061000 ms is 25 h 1 min 1 s: formatTimeInHours keeps 25 hours, formatTime shows 01.
        assertEquals("25:01:01", DateUtils.formatTimeInHours(90061000L));
        assertEquals("01:01:01", DateUtils.formatTime(90061000L));
    }

    @Test
    public void textsAndWeekdays() {
        // Leading spaces are tolerated; text or null falls back to the default given.
        assertEquals(36.5f, AppUtils.parseFloatFromString(" 36.5", 1.5f), 0f);
        assertEquals(1.5f, AppUtils.parseFloatFromString("warm", 1.5f), 0f);
        assertEquals(1.5f, AppUtils.parseFloatFromString(null, 1.5f), 0f);
        assertEquals(12, AppUtils.parseIntFromString("12"));
        assertEquals(0, AppUtils.parseIntFromString(""));
        // "3.5" is not an integer, so the fallback 3 is returned; with no fallback, "" gives 0.
        assertEquals(3, AppUtils.parseIntFromString("3.5", 3));
        assertEquals("--", AppUtils.formatStr(null));
        assertEquals("--", AppUtils.formatStr(""));
        assertEquals("101", AppUtils.formatStr("101"));

        assertEquals("星期四", DateTools.getWeek("2026-12-17"));
        assertEquals("星期日", DateTools.getWeekOfDateTime("2026-12-20 08:00:00"));
        // A date in another format, or null, yields an empty string rather than an exception.
        assertEquals("", DateTools.getWeek("17/12/2026"));
        assertEquals("", DateTools.getWeek(null));
    }

    @Test
    public void storedKeyDecryptsOnlyWithItsKey() {
        // Round-trips with the app key; a wrong key, empty or null text, or invalid Base64 all
        // decrypt to "".
        String stored = AESUtils3.encrypt("store-secret-001", AppData.ystSecretKey);
        assertEquals("store-secret-001", AESUtils3.decrypt(stored, AppData.ystSecretKey));
        assertEquals("", AESUtils3.decrypt(stored, "another key"));
        assertEquals("", AESUtils3.decrypt("", AppData.ystSecretKey));
        assertEquals("", AESUtils3.decrypt(null, AppData.ystSecretKey));
        assertEquals("", AESUtils3.decrypt("not base64!", AppData.ystSecretKey));
    }

    @Test
    public void countDownSplitsTheTimeLeft() {
        CommonCountDownBean bean = new CommonCountDownBean();
        List<Integer> told = propertiesTold(bean);
        // 3723500 ms is 1 h 2 min 3.5 s; the fraction is dropped, giving 01, 02, 03.
        bean.initTime(0, 3723500);
        assertEquals("01", bean.getHour());
        assertEquals("02", bean.getMinute());
        assertEquals("03", bean.getSecond());
        assertFalse(bean.isCountDownEnd());
        assertTrue(told.containsAll(List.of(BR.hour, BR.minute, BR.second, BR.countDownEnd)));
        // A start after the end marks the countdown as ended.
        bean.initTime("2026-12-17 10:00:00", "2026-12-17 09:00:00");
        assertTrue(bean.isCountDownEnd());
    }

    @Test
    public void countDownListenerMayLeaveOnItsOwnTick() throws InterruptedException {
        AtomicInteger ticks = new AtomicInteger();
        CountDownTaskManager.Listener[] once = new CountDownTaskManager.Listener[1];
        // The listener unregisters itself during its own tick, which must neither throw nor tick
        // again.
        once[0] = () -> {
            ticks.incrementAndGet();
            CountDownTaskManager.getInstance().unRegisterDownTaskListener(once[0]);
        };
        CountDownTaskManager.getInstance().registerDownTaskListener(once[0]);
        // Polls for up to 100 × 20 ms, idling the main looper each time, so ticks posted there can
        // run.
        for (int i = 0; i < 100 && ticks.get() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ticks.get());
    }

    /** A canvas that keeps the points of the lines drawn on it. */
    private static class LineCanvas extends Canvas {
        /**
         * Holds only the points from the latest drawLines call.
         */
        float[] points;

        @Override
        public void drawLines(float[] pts, Paint paint) {
            points = pts;
        }
    }

    @Test
    public void dashedLineDrawsEachDash() {
        DottedLineView line = new DottedLineView(RuntimeEnvironment.getApplication());
        // Style 101 draws along the width; the private dash and gap lengths are set to 2 and 0
        // directly.
        line.setStyle(101);
        org.robolectric.util.ReflectionHelpers.setField(line, "perLineLength", 2f);
        org.robolectric.util.ReflectionHelpers.setField(line, "gapLength", 0f);
        line.measure(View.MeasureSpec.makeMeasureSpec(6, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        LineCanvas canvas = new LineCanvas();
        line.draw(canvas);
        // A width of 6 with 2-long dashes and no gaps gives three segments: 0–2, 2–4 and 4–6 on y
        // = 0.
        assertArrayEquals(new float[]{0, 0, 2, 0, 2, 0, 4, 0, 4, 0, 6, 0}, canvas.points, 0f);

        // Style 100 draws along the height: with height 1 it still draws one whole dash, ending at
        // y = 2.
        line.setStyle(100);
        line.draw(canvas);
        assertEquals(4, canvas.points.length);
        assertEquals(2f, canvas.points[3], 0f);

        // made in code, it takes the same 2dp dashes and gaps as in a layout
        DottedLineView plain = new DottedLineView(RuntimeEnvironment.getApplication());
        plain.setStyle(100);
        plain.measure(View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY));
        plain.draw(canvas);
        // With 2 px dashes and gaps at Robolectric's default density, the dash covers 0–2 and the
        // gap 2–4; the next dash would start at 4, the full height, so only one is drawn.
        assertArrayEquals(new float[]{0, 0, 0, 2}, canvas.points, 0f);
    }
}
