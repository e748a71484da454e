/*
 * Shows car types as a list of single-text rows: onCreateViewHolder inflates one FrameTextBinding
 * per row and CarTypeViewHolder.bind puts the car type name into it.
 */
package com.sytavio.admin.components.bidding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytavio.admin.components.common.model.bean.CarType;

import app.ui.binding.FrameTextBinding;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

public class CarTypeAdapter
    extends BaseListAdapter<CarType, CarTypeAdapter.CarTypeViewHolder> {

  public CarTypeAdapter(Context context) {
    super(context);
  }

  @Override
  public CarTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToParent is false because the RecyclerView adds the row to the parent itself.
    FrameTextBinding binding = FrameTextBinding.inflate(inflater, parent, false);
    return new CarTypeViewHolder(this, binding);
  }

  static class CarTypeViewHolder extends BaseViewHolder<CarType> {

    private FrameTextBinding binding;

    public CarTypeViewHolder(
        BaseListAdapter<CarType, CarTypeViewHolder> adapter, FrameTextBinding binding) {
      super(adapter, binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(CarType item) {
      // Only the name is written; rows are recycled, so this runs again for each item a row comes
      // to show.
      binding.text.setText(item.getCarTypeName());
    }
  }
}
