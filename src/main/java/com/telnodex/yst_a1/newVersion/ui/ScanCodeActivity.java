/*
 * A screen that reads a code typed in by a scanner as key events and acts on it according to the
 * mode in its intent. In MODE_PHONE the code is treated as a card number, looked up with YSTApi,
 * and any students found are shown in a ScanResultDialog. In MODE_QDM the code goes to the
 * "recognizeSignCode" request, and the course it returns is opened in CourseActivity. initDatas
 * stores the mode in the view model and creates the api. initViews and dispatchKeyEvent read that
 * mode, so they rely on initDatas having run first.
 */
package com.telnodex.yst_a1.newVersion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONArray;
import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.databinding.ActivityNewScanCodeBinding;
import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.dialog.ScanResultDialog;
import com.telnodex.yst_a1.newVersion.vm.ScanCodeViewModel;
import com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel;

import common.base.BaseBindingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.api.BaseHttpCallBack;
import network.api.RetrofitYST;
import network.api.SimpleRepository;
import network.api.YSTApi;
import network.api.bean.RecognizeSignCodeBean;
import network.api.bean.StudentList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppData;
import utils.L;

public class ScanCodeActivity extends BaseBindingActivity<ActivityNewScanCodeBinding> {

    /**
     * Values of the "mode" extra: MODE_PHONE sends the scanned code to the card lookup, and
     * MODE_QDM sends it to sign-in code recognition.
     */
    public final static int MODE_PHONE = 0x64;
    public final static int MODE_QDM = 0xc8;

    private ScanCodeViewModel mViewModel;

    /**
     * MODE_PHONE is chosen only when the current function is FUN_SKQD; any other value, null
     * included, gives MODE_QDM.
     */
    public static void open(Context context) {
        int mode = AppData.getInstance().currentFun == FunctionEnum.FUN_SKQD ? ScanCodeActivity.MODE_PHONE : ScanCodeActivity.MODE_QDM;
        open(context, mode);
    }

    public static void open(Context context, int mode) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_scan_code;
    }

    @Override
    public void initDatas(Bundle savedInstanceState) {

        mViewModel = new ViewModelProvider(this).get(ScanCodeViewModel.class);
        getLifecycle().addObserver(mViewModel);
        mBinding.setVm(mViewModel);

        // With no "mode" extra this falls back to MODE_QDM, the same mode open(Context) picks for
        // every function except FUN_SKQD.
        mViewModel.mode = getIntent().getIntExtra("mode", MODE_QDM);

        api = RetrofitYST.getRetrofit(this).create(YSTApi.class);
    }

    @Override
    public void initViews() {

        // Only FUN_CKDY_NEW shows the face link; functions other than these three leave its
        // visibility as the layout sets it.
        if (AppData.getInstance().currentFun == FunctionEnum.FUN_CKDY_NEW){
            mBinding.tvGoFace.setVisibility(View.VISIBLE);
        }else if (AppData.getInstance().currentFun == FunctionEnum.FUN_QDM) {
            mBinding.tvGoFace.setVisibility(View.GONE);
        } else if (AppData.getInstance().currentFun == FunctionEnum.FUN_SKQD) {
            mBinding.tvGoFace.setVisibility(View.GONE);
        }

        // Sets the texts and button colour for the current mode; a mode other than these two keeps
        // the layout's texts.
        if (mViewModel.mode == MODE_PHONE) {
            mBinding.tvTipNoQr.setText("没有识别码？");
            mBinding.tvTitle.setText("会员识别");
            mBinding.tvTip.setText("请将会员卡放在扫码识别区域");
            mBinding.tvOtherMode.setText("使用手机号识别");
            mBinding.tvOtherMode.setBackgroundResource(R.drawable.bg_button_round_blue);
        } else if (mViewModel.mode == MODE_QDM) {
            mBinding.tvTipNoQr.setText("没有签到码？");
            mBinding.tvTitle.setText("请扫描签到码");
            mBinding.tvTip.setText("请将签到码放在扫码识别区域");
            mBinding.tvOtherMode.setText("使用其他签到方式");
            mBinding.tvOtherMode.setBackgroundResource(R.drawable.bg_button_round_red);
        }

    }

    /**
     * Characters from key presses are collected here until Enter, then it is emptied for the next
     * code.
     */
    private String barcode = "";

    // The scanner types the code as key events; Enter ends one code.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Keys without a character, such as Shift before a capital letter, give 0 and add nothing.
            char pressedKey = (char) event.getUnicodeChar();
            if (pressedKey != 0) {
                barcode += pressedKey;
            }
        }
        // The block above has already appended Enter's own character, so at this point the buffer
        // holds the code plus that character.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            L.v("====输入159====", barcode);
            // codeNoId changes only when the buffer ends in a newline, which is cut off; for
            // example "A123\n" gives "A123". Otherwise the code from the previous scan is sent
            // again.
            if (barcode != null && barcode.endsWith("\n")) {
                codeNoId = barcode.substring(0, barcode.length() - 1);
            }
            barcode = "";
            // If mViewModel is not yet set, the buffer is still cleared but no request is made.
            if (mViewModel != null) {
                if (mViewModel.mode == MODE_QDM) {
                    requestGetCodeData(codeNoId);
                } else if (mViewModel.mode == MODE_PHONE) {
                    getStuList(codeNoId);
                }

            }
        }

        // The event reaches the views once.
        L.v("====输入====", barcode);
        return super.dispatchKeyEvent(event);
    }

    private String codeNoId;
    private YSTApi api;

    /**
     * Looks up students by card number with an asynchronous call. A null body returns without a
     * message. Code 200 with students opens the result dialog with the list as a JSON array, and
     * an empty list shows "not found". Any other code, or a network failure, shows "cannot
     * recognise".
     */
    private void getStuList(String cardNo) {
        api.getStuByCardNo(cardNo).enqueue(new Callback<StudentList>() {
            @Override
            public void onResponse(Call<StudentList> call, Response<StudentList> response) {
                StudentList studentList = response.body();
                if (studentList == null) {
                    return;
                }

                ArrayList list = studentList.data;
                L.v("===学员长度===", list.size() + "");
                if (studentList.code == 200) {
                    if (list.size() > 0) {
                        ScanResultDialog.newInstance(ScanResultViewModel.TYPE_RESULT, JSONArray.toJSONString(list))
                                .showNow(getSupportFragmentManager(), "ScanResultDialog");
                    } else {
                        Toast.makeText(ScanCodeActivity.this, "未找到学员", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ScanCodeActivity.this, "无法识别", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StudentList> call, Throwable throwable) {
                Toast.makeText(ScanCodeActivity.this, "无法识别", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the code as the single "code" parameter. A server failure with code 500 shows a fixed
     * invalid-code message, other failures show the server's message, and an empty result does
     * nothing.
     */
    private void requestGetCodeData(String code) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("code", code);

        SimpleRepository.requestCommonGet("recognizeSignCode", map,
                new BaseHttpCallBack<RecognizeSignCodeBean>() {
                    @Override
                    public void success(RecognizeSignCodeBean data, String message) {
                        if (data == null) {
                            return;
                        }
                        // This is called before getData() and getType() are read, so both see its
                        // result.
                        data.formatErCodeCourseData();

                        if (data.getData() != null) {

                            // The single course is wrapped in a list because CourseActivity.open
                            // takes a JSON array string.
                            List list = new ArrayList();
                            list.add(data.getData());
                            CourseActivity.open(ScanCodeActivity.this, null, JSONArray.toJSONString(list), data.getType());
                        }
                    }

                    @Override
                    public void failure(int code, String message) {
                        if (code == 500) {
                            showToast("签到码无效");
                        } else {
                            showToast(message);
                        }
                    }

                    @Override
                    public void empty() {

                    }
                });
    }


}
