package com.telnodex.yst_a1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import utils.L;

import yst_global.ImageUtils;

/**
 * Shows a confirmation screen after sign-in, using the background image saved in the "ystBg"
 * preferences, with a single button that opens the home screen FuncChooseActivity. That button
 * starts home without finishing this screen, so this screen stays on the back stack.
 */
public class SigninSucceed extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_succeed);


        //设置界面背景--开始
        ImageView imageView = findViewById(R.id.student_select_bg1);

        //加载SharedPreferences
        SharedPreferences shareName = getSharedPreferences("ystBg", Activity.MODE_PRIVATE);
        String background =shareName.getString("background","");
        // Only the background is applied here; unlike the other screens, this one loads no logo.
        L.v("===background===",background+"");
        ImageUtils.backgroundImage(this,background,imageView);

        ImageButton succeed_reverse_home1 = findViewById(R.id.succeed_reverse_home1);

        succeed_reverse_home1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //返回首页
                intent.setClass(SigninSucceed.this, FuncChooseActivity.class);  //新版本首页
                startActivity(intent);
            }
        });


    }




}
