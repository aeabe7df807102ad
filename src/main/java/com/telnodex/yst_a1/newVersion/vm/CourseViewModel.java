/*
 * Backs a screen that lists one student's items for today (courses, visits or activities) and lets
 * each row be signed in or printed. The string in signType picks both the sign-in endpoint in
 * onSignClick and the print path in startPrint, while the three get...List queries fill
 * mCourseList and mStudentName for the view. Work that needs the activity, such as showing or
 * hiding the loading dialog, is handed over through mViewReliedTask as a Task<BaseActivity>. A
 * listener registered with CountDownTaskManager in onCreate raises countTimeEnd once more than
 * five seconds have passed since startGoHomeCountDown, and onDestroy unregisters it.
 */
package com.telnodex.yst_a1.newVersion.vm;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.telnodex.yst_a1.BaseActivity;
import com.telnodex.yst_a1.YstApp;
import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import common.SimpleCallback;
import common.Task;
import common.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.api.BaseHttpCallBack;
import network.api.RetrofitYST;
import network.api.SimpleRepository;
import network.api.YSTApi;
import network.api.bean.CourseListBean;
import network.api.bean.SignInBean;
import network.api.bean.StudentActivityBean;
import network.api.bean.StudentCourse;
import network.api.bean.StudentVisitBean;

import print.PrinterProxy;

import utils.ActivityHelper;
import utils.AppData;
import utils.ButtonUtil;
import utils.CountDownTaskManager;

import yst_global.MyGlobal;

public class CourseViewModel extends BaseViewModel {

    // 签到类型
    public ObservableField<String> signType = new ObservableField<>();

    /**
     * Start of the five-second window checked by countDownListener, in milliseconds from
     * System.currentTimeMillis(); only startGoHomeCountDown sets it.
     */
    private long startTime;

    // 学生id
    public String stuId;

    // 学生姓名
    public final ObservableField<String> mStudentName = new ObservableField<>("");

    // 回首页倒计时时间是否已到
    public final MutableLiveData<Boolean> countTimeEnd = new MutableLiveData<>();

    // 课程(约访、活动)列表
    public final MutableLiveData<List<CourseListBean>> mCourseList = new MutableLiveData<>();

    // 需要界面执行的任务
    public final MutableLiveData<Task<BaseActivity>> mViewReliedTask = new MutableLiveData<>();

    /**
     * Runs whenever CountDownTaskManager calls it after onCreate registers it. Once more than 5000
     * ms have passed since startTime, it sets countTimeEnd to true, and it does so again on every
     * later call until startGoHomeCountDown moves startTime forward. Example: startTime 10,000 and
     * now 15,001 gives 5,001, so the flag is raised; at now 15,000 the difference is exactly 5,000
     * and nothing happens.
     */
    private final CountDownTaskManager.Listener countDownListener = () -> {
        if (System.currentTimeMillis() - startTime > 5000) {
            countTimeEnd.setValue(true);
        }
    };

    private final YSTApi api = RetrofitYST.getRetrofit(YstApp.instance).create(YSTApi.class);

    public CourseViewModel(@NonNull Application application) {
        super(application);
    }

    // 查询课程列表
    public void getStuCourseList() {
        Map<String, Object> params = new HashMap<>(2);
        params.put("stu_id", stuId);
        // The type parameter is "sign" in the two sign-in functions (FUN_SKQD, FUN_QDM) and "view"
        // in every other function; the visit and activity queries use the same rule.
        if (AppData.getInstance().currentFun == FunctionEnum.FUN_SKQD
                || AppData.getInstance().currentFun == FunctionEnum.FUN_QDM) {
            params.put("type", "sign");
        } else {
            params.put("type", "view");
        }
        SimpleRepository.requestCommonGet("getTodayStuTimetables", params, new BaseHttpCallBack<StudentCourse>() {
            @Override
            public void success(StudentCourse courseData, String msg) {
                // A null payload is dropped without a toast, leaving the previous list and name in
                // place.
                if (courseData != null) {
                    // 把学生姓名赋值到每条记录里
                    if (courseData.getCourses() != null) {
                        // Copying the top-level student name onto every row lets each
                        // CourseListBean carry it by itself, for example into the SignInBean built
                        // when a visit or activity is signed in.
                        for (CourseListBean bean : courseData.getCourses()) {
                            bean.setStu_name(courseData.stu_name);
                        }
                    }
                    mStudentName.set(courseData.stu_name);
                    mCourseList.setValue(courseData.courses);
                }
            }

            @Override
            public void failure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void empty() {
                showToast("该学生无课程");
            }
        });
    }

    // 查询约访列表
    public void getStuVisitList() {
        Map<String, Object> params = new HashMap<>(2);
        params.put("stu_id", stuId);
        if (AppData.getInstance().currentFun == FunctionEnum.FUN_SKQD
                || AppData.getInstance().currentFun == FunctionEnum.FUN_QDM) {
            params.put("type", "sign");
        } else {
            params.put("type", "view");
        }
        SimpleRepository.requestCommonGet("getTodayStuVisits", params, new BaseHttpCallBack<StudentVisitBean>() {
            @Override
            public void success(StudentVisitBean visitData, String msg) {
                if (visitData != null) {
                    mStudentName.set(visitData.getStu_name());
                    if (visitData.getVisits() != null) {
                        // Visits report their sign-in state in arrive_confirm. Copying it into
                        // status puts it in the field that onPrintClick tests against 0 and that a
                        // successful sign-in sets to 1.
                        for (CourseListBean bean : visitData.getVisits()) {
                            bean.setStu_name(visitData.getStu_name());
                            // 签到状态取 arrive_confirm
                            bean.setStatus(bean.getArrive_confirm());
                        }
                    }
                    mCourseList.setValue(visitData.getVisits());
                }
            }

            @Override
            public void failure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void empty() {
                showToast("该学生无访约");
            }
        });
    }

    // 查询活动列表
    public void getStuActivityList() {
        Map<String, Object> params = new HashMap<>(2);
        params.put("stu_id", stuId);
        if (AppData.getInstance().currentFun == FunctionEnum.FUN_SKQD
                || AppData.getInstance().currentFun == FunctionEnum.FUN_QDM) {
            params.put("type", "sign");
        } else {
            params.put("type", "view");
        }
        SimpleRepository.requestCommonGet("getTodayStuActivities", params, new BaseHttpCallBack<StudentActivityBean>() {
            @Override
            public void success(StudentActivityBean activityData, String msg) {
                // As with courses and visits, a null payload changes nothing and shows no toast.
                if (activityData != null) {
                    if (activityData.getActivities() != null) {
                        for (CourseListBean bean : activityData.getActivities()) {
                            bean.setStu_name(activityData.getStu_name());
                        }
                    }
                    mStudentName.set(activityData.getStu_name());
                    mCourseList.setValue(activityData.getActivities());
                }
            }

            @Override
            public void failure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void empty() {
                showToast("该学生无活动");
            }
        });
    }

    // 每条课程签到
    private void signInCourse(CourseListBean courseBean) {
        if (courseBean == null) {
            return;
        }
        // Clearing first means a failed or empty response leaves no earlier sign-in record in
        // AppData.
        AppData.getInstance().clearSignInData();
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", courseBean.getId());
        params.put("yst_sign_data_id", MyGlobal.getTemperatureId());
        // The activity shows the loading dialog here, and every callback branch below dismisses
        // it, so any new branch must dismiss it too.
        mViewReliedTask.setValue(BaseActivity::showLoadingDialog);
        SimpleRepository.requestCommonPost("signin", params, new BaseHttpCallBack<SignInBean>() {
            @Override
            public void success(SignInBean signInBean, String msg) {
                showToast("签到成功");
                // Status 1 marks the row as signed in, which lets onPrintClick print it later. The
                // server's SignInBean is then stored and printed with needPull false, so no print
                // data is fetched again.
                courseBean.setStatus(1);
                // 把签到数据存入全局
                AppData.getInstance().setSignInData(signInBean);
                // 开始打印
                startPrint(courseBean, false);
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }

            @Override
            public void failure(int code, String msg) {
                showToast(msg);
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }

            @Override
            public void empty() {
                showToast("服务器返回数据为空");
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }
        });
    }

    // 每条约访签到
    private void signInVisit(CourseListBean courseBean) {
        if (courseBean == null) {
            return;
        }
        AppData.getInstance().clearSignInData();
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", courseBean.getId());
        params.put("yst_sign_data_id", MyGlobal.getTemperatureId());
        mViewReliedTask.setValue(BaseActivity::showLoadingDialog);
        // This endpoint returns no sign-in record. On success a SignInBean is built locally from
        // signType and the row, and printing goes straight to PrinterProxy instead of through
        // startPrint.
        SimpleRepository.requestCommonPost("signinVisit", params, new BaseHttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                showToast("签到成功");
                courseBean.setStatus(1);
                SignInBean signInBean = new SignInBean();
                signInBean.setSignType(signType.get());
                signInBean.setCourseListBean(courseBean);
                // 把签到数据存入全局
                AppData.getInstance().setSignInData(signInBean);
                // 开始打印
                PrinterProxy.getInstance().startPrint();
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }

            @Override
            public void failure(int code, String msg) {
                showToast(msg);
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }

            @Override
            public void empty() {
                showToast("服务器返回数据为空");
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }
        });
    }

    // 每条活动签到
    private void signInActivity(CourseListBean courseBean) {
        if (courseBean == null) {
            return;
        }
        AppData.getInstance().clearSignInData();
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", courseBean.getId());
        params.put("yst_sign_data_id", MyGlobal.getTemperatureId());
        mViewReliedTask.setValue(BaseActivity::showLoadingDialog);
        // Same local SignInBean assembly as for visits, but through the activities endpoint.
        SimpleRepository.requestCommonPost("signinActivity", params, new BaseHttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                showToast("签到成功");
                courseBean.setStatus(1);
                SignInBean signInBean = new SignInBean();
                signInBean.setSignType(signType.get());
                signInBean.setCourseListBean(courseBean);
                // 把签到数据存入全局
                AppData.getInstance().setSignInData(signInBean);
                // 开始打印
                PrinterProxy.getInstance().startPrint();
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }

            @Override
            public void failure(int code, String msg) {
                showToast(msg);
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }

            @Override
            public void empty() {
                showToast("服务器返回数据为空");
                mViewReliedTask.setValue(BaseActivity::dismissLoadingDialog);
            }
        });
    }

    // 每条数据签到按钮
    public void onSignClick(CourseListBean item) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        // A null item still passes this point and is rejected by the null check at the top of each
        // sign-in method.
        String type = signType.get();
        if (type == null) {
            return;
        }
        // Values other than the three known types fall through without any request.
        switch (type) {
            case "course":
                signInCourse(item);
                break;
            case "visit":
                signInVisit(item);
                break;
            case "activity":
                signInActivity(item);
                break;
        }
    }

    // 每条数据打印按钮
    public void onPrintClick(View v, CourseListBean item) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        // A null row or status 0 means not yet signed in, so instead of printing the user is sent
        // back to FuncChooseActivity.
        if (item == null || item.getStatus() == 0) {
            showToast("未签到，请先至首页签到");
            Context context = ActivityHelper.getActivityContext(v);
            if (context != null) {
                FuncChooseActivity.open(context);
            }
            return;
        }
        // With needPull true, a course row fetches its print data by id first, because AppData
        // holds only the sign-in stored most recently.
        startPrint(item, true);
    }

    // 开始打印
    public void startPrint(CourseListBean courseBean, boolean needPull) {
        if (courseBean == null) {
            return;
        }
        String type = signType.get();
        if (type == null) {
            return;
        }
        // Example: type "course" with needPull false (right after signInCourse) prints what is
        // already stored. With needPull true (the print button), getDataAndPrint loads data for
        // courseBean.getId() and prints only on success; otherwise it toasts the failure text.
        if (type.equals("course")) {
            if (needPull) {
                PrinterProxy.getInstance().getDataAndPrint(courseBean.getId(), new SimpleCallback() {
                    @Override
                    public void success(String s) {
                        PrinterProxy.getInstance().startPrint();
                    }

                    @Override
                    public void fail(String s) {
                        showToast(s);
                    }
                });
            } else {
                PrinterProxy.getInstance().startPrint();
            }
        } else {
            // Every other type rebuilds the SignInBean from the row and overwrites AppData before
            // printing, so needPull has no effect there.
            SignInBean signInData = new SignInBean();
            signInData.setSignType(type);
            signInData.setCourseListBean(courseBean);
            AppData.getInstance().setSignInData(signInData);
            PrinterProxy.getInstance().startPrint();
        }
    }

    // 回首页
    public void onGoHomeClick(View v) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        Context context = ActivityHelper.getActivityContext(v);
        if (context == null) {
            return;
        }
        FuncChooseActivity.open(context);
    }

    // 自动回首页倒计时开始
    public void startGoHomeCountDown() {
        // Calling this again moves the deadline to five seconds after the call, so countTimeEnd is
        // not raised before then.
        startTime = System.currentTimeMillis();
    }

    // 获取显示标题
    public String getTitleStr(String stuName) {
        // An empty argument falls back to the name from the last list query, and null becomes ""
        // so the title never contains "null".
        if (TextUtils.isEmpty(stuName)) {
            stuName = mStudentName.get();
        }
        if (stuName == null) {
            stuName = "";
        }
        // Example: stuName "" with mStudentName "N" and signType "visit" returns "N的约访"; a null or
        // unknown type yields "N的".
        String typeStr = "";
        String type = signType.get();
        if (type != null) {
            switch (type) {
                case "course":
                    typeStr = "课程";
                    break;
                case "visit":
                    typeStr = "约访";
                    break;
                case "activity":
                    typeStr = "活动";
                    break;
            }
        }
        return stuName + "的" + typeStr;
    }

    // 签到模式下，签到按钮只在第一条显示
    public boolean signButtonVisible(int position) {
        // In a sign-in function (FUN_SKQD or FUN_QDM), only position 0 shows the sign button; in
        // other functions no row does.
        return (AppData.getInstance().currentFun == FunctionEnum.FUN_SKQD
                || AppData.getInstance().currentFun == FunctionEnum.FUN_QDM)
                && position == 0;
    }

    // 签到模式下，打印按钮在第一条不显示
    public boolean printButtonVisible(int position) {
        // This is the exact negation of signButtonVisible for the same position, so each row shows
        // exactly one of the two buttons.
        return (AppData.getInstance().currentFun != FunctionEnum.FUN_SKQD
                && AppData.getInstance().currentFun != FunctionEnum.FUN_QDM)
                || position != 0;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // Registration here pairs with unregistration in onDestroy. startTime is set right after,
        // so the window begins at creation rather than at 0, which would make the first check pass
        // at once.
        CountDownTaskManager.getInstance().registerDownTaskListener(countDownListener);
        startGoHomeCountDown();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        CountDownTaskManager.getInstance().unRegisterDownTaskListener(countDownListener);
    }
}
