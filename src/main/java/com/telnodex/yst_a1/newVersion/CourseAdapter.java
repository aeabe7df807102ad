/*
 * Shows course items in a RecyclerView, binding each row's layout to one item and to the shared
 * view model. setItems replaces the whole list and redraws every row. An empty list still gives
 * one row, bound to a null item.
 */
package com.telnodex.yst_a1.newVersion;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodex.yst_a1.R;
import com.telnodex.yst_a1.databinding.ItemNewCourseBinding;
import com.telnodex.yst_a1.newVersion.vm.CourseViewModel;

import java.util.ArrayList;
import java.util.List;

import network.api.bean.CourseListBean;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

  private final CourseViewModel mViewModel;
  private final List<CourseListBean> mData = new ArrayList<>();

  public CourseAdapter(CourseViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Override
  public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CourseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.item_new_course, parent, false));
  }

  @Override
  public void onBindViewHolder(CourseViewHolder holder, int position) {
    // Guards the single row shown for empty data, where mData.get(0) would throw.
    if (mData.isEmpty()) {
      holder.mBinding.setItem(null);
    } else {
      holder.mBinding.setItem(mData.get(position));
    }
    // Applies the new item now instead of on the next frame, so a recycled row never briefly shows
    // its old item.
    holder.mBinding.executePendingBindings();
  }

  @Override
  public int getItemCount() {
    // Empty data counts as 1, not 0: zero items give one row, three items give three rows.
    return mData.isEmpty() ? 1 : mData.size();
  }

  public void setItems(List<CourseListBean> items) {
    mData.clear();
    if (items != null) {
      mData.addAll(items);
    }
    notifyDataSetChanged();
  }

  class CourseViewHolder extends RecyclerView.ViewHolder {

    private final ItemNewCourseBinding mBinding;

    public CourseViewHolder(ItemNewCourseBinding binding) {
      super(binding.getRoot());
      mBinding = binding;
      // Each holder gets the view model once, at creation; binding a row only changes its item.
      mBinding.setVm(mViewModel);
    }
  }
}
