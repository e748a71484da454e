/*
 * Screen callbacks that receive stored print records and an order detail, on top of MessageView.
 */
package dispatch.view

import app.ui.base.MessageView
import com.sytavio.admin.common.db.entities.PrintRecord
import com.sytavio.admin.components.customer.order.bean.OrderDetail

interface PrintRecordView : MessageView {
    fun showPrintRecords(printRecords: List<PrintRecord>)
    fun showOrderDetail(orderDetail: OrderDetail)
}
