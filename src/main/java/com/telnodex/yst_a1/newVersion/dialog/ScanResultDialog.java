/*
 * A bottom dialog that lists students from a ScanResultViewModel in a RecyclerView. initDatas
 * creates the view model, registers it for lifecycle events and binds it to the layout. initViews
 * then builds the row adapter and starts observing the student list, so each new list replaces
 * every row. The back button only dismisses the dialog.
 */
package com.telnodex.yst_a1.newVersion.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.databinding.DialogScanCodeByPhoneBinding;
import com.telnodex.yst_a1.newVersion.vm.ScanResultViewModel;

import common.base.BaseBottomDialogFragment;
import common.simpleRecycler.SimpleRecyclerViewAdapter;
import common.simpleRecycler.SimpleRecyclerViewUtil;

import network.api.bean.StuItem;

public class ScanResultDialog extends BaseBottomDialogFragment<DialogScanCodeByPhoneBinding> {

  public static ScanResultDialog newInstance(int type) {
    return newInstance(type, null);
  }

  /**
   * studentList goes into the bundle only when it is non-null, so a missing list leaves no key at
   * all.
   */
  public static ScanResultDialog newInstance(int type, String studentList) {
    ScanResultDialog fragment = new ScanResultDialog();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    if (studentList != null) {
      bundle.putString("studentList", studentList);
    }
    fragment.setArguments(bundle);
    return fragment;
  }

  private ScanResultViewModel mViewModel;
  private SimpleRecyclerViewAdapter<StuItem> mAdapter;

  @Override
  public void initDatas(Bundle bundle) {
    // Scoped to this fragment, so the same view model is returned across configuration changes and
    // cleared with the dialog.
    mViewModel = new ViewModelProvider(this).get(ScanResultViewModel.class);
    // Registering lets the view model follow this dialog's lifecycle events.
    getLifecycle().addObserver(mViewModel);
    mBinding.setVm(mViewModel);
  }

  @Override
  public void initViews() {
    mBinding.tvLast.setOnClickListener(v -> {
      dismiss();
    });
    SparseArray<Object> bindingData = new SparseArray<>();
    // Passes the shared view model to every row layout built by the adapter below.
    bindingData.put(9, mViewModel);
    //构建简单的RecyclerViewAdapter，参数依次传递上下文，RecyclerView对象，item布局id，View数据绑定集合
    mAdapter = SimpleRecyclerViewUtil.setItemRecyclerView(getActivity(), mBinding.rvList, R.layout.item_scan_result_student, bindingData);
    mBinding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Puts the dp_16 dimension as space below every row, the last one included.
        outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_16);
      }
    });

    // Must run after the adapter is built, since the observer writes into mAdapter.
    initObserve();
  }

  private void initObserve() {
    // The dialog is the lifecycle owner, so updates stop once it is destroyed.
    mViewModel.studentList.observe(this, stuItems -> {
      mAdapter.setItems(stuItems);
    });
  }

  @Override
  public int getLayout() {
    return R.layout.dialog_scan_code_by_phone;
  }
}
