/*
 * Confirms a student's sign-in for one course and then prints a receipt. onCreate takes course_id
 * and stuCourseInfo from the intent and the photo path, temperature and temperature id from
 * MyGlobal, then displays the photo and temperature. The main button first posts "signin" with the
 * course id and temperature id; on success the response goes into AppData, isSignIn flips, and the
 * button becomes a print button. Printing starts a 10-second countdown fed by CountDownTaskManager
 * calls to countFinish, which updates the label and returns home when time runs out, while a
 * startTime of 0 halts it.
 */
package com.telnodex.yst_a1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import java.util.HashMap;
import java.util.Map;

import network.api.BaseHttpCallBack;
import network.api.RetrofitYST;
import network.api.SimpleRepository;
import network.api.YSTApi;
import network.api.bean.SignInBean;
import network.api.bean.StuCourseInfo;

import print.PrinterProxy;

import utils.AppData;
import utils.ButtonUtil;
import utils.CountDownTaskManager;
import utils.L;

import yst_global.ImageUtils;
import yst_global.MyGlobal;

public class SignIn extends BaseActivity {

    /**
     * Stays null when the intent lacks it, and is sent as the "id" parameter of the signin
     * request.
     */
    private String course_id;

    public YSTApi api;

    private ImageButton sign_reverse_home1;

    private Button sign_last_step;

    /**
     * Registered once, on the first print, and unregistered in onDestroy.
     */
    private CountDownTaskManager.Listener countDownListener;
    private Button verifySignIn;

    /**
     * False until the signin request succeeds; it decides whether the main button signs in or
     * prints, and whether the back button closes the screen or goes home.
     */
    private Boolean isSignIn = false;
    /**
     * Milliseconds at which the last print countdown began; 0 means no countdown is running, so
     * countFinish does nothing.
     */
    private long startTime;

    private String imagePath;
    private String TemperatureData;

    private StuCourseInfo stuCourseInfo;

    /**
     * Sent as "yst_sign_data_id" so the server can link the sign-in to a temperature record.
     */
    private String TemperatureId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        if (getIntent().hasExtra("course_id")) {
            course_id = getIntent().getStringExtra("course_id");
        }
        if(getIntent().hasExtra("stuCourseInfo")){
            stuCourseInfo = (StuCourseInfo) getIntent().getSerializableExtra("stuCourseInfo");//获取传入的课程信息
        }


        api = RetrofitYST.getRetrofit(this).create(YSTApi.class);

        // Read once here, so later changes in MyGlobal do not reach this screen.
        imagePath = MyGlobal.getImageBufferPath();
        TemperatureData = MyGlobal.getTemperature();
        TemperatureId = MyGlobal.getTemperatureId();

        ImageView cameraBufferImg = findViewById(R.id.exhibition_photo);
        ImageUtils.loadImage(cameraBufferImg,imagePath);

        TextView signInTemperature = findViewById(R.id.signInTemperature);

        signInTemperature.setText(TemperatureData);



        L.v("====图片路径===",MyGlobal.getImageBufferPath());
        L.v("====温度===",MyGlobal.getTemperature());
        L.v("====温度id===",MyGlobal.getTemperatureId());


        verifySignIn = findViewById(R.id.verify_sign_in);
        sign_last_step = findViewById(R.id.sign_last_step);
        sign_reverse_home1 = findViewById(R.id.sign_reverse_home1);

        SignInClick listener = new SignInClick();
        verifySignIn.setOnClickListener(listener);
        sign_last_step.setOnClickListener(listener);
        sign_reverse_home1.setOnClickListener(listener);




        //设置界面背景--开始
        ImageView imageView = findViewById(R.id.sign_in_bg);
        //加载SharedPreferences
        SharedPreferences shareName = getSharedPreferences("ystBg", Activity.MODE_PRIVATE);
        String background =shareName.getString("background","");
        L.v("===background===",background+"");
        ImageUtils.backgroundImage(this,background,imageView);


        //设置Logo
        ImageView logoImageView = findViewById(R.id.signImageView);
        String logoBack =shareName.getString("logoBack","");
        L.v("===background===",background+"");
        ImageUtils.LogoConfig(this,logoBack,logoImageView);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private class SignInClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks that ButtonUtil reports as a fast double click are dropped before any of the
            // three actions runs.
            if (ButtonUtil.isFastDoubleClick()) {
                return ;
            }
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.verify_sign_in:
                    if (!isSignIn) {
                        // 首先签到
                        signIn();
                    } else {
                        // 打印
                        printInfo();
                    }
                    break;

                case R.id.sign_last_step:
                    // Before sign-in the back button just closes this screen; after it, the back
                    // button goes home like the home button.
                    if (!isSignIn){
                        finish();
                    }else{
                        //返回首页; a running countdown stops, so this screen opens no second home
                        startTime = 0;
                        intent.setClass(SignIn.this, FuncChooseActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.sign_reverse_home1:
                    //返回首页
                    startTime = 0;
                    intent.setClass(SignIn.this, FuncChooseActivity.class);
                    startActivity(intent);
                    break;

            }
        }
    }

    /**
     * 签到
     */
    private void signIn(){
        // Cleared before the request, so AppData never keeps an earlier sign-in result if this one
        // fails or comes back empty.
        AppData.getInstance().clearSignInData();
        Map<String, Object> params = new HashMap<>(1);

        params.put("id", course_id);  // 课程id
        params.put("yst_sign_data_id", TemperatureId);  // 测温数据id


        // Each of the three callbacks dismisses this dialog, so it closes whatever the outcome.
        showLoadingDialog(); //打开转圈圈提示加载页面
        SimpleRepository.requestCommonPost("signin", params, new BaseHttpCallBack<SignInBean>() {

            @Override
            public void success(SignInBean response, String msg) {
                showToast("签到成功");
                sign_last_step.setText("返回");
                verifySignIn.setText("打印");
                // From now on, main-button clicks go to printInfo instead of sending another
                // signin.
                isSignIn = true;
                AppData.getInstance().setSignInData(response);

                dismissLoadingDialog();
            }

            @Override
            public void failure(int code, String msg) {
                // The server's message is shown as is, and isSignIn stays false, so the user can
                // try again.
                showToast(msg);

                dismissLoadingDialog();
            }

            @Override
            public void empty() {
                showToast("服务器返回数据为空");

                dismissLoadingDialog();
            }
        });
    }

    private void printInfo() {
        // Each print press also restarts the countdown from 10 seconds, because
        // startGoHomeCountDown resets startTime.
        PrinterProxy.getInstance().startPrint();
        startGoHomeCountDown();
   }


    /** 打印完开始计时10s跳回首页*/
    private void startGoHomeCountDown () {
        // The null check keeps the listener from being registered again on later prints.
        if(countDownListener == null){
            countDownListener = this::countFinish;
            CountDownTaskManager.getInstance().registerDownTaskListener(countDownListener);
        }
        // Set right away so the label shows 10 before the first countFinish call arrives.
        verifySignIn.setText("打印(10)");
        startTime = System.currentTimeMillis();
    }


    /**
     * Remaining time is 10000 ms minus the time since startTime; after 3400 ms it is 6600, shown
     * as "打印(6)", and once it reaches 0 or less the screen closes and home opens.
     */
    private void countFinish () {
        if(startTime == 0){
            return;
        }
        long currentTime = System.currentTimeMillis();
        long timeRemain = (10 * 1000) - (currentTime - startTime);
        if(timeRemain > 0){
            if(verifySignIn != null){
                verifySignIn.setText("打印("+timeRemain/1000+")");
            }
        } else {
            // This screen finishes before home starts, so it does not stay on the back stack.
            finish();
            Intent intent = new Intent(this, FuncChooseActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownTaskManager.getInstance().unRegisterDownTaskListener(countDownListener);
    }

}
