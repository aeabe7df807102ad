/*
 * Shows one button per student from a list passed in the launching intent. Tapping a button opens
 * the course query screen with that student's id and the query type this screen received. It also
 * applies a saved background and logo from the "ystBg" preferences. A home button opens the
 * function menu, and a back button closes the screen.
 */
package com.telnodex.yst_a1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;

import java.util.List;

import network.api.bean.StuItem;
import network.api.bean.StudentListPerson;

import utils.L;

import yst_global.ImageUtils;

public class StudentSelect extends BaseActivity {
    private String inquireType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_select);
        //接收从上一个页面传过来的学员列表，处理展示
        Intent intentStuList=getIntent();
        // The launching intent must carry a StudentListPerson under "studentList" whose getData()
        // is non-null, because both are dereferenced without a check.
        StudentListPerson stuData= (StudentListPerson) intentStuList.getSerializableExtra("studentList");
        // Kept in a field so every student button forwards the same query type; it is null if the
        // extra is absent.
        inquireType=getIntent().getStringExtra("inquireType");
        List<StuItem> stuList=stuData.getData();
        // With an empty list no buttons are added, and only a short toast saying there are no
        // students appears.
        if(stuList.size()>0){
            disposeStudentList(stuList);
        }else{
            Toast.makeText(StudentSelect.this,"暂无学员",Toast.LENGTH_SHORT).show();
        }

        //回到首页
        ImageButton reverseHome= findViewById(R.id.student_reverse_home1);
        reverseHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(StudentSelect.this, FuncChooseActivity.class);
                // This screen is not finished here, so it stays under the menu on the back stack.
                startActivity(intent);
            }
        });
        //处理背景
        ImageView bg= findViewById(R.id.student_select_bg1);
        // The background and logo keys both come from this one preferences file; an unset key
        // falls back to the default passed in each getString call.
        SharedPreferences sharedata=getSharedPreferences("ystBg", Context.MODE_PRIVATE);
        String background=sharedata.getString("background","");
        L.v("===background===",background);
        ImageUtils.backgroundImage(this,background,bg);

        //logo
        ImageView logo= findViewById(R.id.studentImageView);
        ImageUtils.LogoConfig(this,sharedata.getString("logoBack",""),logo);

        Button backHome=findViewById(R.id.last_step);
        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen and returns to whichever activity launched it, unlike
                // the home button above.
                StudentSelect.this.finish();
            }
        });
    }
    //动态遍历展示学员信息
    private void disposeStudentList(List<StuItem> list){
        for(int i=0;i<list.size();i++){
            // Declared final so each click listener captures its own item rather than the loop
            // index.
            final StuItem stuItem=list.get(i);
            //设置按钮的Margin
            LinearLayout.LayoutParams linearLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(0,10,0,10);
            Button stu_button=new Button(this);
            // Width, height and the margins above are plain pixel values, not density-independent
            // units.
            stu_button.setWidth(135);
            stu_button.setHeight(42);
            stu_button.setBackground(getResources().getDrawable(R.drawable.bg_button_common));
            stu_button.setText(stuItem.name);
            stu_button.setLayoutParams(linearLayoutParams);
            stu_button.setTextColor(Color.parseColor("#ffffff"));
            // Buttons are appended in list order, so index 0 ends up first in the container.
            LinearLayout ll=findViewById(R.id.show_student_list);
            ll.addView(stu_button);
            //点击使用该学员id，进行查询课程
            stu_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String student_id=stuItem.id;
                    //跳转到课程查询页面
                    Intent intent=new Intent();
                    intent.setClass(StudentSelect.this,CourseInquire.class);
                    intent.putExtra("stu_id",student_id);
                    // The query type is read from the field when the button is tapped and passed
                    // on unchanged with the student's id.
                    intent.putExtra("inquireType",inquireType);
                    startActivity(intent);
                }
            });
        }
    }
}
