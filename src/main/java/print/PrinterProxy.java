/*
 * Finds a supported USB label printer, connects it through the USBFactory singleton, and prints a
 * sign-in slip built from data held in AppData. getDataAndPrint fetches a SignInBean by id and
 * stores it in AppData. startPrint checks the is_print flag and starts a PrintTask thread. The
 * thread connects if needed, opens a 384-wide, 500-high label, draws a rule, and lets the record's
 * signType pick one of three layouts before ending the label and cutting paper. PrintTask reaches
 * the printer through the static instance field, so getInstance must have run before any print
 * starts.
 */
package print;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.dp.dp_usblist.USBFactory;
import com.telnodex.yst_a1.PrintSpUtil;
import com.telnodex.yst_a1.YstApp;

import common.SimpleCallback;

import java.util.HashMap;
import java.util.Map;

import network.api.BaseHttpCallBack;
import network.api.SimpleRepository;
import network.api.bean.AppConfigBean;
import network.api.bean.CourseListBean;
import network.api.bean.SignInBean;

import utils.AppData;
import utils.AppUtils;
import utils.DateUtils;
import utils.L;
import utils.ToastUtils;

import yst_global.DateTools;

public class PrinterProxy {
	/**
	 * Vendor ids that connectPrinter accepts; PRINT_NEW_VID is preferred when devices with both
	 * ids are attached.
	 */
	static final int PRINT_OLD_VID = 19267;
	static final int PRINT_NEW_VID = 1155;//新的机器
	/**
	 * Created by getInstance and read directly by PrintTask.run.
	 */
	private static PrinterProxy instance;
    /**
     * Shared with PrintTask, which draws every label element through this object.
     */
    public USBFactory usbFactory;
    /**
     * Taken from the application-wide context when the proxy is constructed.
     */
    private final UsbManager usbManager = (UsbManager) YstApp.instance.getSystemService(Context.USB_SERVICE);
    /**
     * Device last chosen by connectPrinter; it survives later calls, so a call made while the
     * factory is already connected can still reopen a connection to it.
     */
    private UsbDevice mCurrentDevice;
    /**
     * Raw connection opened on mCurrentDevice; connectPrinter closes the previous one before
     * opening another.
     */
    private UsbDeviceConnection mConnection;

    PrinterProxy() {
        usbFactory = USBFactory.getUsbFactory();
	}

    /**
     * Creates the proxy on the first call and returns that same object on later calls.
     */
    public static PrinterProxy getInstance() {
        if (instance == null) {
            synchronized (PrinterProxy.class) {
                instance = new PrinterProxy();
            }
        }
        return instance;
    }

	/**
	 * Connects only when the factory reports no USB link, then reopens the raw connection to the
	 * remembered device. If neither vendor id is found, nothing is connected and no message is
	 * shown, because only an empty device list raises a toast.
	 */
	public void connectPrinter() {
        if (!usbFactory.is_connecusb()) {
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

            // Returning here leaves both mCurrentDevice and mConnection as they were.
            if (deviceList == null || deviceList.isEmpty()) {
                ToastUtils.showToast("未检测到到打印机");
                return;
            }

            //按厂商ID保存，可能同时存在新的机器和旧的机器
            Map<Integer, UsbDevice> devices = new HashMap<>(deviceList.size());

            // If two attached devices share a vendor id, the one visited later replaces the
            // earlier one. The winner therefore depends on the map's iteration order.
            for (UsbDevice usbDevice : deviceList.values()) {
                if(usbDevice == null) continue;
                devices.put(usbDevice.getVendorId(), usbDevice);
            }
            // Example: with devices of vendor 1155 and 19267 both attached, the 1155 device is
            // chosen. If neither is attached, currentUsb stays null.
            UsbDevice currentUsb = null;
            //新的打印机优先，如果存在则以新的打印机为主
            if (devices.get(PRINT_NEW_VID) != null){
                currentUsb = devices.get(PRINT_NEW_VID);
            } else if (devices.get(PRINT_OLD_VID) != null){
                currentUsb = devices.get(PRINT_OLD_VID);
            }
            if (currentUsb != null) {
                usbFactory.connectUsb(usbManager, currentUsb);
                //保存
                PrintSpUtil.getInstance().savePId(currentUsb.getProductId());
                PrintSpUtil.getInstance().saveVID(currentUsb.getVendorId());

                mCurrentDevice = currentUsb;
            }
        } else {
            L.v("打印机初始化", "打印机已连接");
        }

        // Also reached on the already-connected branch, so every call reopens the raw connection
        // whenever a device has been remembered.
        if (mCurrentDevice != null) {
            L.v("打开usb通信", "打开usb通信");
            // Only the latest connection is kept open.
            if (mConnection != null) {
                mConnection.close();
            }
            mConnection = usbManager.openDevice(mCurrentDevice);
        }
    }

    /**
     * Each call builds a new PrintTask, because a Java Thread can be started only once.
     */
    public void startPrint () {
		if (AppData.getInstance().getAppConfigBean().getIs_print() == 0) {
            ToastUtils.showToast("打印机未开启");
            return;
        }
        new PrintTask().begin();
	}

    /**
     * A one-shot print thread. run sets offsetLeft and offsetTop from the config before calling
     * any layout method, and every layout method positions its text relative to them.
     */
    private static class PrintTask extends Thread {
		private int offsetLeft;
        private int offsetTop;
        /**
         * Repeats the is_print check so a task started on its own still honours the flag, then
         * starts the thread. A second begin on the same object would fail in start().
         */
        public void begin() {
            L.e("PrintTask", "start");
			if (AppData.getInstance().getAppConfigBean().getIs_print() == 0) {
				ToastUtils.showToast("未打卡打印功能");
				return;
			}
            start();
            L.e("PrintTask", "schedule");
        }

        @Override
        public void run() {
            L.e("PrintTask", "run");
            // Reads the static instance, which is null unless getInstance has already been called.
            USBFactory usbFactory  = PrinterProxy.instance.usbFactory;
            // After an attempted connect, the thread waits one second without checking the link
            // again. If the sleep is interrupted, the trace is printed and printing goes on.
            if (!usbFactory.is_connecusb()) {
                PrinterProxy.instance.connectPrinter();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            L.e("PrintTask", "开始执行");
            SignInBean signInBean = AppData.getInstance().getSignInData();
            // Returning here happens before LabelBegin, so no label is opened or cut.
            if (signInBean == null) {
                ToastUtils.showToast("无打印内容");
                return;
            }
            L.e("SignInBean", signInBean.toString());
            AppConfigBean configBean = AppData.getInstance().getAppConfigBean();
            offsetLeft = AppUtils.parseIntFromString(configBean.getOffset_left());
            offsetTop = AppUtils.parseIntFromString(configBean.getOffset_top());
            //heigh是打印纸的高度，宽度固定为384
            usbFactory.LabelBegin(384, 500);

            //打印一条横线
            usbFactory.LableTextImage(0, 0 , 384, 10, "-");

            // 模块类别，必须参数. course 日程，activity活动，visit访约
            String signType = signInBean.getSignType();
            // A null type falls back to the course layout. A non-null type that matches no case
            // leaves a label holding only the rule line, which is still ended and cut below.
            if (signType == null) {
                signType = "course";
            }
            switch (signType) {
                case "course":
                    setPrintDataCourse(usbFactory, signInBean);
                    break;
                case "activity":
                    setPrintDataActivity(usbFactory, signInBean);
                    break;
                case "visit": // 访约
                    setPrintDataVisit(usbFactory, signInBean);
                    break;
            }

            // Runs after every dispatch, so each started label is closed and cut.
            usbFactory.Labelend();
            //切纸
            usbFactory.PaperCut();
        }

        /**
         * 获取布尔判断
         */
        private boolean isPrint(Boolean b) {
            // A null value, such as a key missing from printMap, counts as false, so that field is
            // hidden.
            return b != null && b;
        }

        /**
         * 获取字符串，为空时返回"--"
         */
        private String isStr(String s) {
            // Used for every printed field, so empty and null values both print as "--".
            return TextUtils.isEmpty(s) ? "--" : s;
        }

        /**
         * 设置日程的打印数据
         */
        private void setPrintDataCourse(USBFactory usbFactory, SignInBean signInBean) {
            // Builds up to three composite lines from printMap flags, then places them according
            // to style. Each show flag turns on when any of its parts is enabled, even when the
            // part's value is empty.
            AppConfigBean configBean = AppData.getInstance().getAppConfigBean();
            // A style of 2 puts the course name first. Any other value uses the older layout,
            // which puts time and student first.
            int style = configBean.getStyle();

            Map<String, Boolean> printMap = configBean.getPrintMap();

            // 上课时间
            String timeStr = "";
            boolean showTimeTitle = false;
            if (isPrint(printMap.get("class_date"))) {
                String classDate = signInBean.getClass_date();
                if (TextUtils.isEmpty(classDate)) {
                    timeStr = "--";
                } else {
                    // The weekday is placed in full-width parentheses right after the date.
                    timeStr = classDate + "（" + DateTools.getWeek(classDate) + "）";
                }

                showTimeTitle = true;
            }

            if (isPrint(printMap.get("class_time"))) {
                // With class_date off and class_time on, the line starts with a space, for example
                // " " + time.
                timeStr += " " + isStr(signInBean.getClass_time());

                showTimeTitle = true;
            }

            // 节数
            boolean showClassName = false;
            String classTimesStr = "";
            if (isPrint(printMap.get("class_times"))) {
                // Only the values 1 to 4 give a marker. Any other value, including the parse
                // fallback 0, adds nothing but still shows the line.
                int classTime = AppUtils.parseIntFromString(signInBean.getClass_times(), 0);
                if (classTime == 1) {
                    classTimesStr = "(1)";
                } else if (classTime == 2) {
                    classTimesStr = "(2)";
                } else if (classTime == 3) {
                    classTimesStr = "(3)";
                } else if (classTime == 4) {
                    classTimesStr = "(4)";
                }

                showClassName = true;
            }

            // 生日
            if (isPrint(printMap.get("birthday"))) {
                boolean isBirthday = DateUtils.isBirthday(signInBean.getStu_birthday());
                // The parts join with no separator. Example: times 2, birthday today, name A and
                // nickname B give "(2)(B)A/B".
                classTimesStr += isBirthday ? "(B)" : "";

                showClassName = true;
            }

            // 学员名称
            if (isPrint(printMap.get("stu_name"))) {
                classTimesStr += isStr(signInBean.getStu_name());

                showClassName = true;
            }

            // 学员昵称
            if (isPrint(printMap.get("stu_nickname"))) {
                // With stu_name off and stu_nickname on, the line begins with "/". Teacher_name
                // behaves the same way below.
                classTimesStr += "/" + isStr(signInBean.getStu_nickname());

                showClassName = true;
            }

            // 教室及老师名称
            String courseNamesStr = "";
            boolean showTcName = false;
            if (isPrint(printMap.get("classroom_text"))) {
                courseNamesStr = isStr(signInBean.getClassroom_text());

                showTcName = true;
            }

            // 老师名称
            if (isPrint(printMap.get("teacher_name"))) {
                courseNamesStr += "/" + isStr(signInBean.getTeacher_name());

                showTcName = true;
            }

            // 按照打印样式的不同，生成不同的打印页面
			if (style == 2) {
				//new
                //课程名称
                usbFactory.LableText(offsetLeft, offsetTop + 50, CharZoomNum.TEXT_ZOOM_ALL, TextAlign.TEXT_ALIGN_LEFT, signInBean.getCourse_name());

                // 教室及老师名称
                if (showTcName) {
                    usbFactory.LableText(offsetLeft, offsetTop + 110, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, isStr(courseNamesStr));
                }

                // 上课时间
                if (showTimeTitle) {
                    usbFactory.LableText(offsetLeft, offsetTop + 150, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, timeStr);
                }

                if (showClassName) {
                    // The student line is shifted 80 dots right in enlarged text. The consultant
                    // and teacher lines below sit 220 dots right at heights 300 and 340.
                    usbFactory.LableText(offsetLeft + 80, offsetTop + 210, CharZoomNum.TEXT_ZOOM_ALL, TextAlign.TEXT_ALIGN_LEFT, isStr(classTimesStr));
                }

                if (isPrint(printMap.get("belong_consultant_name"))) {
                    String consultantName = "顾问：" + isStr(signInBean.getBelong_consultant_name());
                    usbFactory.LableText(offsetLeft + 220, offsetTop + 300, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, consultantName);
                }

                if (isPrint(printMap.get("belong_teacher_name"))) {
                    String consultantName = "老师：" + isStr(signInBean.getBelong_teacher_name());
                    usbFactory.LableText(offsetLeft + 220, offsetTop + 340, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, consultantName);
                }
			} else {
				//old
                // 上课时间
                if (showTimeTitle) {
                    // The old layout stacks time, student, course name, classroom, consultant and
                    // teacher downward at offsets 50, 100, 170, 240, 290 and 340.
                    usbFactory.LableText(offsetLeft, offsetTop + 50, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, timeStr);
                }

                if (showClassName) {
                    usbFactory.LableText(offsetLeft, offsetTop + 100, CharZoomNum.TEXT_ZOOM_ALL, TextAlign.TEXT_ALIGN_LEFT, isStr(classTimesStr));
                }

                //课程名称
                usbFactory.LableText(offsetLeft, offsetTop + 170, CharZoomNum.TEXT_ZOOM_ALL, TextAlign.TEXT_ALIGN_LEFT, signInBean.getCourse_name());

                // 教室及老师名称
                if (showTcName) {
                    usbFactory.LableText(offsetLeft, offsetTop + 240, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, isStr(courseNamesStr));
                }

                if (isPrint(printMap.get("belong_consultant_name"))) {
                    String consultantName = "顾问：" + isStr(signInBean.getBelong_consultant_name());
                    usbFactory.LableText(offsetLeft, offsetTop + 290, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, consultantName);
                }

                if (isPrint(printMap.get("belong_teacher_name"))) {
                    String consultantName = "老师：" + isStr(signInBean.getBelong_teacher_name());
                    usbFactory.LableText(offsetLeft, offsetTop + 340, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, consultantName);
                }
			}
		}

        /**
         * 设置访约的打印数据
         */
        private void setPrintDataVisit(USBFactory usbFactory, SignInBean signInBean) {
			// Without a CourseListBean nothing is drawn, and the label keeps only the rule line.
			if (signInBean != null && signInBean.getCourseListBean() != null) {
				CourseListBean data = signInBean.getCourseListBean();

				// 学员名称/昵称
				if (data.getStu_name() != null) {
					String stuInfo = isStr(data.getStu_name()) + "/" + isStr(data.getStu_nickname());
					usbFactory.LableText(offsetLeft, offsetTop + 50, CharZoomNum.TEXT_ZOOM_ALL, TextAlign.TEXT_ALIGN_LEFT, stuInfo);
				}

				// 访约日期
				String visitDate = "";
				if (data.getOrder_date() != null) {
					// The date and weekday are joined with no separator, and "（今天）" is appended
					// when the date is today.
					visitDate = data.getOrder_date() + DateTools.getWeek(data.getOrder_date()) +
							(DateUtils.isToday(data.getOrder_date()) ? "（今天）" : "");
				} else {
					visitDate = "--";
				}
                // This line and the next two always print, at heights 120, 170 and 220, each with
                // "--" for missing values.
                usbFactory.LableText(offsetLeft, offsetTop + 120, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, "访约日期：" + visitDate);


                // 邀约人员
                usbFactory.LableText(offsetLeft, offsetTop + 170, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, "邀约人员：" + isStr(data.getInviter_name()));

                // 访约时间
                usbFactory.LableText(offsetLeft, offsetTop + 220, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, "访约时间：" + isStr(data.getOrder_time()));

			}
		}


        /**
         * 设置活动的打印数据
         */
        private void setPrintDataActivity(USBFactory usbFactory, SignInBean signInBean) {
			// Follows the same pattern as the visit layout. Date, title, start, end and address
			// print at heights 120 to 320 in steps of 50.
			if (signInBean != null && signInBean.getCourseListBean() != null) {
				CourseListBean data = signInBean.getCourseListBean();

				// 学员名称/昵称
				if (data.getStu_name() != null) {
					String stuInfo = isStr(data.getStu_name()) + "/" + isStr(data.getStu_nickname());
					usbFactory.LableText(offsetLeft, offsetTop + 50, CharZoomNum.TEXT_ZOOM_ALL, TextAlign.TEXT_ALIGN_LEFT, stuInfo);
				}

				// 活动日期
				String activityDate = "";
				if (data.getStart_time() != null) {
					// Start time uses the getWeekOfDateTime and isTodayDateTime variants, unlike the visit date
					// above.
					activityDate = data.getStart_time() + DateTools.getWeekOfDateTime(data.getStart_time()) +
							(DateUtils.isTodayDateTime(data.getStart_time()) ? "（今天）" : "");
				} else {
					activityDate = "--";
				}
                usbFactory.LableText(offsetLeft, offsetTop + 120, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, "活动日期：" + activityDate);

                // 活动名称
                usbFactory.LableText(offsetLeft, offsetTop + 170, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, "活动名称：" + isStr(data.getTitle()));

                // 开始时间
                usbFactory.LableText(offsetLeft, offsetTop + 220, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, "开始时间：" + isStr(data.getStart_time()));

                // 结束时间
                usbFactory.LableText(offsetLeft, offsetTop + 270, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, "结束时间：" + isStr(data.getEnd_time()));

                // 活动地点
                usbFactory.LableText(offsetLeft, offsetTop + 320, CharZoomNum.TEXT_ZOOM_COMMON, TextAlign.TEXT_ALIGN_LEFT, "活动地点：" + isStr(data.getAddress()));

			}
		}
	}

    /**
	 * 获取签到数据并保存
     */
	public void getDataAndPrint(String id, SimpleCallback callBack) {
		// Does not print. It stores the fetched record for a later startPrint and reports to the
		// caller.
		Map<String, Object> bodyMap = new HashMap<>(1);
		bodyMap.put("id", id);
		SimpleRepository.requestCommonGet("getStuTimetablesDetail", bodyMap, new BaseHttpCallBack<SignInBean>() {
			@Override
			public void success(SignInBean bean, String msg) {
				// Stored here so that PrintTask.run can read it through getSignInData.
				AppData.getInstance().setSignInData(bean);
				callBack.success(msg);
			}
			@Override
			public void failure(int code, String msg) {
                // On failure the caller is told before the toast appears; the empty case below
                // shows the toast first.
                callBack.fail(msg);
                ToastUtils.showToast(msg);
            }
			@Override
			public void empty() {
                ToastUtils.showToast("返回数据为空");
                callBack.fail("返回数据为空");
			}
		});
	}
}
