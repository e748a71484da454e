/*
 * Binds AddressItem rows into a list. Each view holder inflates its own binding in
 * onCreateViewHolder. In bind, the holder hides the divider on the first row and fills the
 * contact, address and end-user text. The contact and end-user lines are formatted from name and
 * phone pairs through string resources.
 */
package app.address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.customer.address.bean.AddressItem
import app.ui.binding.AddressItemLayoutBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class AddressItemAdapter(context: Context) : BaseListAdapter<AddressItem, AddressItemAdapter.AddressItemViewHolder>(context) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressItemViewHolder {
    // Passing the parent with attachToParent false gives the row the parent's layout params
    // without adding it, leaving attachment to the list.
    return AddressItemViewHolder(this, AddressItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  inner class AddressItemViewHolder(adapter: AddressItemAdapter, private val binding: AddressItemLayoutBinding) : BaseViewHolder<AddressItem>(adapter, binding.root) {

    override fun bind(data: AddressItem) {
      // The first item has no divider above it
      binding.divider.visibility = if (adapterPosition == 0) View.GONE else View.VISIBLE
      // R.string.sender receives the name first and the phone second, so its placeholders must
      // follow that order; the end-user line below does the same.
      binding.tvContact.text = ResourceUtil.getFormattedString(R.string.sender, data.contactName, data.contactPhone)
      binding.tvAddress.text = data.address
      binding.tvEndUser.text = ResourceUtil.getFormattedString(R.string.end_user_name, data.endUserName, data.endUserPhone)
    }

  }

}
