/*
 * Drives ScanResultDialog, which either asks for a phone number (plus an SMS code when
 * is_send_note is on) or shows the students found for it. onCreate reads the SMS setting and the
 * dialog's arguments. onOkClick queries students by phone, and a non-empty answer fills
 * studentList before type switches to TYPE_RESULT. onGetCodeClick requests an SMS and, on success,
 * runs a 60-second countdown exposed through currentDownNumber. Picking a student opens
 * SignTypeSelectDialog.
 */
package com.telnodex.yst_a1.newVersion.vm;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.telnodex.yst_a1.YstApp;
import com.telnodex.yst_a1.newVersion.dialog.ScanResultDialog;
import com.telnodex.yst_a1.newVersion.dialog.SignTypeSelectDialog;

import common.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

import network.api.RetrofitYST;
import network.api.YSTApi;
import network.api.bean.Result;
import network.api.bean.StuItem;
import network.api.bean.StudentList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.ActivityHelper;
import utils.ButtonUtil;

public class ScanResultViewModel extends BaseViewModel {

    /**
     * The two values of type: the phone form and the student list. ScanCodeViewModel also passes
     * TYPE_PHONE_NO to ScanResultDialog.newInstance to open the form.
     */
    public static final int TYPE_PHONE_NO = 0;
    public static final int TYPE_RESULT = 1;

    private final YSTApi api = RetrofitYST.getRetrofit(YstApp.instance).create(YSTApi.class);

    // 学生列表
    public MutableLiveData<List<StuItem>> studentList = new MutableLiveData<>();

    // 当前内容显示类型  0(default) - 手机号验证码  1 - 学生列表
    public ObservableInt type = new ObservableInt(TYPE_PHONE_NO);

    // 是否需要发送短信验证
    public ObservableBoolean isSendNote = new ObservableBoolean(false);

    // 获取验证码倒计时
    public ObservableLong currentDownNumber = new ObservableLong(-1);

    public ScanResultViewModel(@NonNull Application application) {
        super(application);
    }

    // 按手机号查询学生
    private void requestStuByPhone(String phone, String phoneCode) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        // With SMS verification off, the code argument is ignored and only the phone number is
        // sent. Both branches handle the reply the same way: a null body or a code other than 200
        // ends silently, an empty data list asks the user to bind a student, and a non-empty list
        // is published before type flips to TYPE_RESULT.
        if (isSendNote.get()) {
            if (TextUtils.isEmpty(phoneCode)) {
                showToast("请输入验证码");
                return;
            }
            api.getStuByPhoneCode(phone, phoneCode)
                    .enqueue(new Callback<StudentList>() {
                        @Override
                        public void onResponse(@NonNull Call<StudentList> call,
                                               @NonNull Response<StudentList> response) {
                            StudentList body = response.body();
                            if (body == null || body.code != 200) {
                                return;
                            }
                            if (body.data != null && body.data.size() > 0) {
                                studentList.setValue(body.data);
                                type.set(TYPE_RESULT);
                            } else {
                                showToast("请先绑定学员");
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<StudentList> call, @NonNull Throwable t) {
                            showToast("网络连接失败");
                        }
                    });

        } else {
            api.getStuByPhone(phone).enqueue(new Callback<StudentList>() {
                @Override
                public void onResponse(@NonNull Call<StudentList> call,
                                       @NonNull Response<StudentList> response) {
                    StudentList body = response.body();
                    if (body == null || body.code != 200) {
                        return;
                    }
                    if (body.data != null && body.data.size() > 0) {
                        studentList.setValue(body.data);
                        type.set(TYPE_RESULT);
                    } else {
                        showToast("请先绑定学员");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StudentList> call, @NonNull Throwable t) {
                    showToast("网络连接失败");
                }
            });
        }
    }

    // 发送短信验证码
    private void sendSms(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        api.sendSms(phone).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(@NonNull Call<Result> call, @NonNull Response<Result> response) {
                Result body = response.body();
                if (body == null) {
                    return;
                }
                HashMap<String, String> data = body.data;
                // Only code 200 starts the countdown. Any other code shows errMsg from data when a
                // data map is present and is otherwise silent, as is a null body.
                if (body.code == 200) {
                    verificationAwait();
                } else if (data != null) {
                    showToast(data.get("errMsg"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Result> call, @NonNull Throwable t) {
                showToast("网络连接失败");
            }
        });
    }

    // 验证等待时间
    private void verificationAwait() {
        // Counts 60,000 ms in 1,000 ms steps. Each tick publishes the whole seconds left,
        // truncated, so 59,400 ms shows 59. onFinish puts the field back to -1, its starting value
        // while no countdown runs.
        new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentDownNumber.set(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                currentDownNumber.set(-1);
            }
        }.start();
    }

    // 确认按钮
    public void onOkClick(View v, EditText etPhone, EditText etCode) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        // Both inputs are trimmed, so a phone made only of spaces counts as empty and
        // requestStuByPhone rejects it.
        requestStuByPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
    }

    // 获取验证码
    public void onGetCodeClick(View v, EditText etPhone) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        sendSms(etPhone.getText().toString().trim());
    }

    // 学生列表项点击
    public void onStuItemClick(View v, StuItem item) {
        // 短时间内重复点击控制
        if (ButtonUtil.isFastDoubleClick()) {
            return;
        }
        // item is read without a null check, so it must be non-null. Its id and name go to
        // SignTypeSelectDialog.
        Context context = ActivityHelper.getActivityContext(v);
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = ((FragmentActivity) context);
        // 选择签到类型(课程、活动、约访)
        SignTypeSelectDialog.newInstance(item.id, item.name)
                .show(activity.getSupportFragmentManager(), "SignTypeSelectDialog");
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // Only a ScanResultDialog owner is configured; any other owner keeps the defaults, the
        // phone form with no SMS step.
        if (!(owner instanceof ScanResultDialog)) {
            return;
        }
        ScanResultDialog dialog = (ScanResultDialog) owner;
        SharedPreferences sp = YstApp.instance.getSharedPreferences("note_config",
                Context.MODE_PRIVATE);
        // The SMS step is on only when the is_send_note entry in the note_config preferences is
        // true; it defaults to false.
        isSendNote.set(sp.getBoolean("is_send_note", false));
        Bundle arguments = dialog.getArguments();
        if (arguments != null) {
            // A missing "type" argument falls back to the phone form.
            type.set(arguments.getInt("type", TYPE_PHONE_NO));
            if (type.get() == TYPE_RESULT) {
                // The list arrives as a JSON string under "studentList". A parse error is
                // swallowed, which leaves studentList unset while type is already TYPE_RESULT.
                try {
                   List<StuItem> list = JSONArray.parseArray(arguments.getString("studentList"), StuItem.class);
                   studentList.setValue(list);
                } catch (Exception ignore) {
                }
            }
        }
    }
}
