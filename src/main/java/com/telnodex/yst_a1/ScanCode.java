package com.telnodex.yst_a1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import java.util.List;

import network.api.RetrofitYST;
import network.api.YSTApi;
import network.api.bean.StudentList;
import network.api.bean.StudentListPerson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.L;

import yst_global.ImageUtils;

/**
 * Looks up students by a card number typed in by a keyboard-style scanner. dispatchKeyEvent
 * collects the character of each key-down into barcode and, on Enter, moves the collected text
 * into codeNoId and starts a new buffer. Pressing the stuCodeId button sends the last completed
 * code, trimmed, to getStuByCardNo; a non-empty result opens StudentSelect with the list and the
 * inquireType received from the caller. The other two buttons open phone lookup in MemberQuery or
 * go home.
 */
public class ScanCode extends BaseActivity {

    public YSTApi api;


    /**
     * Holds the characters of the code still being typed; it is emptied after each Enter.
     */
    String barcode = "";
    /**
     * Null until the first Enter, then holds the last completed code and keeps it until the next
     * Enter, so the same card can be queried again with repeated presses.
     */
    private String codeNoId; //条形码数据

    /**
     * Forwarded both to MemberQuery and to StudentSelect, so either lookup path keeps the caller's
     * query type.
     */
    private String inquireType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);

        inquireType = getIntent().getStringExtra("inquireType");

        api = RetrofitYST.getRetrofit(this).create(YSTApi.class);

        Button getBtn = new Button(this);


        getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.v("@@@@@@@@********","**********"+codeNoId);
            }
        });


        Button stuCodeId = findViewById(R.id.stuCodeId);

        TextView stu_member_inquire = findViewById(R.id.stu_member_inquire);

        ImageView scan_reverse_home = findViewById(R.id.scan_reverse_home1);

        stuCodeId.setOnClickListener(new MyClickListener());
        stu_member_inquire.setOnClickListener(new MyClickListener());

        scan_reverse_home.setOnClickListener(new MyClickListener());


        //设置界面背景--开始
        ImageView imageView = findViewById(R.id.scan_code_bg);
        //加载SharedPreferences
        SharedPreferences shareName = getSharedPreferences("ystBg", Activity.MODE_PRIVATE);
        String background =shareName.getString("background","");
        ImageUtils.backgroundImage(this,background,imageView);


        //设置Logo
        ImageView logoImageView = findViewById(R.id.scanImageView);
        String logoBack =shareName.getString("logoBack","");
        ImageUtils.LogoConfig(this,logoBack,logoImageView);



    }


    /**
     * One Intent is created per click and is used only by the two branches that navigate.
     */
    class MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.stu_member_inquire:

                    intent.setClass(ScanCode.this, MemberQuery.class);
                    intent.putExtra("inquireType", inquireType);//传递声明选择的是什么查询
                    startActivity(intent);

                    break;
                case R.id.stuCodeId:

                    // 尚未扫码时不查询
                    if (codeNoId == null) {
                        break;
                    }
                    // The Enter key's own character ends up in codeNoId. trim() removes it.
                    getStuList(codeNoId.trim());

                    break;

                case R.id.scan_reverse_home1:
                    intent.setClass(ScanCode.this, FuncChooseActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key-down with a character is appended before Enter is checked, including Enter
        // itself. Keys whose character is 0, such as Shift before a capital letter, add nothing.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            // The character is taken from the event itself, so it already reflects modifier state
            // such as Shift.
            char aChar = (char) event.getUnicodeChar();
            if (aChar != 0) {
                barcode += aChar;
            }
        }

        if(event.getAction() == KeyEvent.ACTION_DOWN ){
            if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                L.v("====输入159====", barcode);
                // For keys 1, 2, 3 and then Enter, barcode holds "123" plus Enter's character,
                // codeNoId takes all of it, and a fresh buffer begins.
                codeNoId=barcode;
                barcode = "";
            }
        }
        // The event reaches the views once, after codeNoId is set.
        L.v("====输入====", barcode);
        return super.dispatchKeyEvent(event);
    }

    private void getStuList(String code){
        // The request is asynchronous, and a second button press before the reply arrives sends
        // another request.
        api.getStuByCardNo(code).enqueue(new Callback<StudentList>() {
            @Override
            public void onResponse(Call<StudentList> call, Response<StudentList> response) {
                StudentList stulist =response.body();
                // An error status leaves no body.
                if (stulist == null) {
                    Toast.makeText(ScanCode.this, "网络连接错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Read before the code check so the log line below can report its size, even on a
                // refusal.
                List personList =stulist.data;


                // A refusal may bring no list.
                L.v("===学员长度===",(personList == null ? 0 : personList.size())+"");
                // Only code 200 proceeds; any other code returns without a message.
                if(stulist.code==200){

                    if(personList.size()>0){
                        Intent intent = new Intent();
                        try{
                            StudentListPerson person = new StudentListPerson();
                            person.setData(personList);
                            // Unlike the phone lookup, the server's code and msg are copied into
                            // the wrapper along with the list.
                            person.setCode(stulist.code);
                            person.setMsg(stulist.msg);
                            intent.putExtra("studentList",person);//传递声明的实体类
                            intent.putExtra("inquireType", inquireType);//传递声明选择的是什么查询
                            intent.setClass(ScanCode.this, StudentSelect.class);
                            startActivity(intent);
                        }catch (Exception e){
                            // An exception here is only printed, and the user stays on this
                            // screen.
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(ScanCode.this, "请先绑定学员", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentList> call, Throwable t) {
                Toast.makeText(ScanCode.this, "网络连接错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
