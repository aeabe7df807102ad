/*
 * Looks up the students bound to a phone number, either by phone alone or by phone plus an SMS
 * code, depending on a stored flag read once in onCreate. onCreate applies the background and logo
 * saved in the "ystBg" preferences, shows or hides the SMS area, and wires four buttons to one
 * click router. A successful lookup with a non-empty list is wrapped in StudentListPerson and
 * handed to StudentSelect along with the inquireType this screen received from its caller.
 * Requesting a code disables the code button and runs a 60-second countdown that re-enables it.
 */
package com.telnodex.yst_a1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import java.util.HashMap;
import java.util.List;

import network.api.RetrofitYST;
import network.api.YSTApi;
import network.api.bean.Result;
import network.api.bean.StudentList;
import network.api.bean.StudentListPerson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import yst_global.ImageUtils;

public class MemberQuery extends BaseActivity {

    /**
     * Built in onCreate; every request on this screen goes through it, so it is only usable after
     * onCreate has run.
     */
    public YSTApi api;

    /**
     * Read once from "note_config" in onCreate and defaults to false when never stored; it decides
     * both whether the SMS area is shown and which lookup getStuByPhone sends.
     */
    private boolean is_send_note;
    private LinearLayout short_note ;

    /**
     * Taken from the launching intent and passed on unchanged to StudentSelect; it stays null if
     * the caller did not supply it.
     */
    private String inquireType;
    /**
     * Kept as a field because the sendSms callback and the countdown change its enabled state and
     * text after onCreate has returned.
     */
    private Button getCodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_query);

        api = RetrofitYST.getRetrofit(this).create(YSTApi.class);

        short_note = findViewById(R.id.short_note); //短信验证区域
        inquireType = getIntent().getStringExtra("inquireType");

        //设置界面背景--开始
        ImageView imageView = findViewById(R.id.member_query_bg);
        //加载SharedPreferences
        SharedPreferences shareName = getSharedPreferences("ystBg", Activity.MODE_PRIVATE);
        // A missing key yields an empty string, which is passed to ImageUtils as is, and the same
        // preferences object also supplies the logo below.
        String background =shareName.getString("background","");
        ImageUtils.backgroundImage(this,background,imageView);


        //设置Logo
        ImageView logoImageView = findViewById(R.id.memberImageView);
        String logoBack =shareName.getString("logoBack","");
        ImageUtils.LogoConfig(this,logoBack,logoImageView);


        SharedPreferences noteConfig = getSharedPreferences("note_config", Activity.MODE_PRIVATE);
        is_send_note = noteConfig.getBoolean("is_send_note",false);

        // GONE rather than INVISIBLE, so the hidden SMS area also takes no space in the layout.
        if(is_send_note){
            short_note.setVisibility(View.VISIBLE);
        }else{
            short_note.setVisibility(View.GONE);
        }

        //设置界面渲染--结束

        //设置事件监听--开始

        Button verifyBtn = findViewById(R.id.verify_course);
        Button last_stepBtn = findViewById(R.id.last_step);
        getCodeButton = findViewById(R.id.getCodeButton);
        ImageButton member_reverse_home1 = findViewById(R.id.member_reverse_home1);

        // Each button gets its own MemberOnClick, which holds no state and chooses its action only
        // from the clicked view's id.
        verifyBtn.setOnClickListener(new MemberOnClick());
        last_stepBtn.setOnClickListener(new MemberOnClick());

        getCodeButton.setOnClickListener(new MemberOnClick());
        member_reverse_home1.setOnClickListener(new MemberOnClick());

        //设置事件监听--结束


    }


    class MemberOnClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.verify_course:
                    getStuByPhone();
                    break;
                case R.id.getCodeButton:
                    sendSms();
                    break;
                // Finishing returns to whichever screen opened this one, while the home button
                // below starts FuncChooseActivity without finishing this screen.
                case R.id.last_step:
                    finish();
                    break;
                case R.id.member_reverse_home1:
                    Intent intent = new Intent();
                    intent.setClass(MemberQuery.this, FuncChooseActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 通过手机号获取学员列表
     */
    private void getStuByPhone(){
        // Both fields are read fresh on every tap, so whatever is typed at that moment is what
        // gets sent.
        EditText mPhoneEt = findViewById(R.id.MemberQueryPhone);
        EditText mCodeEt = findViewById(R.id.MemberQueryCode);
        String phone = mPhoneEt.getText().toString();
        String verificationCode = mCodeEt.getText().toString();

        // With SMS verification on, both the phone and the code must be non-empty before any
        // request is made; each missing value gets its own toast.
        if(is_send_note){
            if(phone==null || "".equals(phone)){
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if(verificationCode==null || "".equals(verificationCode)){
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }else{
                //手机号加验证码查询

                api.getStuByPhoneCode(phone,verificationCode).enqueue(new Callback<StudentList>() {
                    @Override
                    public void onResponse(Call<StudentList> call, Response<StudentList> response) {
                        StudentList stulist =response.body();
                        // An error status leaves no body.
                        if(stulist==null){
                            Toast.makeText(MemberQuery.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only code 200 leads anywhere; any other code returns from the callback
                        // without a message.
                        if(stulist.code==200){
                            List personList =stulist.data;
                            // A non-empty list opens StudentSelect; an empty one asks the user to
                            // bind a student first.
                            if(personList.size()>0){
                                Intent intent = new Intent();
                                try{
                                    // The raw list is wrapped in StudentListPerson so the whole
                                    // list travels as one intent extra.
                                    StudentListPerson person = new StudentListPerson();
                                    person.setData(personList);
                                    intent.putExtra("studentList", person);//传递声明的实体类
                                    intent.putExtra("inquireType", inquireType);//传递声明选择的是什么查询


                                    intent.setClass(MemberQuery.this, StudentSelect.class);
                                    startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else{
                                Toast.makeText(MemberQuery.this, "请先绑定学员", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentList> call, Throwable t) {
                        Toast.makeText(MemberQuery.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }else{
            // Without SMS verification only the phone is checked; anything typed in the code field
            // is ignored.
            if(phone==null || "".equals(phone)){
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }else{
                //仅凭手机号查询

                api.getStuByPhone(phone).enqueue(new Callback<StudentList>() {
                    @Override
                    public void onResponse(Call<StudentList> call, Response<StudentList> response) {
                        StudentList stulist =response.body();
                        if(stulist==null){
                            Toast.makeText(MemberQuery.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(stulist.code==200){
                            // Same handling as the phone-plus-code branch: 200 with a non-empty
                            // list opens StudentSelect, and 200 with an empty list shows the bind
                            // prompt.
                            if(stulist.data.size()>0){
                                Intent intent = new Intent();
                                StudentListPerson person = new StudentListPerson();
                                person.setData(stulist.data);
                                intent.putExtra("studentList", person);//传递声明的实体类
                                intent.putExtra("inquireType", inquireType);//传递声明选择的是什么查询


                                intent.setClass(MemberQuery.this, StudentSelect.class);
                                startActivity(intent);
                            }else{
                                Toast.makeText(MemberQuery.this, "请先绑定学员", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentList> call, Throwable t) {
                        Toast.makeText(MemberQuery.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }
    }


    /**
     * 发送短信
     */
    private void sendSms(){
        //输入手机号码
        EditText mPhoneEt = findViewById(R.id.MemberQueryPhone);
        // An empty phone number stops here with a toast and sends no SMS request.
        String phone = mPhoneEt.getText().toString();
        if(phone==null || "".equals(phone)){
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }else{
            //设备需要发送短信
            api.sendSms(phone).enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    Result res =response.body();
                    // A missing body is reported the same way as a network failure.
                    if(res==null){
                        Toast.makeText(MemberQuery.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On a non-200 reply, the text under the "errMsg" key of this map is what the
                    // user sees.
                    HashMap<String, String> data = res.data;
                    if(res.code==200){
                        //按钮显示等待状态
                        getCodeButton.setEnabled(false);
                        verificationAwait();
                    }else{
                        Toast.makeText(MemberQuery.this, data.get("errMsg"), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    Toast.makeText(MemberQuery.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * 验证码等待
     */
    private void verificationAwait(){
        // 60000 ms total with a tick every 1000 ms; each tick shows the whole seconds left, so
        // 45300 ms left shows "45s" because integer division drops the fraction.
        new CountDownTimer(60*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(millisUntilFinished/1000+"s");
            }

            public void onFinish() {
                // Restores the button to its original label and lets the user request a new code.
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
            }
        }.start();
    }


}
