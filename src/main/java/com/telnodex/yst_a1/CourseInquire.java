/*
 * Screen that loads a student's first course of the day and then either sends the student on to
 * sign in or prints the record, depending on the mode passed in. onCreate reads stu_id and
 * inquireType from the intent, sets the confirm button's label and starts the request. The
 * response callback fills the present_* fields and isCourse, which the click handler reads later.
 * After a print, a countdown kept in startTime shows the seconds left on the button and opens the
 * home screen after ten seconds; the home button clears startTime to stop it.
 */
package com.telnodex.yst_a1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import common.SimpleCallback;

import java.util.List;

import network.api.RetrofitYST;
import network.api.YSTApi;
import network.api.bean.CourseListBean;
import network.api.bean.StuCourseInfo;
import network.api.bean.StudentCourse;
import network.api.bean.TodayTietableList;

import print.PrinterProxy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.ButtonUtil;
import utils.CountDownTaskManager;

public class CourseInquire extends BaseActivity {
    private String course_id = ""; // 课程id
    /**
     * A null or empty value, or "signIn", selects sign-in mode, and "inquire" selects print mode;
     * any other value keeps the layout's own button label and makes the confirm button do nothing.
     */
    private String inquireType;
    private String stu_id; // 传进来的 stu_id
    private boolean isCourse = false; // 判断是否有课
    private String present_stu_name = "";  // 学生姓名
    private String present_teacher_text;
    private String present_class_time_text; // 申明课程时间
    private String present_class_room_text;
    private String present_course_name;
    private String present_date;
    /**
     * Sign-in status of the loaded course: 0 means not signed in, and print mode needs a value
     * above 0.
     */
    private int present_status;

    private YSTApi api;

    private Button verifyCourse;
    /**
     * Epoch milliseconds at which the go-home countdown began; 0 means no countdown is running.
     */
    private long startTime;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_inquire);

        // Built before getStuCourseList, which needs it and runs at the end of onCreate.
        api = RetrofitYST.getRetrofit(this).create(YSTApi.class);

        if (getIntent() != null) {
            stu_id = getIntent().getStringExtra("stu_id"); // 学生id
            inquireType = getIntent().getStringExtra("inquireType"); // 判断是打印还是签到
        }
        verifyCourse = findViewById(R.id.verify_course); // 确定按钮
        Button last_step = findViewById(R.id.last_step); // 上一步按钮
        ImageButton course_reverse_home = findViewById(R.id.course_reverse_home1); // 返回主页按钮

        if (inquireType != null && !inquireType.equals("") && !inquireType.equals("signIn")) {
            if (inquireType.equals("inquire")) {
                // 查询模式下显示的是打印
                verifyCourse.setText("打印");
            }
        } else {
            verifyCourse.setText("确定");
        }

        // 按钮监听
        CourseClick click = new CourseClick();
        verifyCourse.setOnClickListener(click);
        last_step.setOnClickListener(click);
        course_reverse_home.setOnClickListener(click);

        // 获取学生当前课程信息
        getStuCourseList(stu_id);
    }


    /**
     * The request is asynchronous and Retrofit delivers its callbacks on the Android main thread,
     * so a click made before the reply finds isCourse false and shows the no-course toast.
     */
    private void getStuCourseList(String stuId) {
        // 获取当前课程列表中第一个课程信息
        api.getTodayStuTimetables(stuId, "view")
                .enqueue(new Callback<TodayTietableList>() {
                    @Override
                    public void onResponse(Call<TodayTietableList> call, Response<TodayTietableList> response) {
                        TodayTietableList list = response.body();
                        // An error status leaves no body, and a refusal may bring no data.
                        if (list == null || list.data == null) {
                            // Shows the server's msg when a body arrived without data, and a
                            // generic network error when there is no body.
                            Toast.makeText(CourseInquire.this, list == null ? "网络连接错误" : list.msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        StudentCourse studentCourse = list.data;

                        present_stu_name = studentCourse.stu_name;
                        TextView course_stu_name = findViewById(R.id.student_name_course);
                        course_stu_name.setText(studentCourse.stu_name + "的课程");

                        List<CourseListBean> courses;
                        // Only the first course in the list is shown and used later for sign-in or
                        // print; a missing or empty list leaves isCourse false.
                        if ((courses = studentCourse.courses) != null && courses.size() > 0) {
                            // 当天课程存在的情况
                            CourseListBean courseListBean = courses.get(0);
                            TextView course_date = findViewById(R.id.course_date);
                            TextView course_name = findViewById(R.id.course_name);
                            TextView class_time_text = findViewById(R.id.schoolTime);
                            TextView class_room_text = findViewById(R.id.class_room_text);
                            TextView teacher_text = findViewById(R.id.mainLecturer);

                            // These fields, not the text views, are what the click handler later
                            // puts into StuCourseInfo and the sign-in or print call.
                            course_id = courseListBean.getId(); // 赋值 course_id
                            present_course_name = courseListBean.getCourse_name(); // 目前申请的课程名称
                            present_date = courseListBean.getDate();
                            present_class_time_text = courseListBean.getClass_time_text();
                            present_class_room_text = courseListBean.getClass_room_text();
                            present_teacher_text = courseListBean.getTeacher_text();
                            present_status = courseListBean.getStatus();

                            course_date.setText(courseListBean.getDate());
                            course_name.setText(courseListBean.getCourse_name());
                            class_time_text.setText(courseListBean.getClass_time_text());
                            class_room_text.setText(courseListBean.getClass_room_text());
                            teacher_text.setText(courseListBean.getTeacher_text());
                            isCourse = true;
                        } else {
                            isCourse = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<TodayTietableList> call, Throwable t) {
                        Toast.makeText(CourseInquire.this, "网络连接错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private class CourseClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Drops a click that ButtonUtil judges to follow the previous one too closely, so one
            // tap cannot open two screens or start two prints.
            if (ButtonUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent;
            switch (view.getId()) {
                case R.id.course_reverse_home1:
                    // 返回主页面; a running countdown stops, so this screen opens no second home
                    startTime = 0;
                    // The home screen opens on top of this one, which is not finished here.
                    intent = new Intent();
                    intent.setClass(CourseInquire.this, FuncChooseActivity.class);
                    startActivity(intent);
                    break;
                case R.id.last_step:
                    // 关闭当前页面
                    finish();
                    break;
                case R.id.verify_course:
                    // 确定
                    if (isCourse) {
                        // Built in both modes, but only the sign-in branch uses it.
                        final StuCourseInfo stuCourseInfo = new StuCourseInfo(present_stu_name, present_course_name, present_date, present_class_time_text, present_class_room_text, present_teacher_text); // 创建一个对象
                        if (inquireType!=null && !inquireType.equals("") && !inquireType.equals("signIn")) {
                            if (inquireType.equals("inquire")) { // 打印
                                // Printing starts only after getDataAndPrint reports success; its
                                // fail callback leaves the screen as it is.
                                if (present_status > 0) {
                                    // 已签到状态
                                    PrinterProxy.getInstance().getDataAndPrint(course_id, new SimpleCallback() {
                                        @Override
                                        public void success(String message) {
                                            // 调用打印程序
                                            printInfo();
                                        }

                                        @Override
                                        public void fail(String message) {
                                        }
                                    });
                                } else {
                                    // 未签到状态
                                    Toast.makeText(CourseInquire.this, "课程未签到", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Only status 0 opens SignIn; every other value counts as already
                            // signed in.
                            switch (present_status) {
                                case 0:
                                    // 未签到状态
                                    Intent signInIntent = new Intent();
                                    signInIntent.setClass(CourseInquire.this, SignIn.class);
                                    signInIntent.putExtra("course_id", course_id);
                                    // This putExtra overload compiles only because StuCourseInfo
                                    // is Serializable or Parcelable.
                                    signInIntent.putExtra("stuCourseInfo", stuCourseInfo);
                                    startActivity(signInIntent);
                                    break;
                                default:
                                    // 已签到状态
                                    Toast.makeText(CourseInquire.this, "课程已签到", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    } else {
                        Toast.makeText(CourseInquire.this, "暂无课程",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Starts the printer job and then the ten-second go-home countdown.
     */
    private void printInfo() {
        PrinterProxy.getInstance().startPrint();
        startGoHomeCountDown();
    }

    /**
     * 跳转到HOME页面的倒计时
     */
    private CountDownTaskManager.Listener countDownListener;
    private void startGoHomeCountDown() {
        // The listener is created and registered once per activity; later prints only reset the
        // label and startTime.
        if (countDownListener == null) {
            countDownListener = () -> {
                // startTime is 0 before the first print and after the home button, so the tick
                // does nothing then.
                if (startTime == 0) {
                    return;
                }

                long go_home_time = 10 * 1000L;
                // Example: 3,400 ms after the print, 10,000 − 3,400 = 6,600 ms remain, and integer
                // division shows 打印(6); at 10,000 ms or later the else branch runs.
                long timeRemain = go_home_time - (System.currentTimeMillis() - startTime);
                if (timeRemain > 0) {
                    if (verifyCourse != null) {
                        verifyCourse.setText("打印(" + (timeRemain / 1000) + ")");
                    }
                } else {
                    finish();
                    // Inside a lambda, this is the enclosing activity, so the intent is built from
                    // CourseInquire.
                    startActivity(new Intent(this, FuncChooseActivity.class));
                }
            };
            CountDownTaskManager.getInstance().registerDownTaskListener(countDownListener);
        }
        // The label is set at once, so the button shows 10 before the first tick arrives.
        verifyCourse.setText("打印(10)");
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager from calling a destroyed activity; countDownListener is still null
        // here if nothing was printed.
        CountDownTaskManager.getInstance().unRegisterDownTaskListener(countDownListener);
    }
}
