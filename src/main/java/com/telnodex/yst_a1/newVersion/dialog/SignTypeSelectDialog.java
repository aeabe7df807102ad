/*
 * A bottom dialog that asks the server which sign-in types a student has. It shows a button for
 * each of course, activity and visit, and each button opens CourseActivity for the student with
 * that type. The request asks for sign or view mode, depending on the current function in AppData.
 * One type opens at once, and no types show a no-data label.
 */
package com.telnodex.yst_a1.newVersion.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.databinding.DialogSignTypeBinding;
import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.ui.CourseActivity;

import common.base.BaseBottomDialogFragment;

import java.util.HashMap;
import java.util.Map;

import network.api.BaseHttpCallBack;
import network.api.SimpleRepository;
import network.api.bean.SignTypeBean;

import utils.AppData;
import utils.ToastUtils;

public class SignTypeSelectDialog extends BaseBottomDialogFragment<DialogSignTypeBinding> {

  private String stuId;
  private String stuName;

  /**
   * Both values go into the arguments and are read back in initDatas.
   */
  public static SignTypeSelectDialog newInstance(String stuId, String stuName) {
    SignTypeSelectDialog fragment = new SignTypeSelectDialog();
    Bundle bundle = new Bundle();
    bundle.putString("stuId", stuId);
    bundle.putString("stuName", stuName);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initDatas(Bundle bundle) {
    // Without arguments, stuId and stuName stay null and the request is sent with a null stu_id.
    if (getArguments() != null) {
      stuId = getArguments().getString("stuId");
      stuName = getArguments().getString("stuName");
    }
  }

  @Override
  public void initViews() {
    mBinding.tvTitle.setText(stuName + "的签到项");
    mBinding.tvLast.setOnClickListener(v -> {
      dismiss();
    });
    requestTypes();
    // All three buttons start hidden, and only the server response makes any of them visible.
    mBinding.tvSignKc.setVisibility(View.GONE);
    mBinding.tvSignHd.setVisibility(View.GONE);
    mBinding.tvSignCg.setVisibility(View.GONE);
    mBinding.tvSignKc.setOnClickListener(v -> {
      goCourseActivity("course");
    });
    mBinding.tvSignHd.setOnClickListener(v -> {
      goCourseActivity("activity");
    });
    mBinding.tvSignCg.setOnClickListener(v -> {
      goCourseActivity("visit");
    });
  }

  /**
   * 跳转至课程页面
   * @param type 签到项类型
   */
  private void goCourseActivity(String type){
    // getContext is null once the fragment is detached, so a click or late response then does
    // nothing.
    Context context = getContext();
    if (context != null) {
      CourseActivity.open(context, stuId, null, type);
    }
  }

  /**
   * 请求服务器获取签到项，如果只有一种签到项将直接进入界面
   */
  private void requestTypes() {
    Map<String, Object> map = new HashMap<>();
    map.put("stu_id", stuId);
    // FUN_SKQD 和 FUN_QDM 走签到流程，其它情况则是查看流程
    if (AppData.getInstance().currentFun == FunctionEnum.FUN_SKQD || AppData.getInstance().currentFun == FunctionEnum.FUN_QDM) {
      map.put("type", "sign");
    } else {
      map.put("type", "view");
    }
    SimpleRepository.requestCommonGet("getSignTypes",
        map, new BaseHttpCallBack<SignTypeBean>() {
          @Override
          public void success(SignTypeBean bean, String message) {
            // A null body changes nothing: the buttons stay hidden and the no-data label keeps its
            // layout state.
            if (bean == null) {
              return;
            }
            // Counts enabled types. Course and visit both true give 2, so both buttons show and
            // nothing opens by itself.
            int count = 0;
            if (bean.isCourse()) {
              count++;
              mBinding.tvSignKc.setVisibility(View.VISIBLE);
            }
            if (bean.isActivity()) {
              count++;
              mBinding.tvSignHd.setVisibility(View.VISIBLE);
            }
            if (bean.isVisit()) {
              count++;
              mBinding.tvSignCg.setVisibility(View.VISIBLE);
            }
            if (count == 1) {
              // With a count of 1, only one of the checks above passed, and the same check picks
              // its type name here.
              String type = "";
              if (bean.isCourse()) {
                type = "course";
              }
              if (bean.isActivity()) {
                type = "activity";
              }
              if (bean.isVisit()) {
                type = "visit";
              }
              // Opens the page but leaves this dialog open.
              goCourseActivity(type);
            }
            // All three flags false give 0, which shows the no-data label.
            if (count > 0) {
              mBinding.tvNoData.setVisibility(View.GONE);
            } else {
              mBinding.tvNoData.setVisibility(View.VISIBLE);
            }
          }

          @Override
          public void failure(int code,String message) {
            // A failure only shows the message, and the buttons stay hidden.
            ToastUtils.showToast(message);
          }

          @Override
          public void empty() {

          }
        });
  }

  @Override
  public int getLayout() {
    return R.layout.dialog_sign_type;
  }
}
