/*
 * Lists map search results as two-line rows and marks one row as selected. bind writes each
 * result's title plus a joined region-and-snippet line, and shows the icon only on the row whose
 * position equals selectedIndex; setSelectedIndex moves that index and rebinds every row so the
 * old mark disappears.
 */
package com.sytavio.admin.components.bidding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.sytavio.admin.common.utils.LogUtils;

import app.ui.binding.ItemRowBinding;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

public class PoiSearchAdapter
    extends BaseListAdapter<PoiItem, PoiSearchAdapter.PoiViewHolder> {

  /**
   * Starts at 0, so the first row shows the icon until setSelectedIndex is called.
   */
  private int selectedIndex;

  PoiSearchAdapter(Context context) {
    super(context);
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ItemRowBinding binding = ItemRowBinding.inflate(inflater, parent, false);
    return new PoiViewHolder(this, binding);
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
    // Rebinds all rows, since both the old and the new selected row must change their icon.
    notifyDataSetChanged();
  }

  /**
   * Not static, so bind can read the adapter's selectedIndex directly.
   */
  public class PoiViewHolder extends BaseViewHolder<PoiItem> {

    final ItemRowBinding binding;

    PoiViewHolder(BaseListAdapter<PoiItem, PoiViewHolder> adapter, ItemRowBinding binding) {
      super(adapter, binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(PoiItem item) {
      binding.subtitleText.setText(item.getTitle());

      StringBuilder title = new StringBuilder();

      if (!TextUtils.isEmpty(item.getProvinceName())) {
        title.append(item.getProvinceName());
      }

      // The city is skipped when it equals the province name, and parts are joined with no
      // separator: province "X", city "X", district "Y", snippet "Z" gives "XYZ".
      if (!TextUtils.isEmpty(item.getCityName())
          && !TextUtils.equals(item.getProvinceName(), item.getCityName())) {
        title.append(item.getCityName());
      }

      if (!TextUtils.isEmpty(item.getAdName())) {
        title.append(item.getAdName());
      }

      if (!TextUtils.isEmpty(item.getSnippet())) {
        title.append(item.getSnippet());
      }
      binding.titleText.setText(title);

      LogUtils.INSTANCE.logInfo("getAdapterPosition() = " + getAdapterPosition());

      // 如果是选中状态
      if (selectedIndex == getAdapterPosition()) {
        binding.iconImage.setVisibility(View.VISIBLE);
      } else {
        binding.iconImage.setVisibility(View.INVISIBLE);
      }
    }
  }
}
