/*
 * Shows a student's course, activity or visit records in a pager and acts on them. open() packs
 * the student id, an optional JSON course list and a sign type into the intent. initDatas either
 * parses that list into the view model or asks the view model to fetch records by sign type.
 * initViews then builds the adapter and observers on the same view model, so it needs initDatas to
 * have run first. Every touch restarts the view model's go-home countdown, and when that countdown
 * ends the screen opens FuncChooseActivity.
 */
package com.telnodex.yst_a1.newVersion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONArray;
import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.databinding.ActivityNewCourseBinding;
import com.telnodex.yst_a1.newVersion.CourseAdapter;
import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.vm.CourseViewModel;

import common.base.BaseBindingActivity;

import java.util.List;

import network.api.bean.CourseListBean;

import utils.AppData;

public class CourseActivity extends BaseBindingActivity<ActivityNewCourseBinding> {

    /**
     * Accepted values of the "signType" extra; initDatas switches on them to pick which record
     * list to fetch.
     */
    public static final String SIGN_HD = "activity", SIGN_KC = "course", SIGN_CG = "visit";

    private CourseViewModel mViewModel;

    private CourseAdapter mAdapter;

    /**
     * Null stuId or courseListJson are left out so the hasExtra checks in initDatas tell them
     * apart. signType is always put, so a null one reaches initDatas and, when no course list is
     * given, closes the screen with a toast.
     */
    public static void open(Context activity, String stuId, String courseListJson, String signType) {
        final Intent intent = new Intent(activity, CourseActivity.class);
        if (stuId != null) {
            intent.putExtra("stuId", stuId);
        }
        if (courseListJson != null) {
            intent.putExtra("courseListJson", courseListJson);
        }
        intent.putExtra("signType", signType);
        activity.startActivity(intent);
    }

    @Override
    public void initDatas(Bundle savedInstanceState) {
        // The view model is bound to the layout and observes the lifecycle before any extras are
        // copied into it.
        mViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        getLifecycle().addObserver(mViewModel);
        mBinding.setVm(mViewModel);
        if (getIntent().hasExtra("stuId")) {
            mViewModel.stuId = getIntent().getStringExtra("stuId");
        }
        if (getIntent().hasExtra("signType")) {
            mViewModel.signType.set(getIntent().getStringExtra("signType"));
        }
        // A passed-in list is shown directly with no fetch. Any parse or handler exception is
        // swallowed, so the screen stays open with whatever mCourseList holds.
        if (getIntent().hasExtra("courseListJson")) {
            final String json = getIntent().getStringExtra("courseListJson");
            try {
                final List<CourseListBean> list = JSONArray.parseArray(json, CourseListBean.class);
                mViewModel.mCourseList.setValue(list);
                //存在且只有1个，直接跳转问题结果页面
                if (list != null && list.size() == 1) {
                    final CourseListBean bean = list.get(0);
                    //考勤签到模式，如果status为0，则直接触发签到，否则跳转到签到结果页面
                    if (AppData.getInstance().currentFun == FunctionEnum.FUN_SKQD ||
                            AppData.getInstance().currentFun == FunctionEnum.FUN_QDM) {
                        // For example, a one-item list with status 0 under FUN_SKQD signs in at
                        // once; status 1 goes straight to startPrint(bean, true).
                        if (bean.getStatus() == 0) {
                            //触发签到
                            mViewModel.onSignClick(bean);
                        } else {
                            mViewModel.startPrint(bean, true);
                        }
                    } else if (AppData.getInstance().currentFun == FunctionEnum.FUN_CKDY_NEW) {
                        //触发打印
                        if (bean != null && bean.getStatus() == 0) {
                            return;
                        }
                        mViewModel.startPrint(bean, true);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // With no list passed in, the records are fetched by sign type. A value matching no
            // case fetches nothing and leaves the pager empty.
            final String signType = mViewModel.signType.get();
            if (signType == null) {
                showToast("未知类型");
                finish();
                return;
            }
            switch (signType) {
                case SIGN_CG:
                    mViewModel.getStuVisitList();
                    break;
                case SIGN_HD:
                    mViewModel.getStuActivityList();
                    break;
                case SIGN_KC:
                    mViewModel.getStuCourseList();
                    break;
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 每次触屏事件，都重新开始自己定义回到主页的倒计时
        if (mViewModel != null) {
            mViewModel.startGoHomeCountDown();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void initViews() {
        // The adapter shares mViewModel, which initDatas must already have set.
        mAdapter = new CourseAdapter(mViewModel);
        mBinding.viewPager.setAdapter(mAdapter);
        //左翻页
        mBinding.ivLeft.setOnClickListener(v -> {
            // Stops at the first page instead of passing a negative index.
            int prev = mBinding.viewPager.getCurrentItem() - 1;
            if (prev < 0) {
                return;
            }
            mBinding.viewPager.setCurrentItem(prev);
        });
        //右翻页
        mBinding.ivRight.setOnClickListener(v -> {
            int next = mBinding.viewPager.getCurrentItem() + 1;
            if (next > mAdapter.getItemCount()) {
                return;
            }
            mBinding.viewPager.setCurrentItem(next);
        });

        initObserve();
    }

    private void initObserve() {
        mViewModel.mCourseList.observe(this, list -> {
            mAdapter.setItems(list);
            // Arrows are shown only when there is something to page through. A list of 0 or 1
            // item, or null, hides both.
            if (list != null && list.size() >= 2) {
                mBinding.ivLeft.setVisibility(View.VISIBLE);
                mBinding.ivRight.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivLeft.setVisibility(View.GONE);
                mBinding.ivRight.setVisibility(View.GONE);
            }
        });

        // The view model posts tasks that need a Context, and they run here with this activity.
        mViewModel.mViewReliedTask.observe(this, task -> task.execute(this));

        // A true value means the go-home countdown that dispatchTouchEvent keeps restarting has
        // run out.
        mViewModel.countTimeEnd.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                FuncChooseActivity.open(this);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_course;
    }
}
