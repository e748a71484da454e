package app.address

import app.ui.base.MessageView
import com.sytavio.admin.components.customer.address.bean.AddressItem

/**
 * A modular component used for displaying address.
 *
 */
interface AddressView : MessageView {
    /**
     * Sets the data with address.
     *
     * @param addresses [AddressItem] items.
     */
    fun showAddresses(addresses: List<AddressItem>)
}
