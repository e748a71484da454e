/*
 * Screen callbacks for order dispatch: load completion, the order detail and a list of recommended
 * drivers, on top of MessageView's messaging.
 */
package dispatch.view

import app.ui.base.MessageView
import com.sytavio.admin.components.customer.order.bean.OrderDetail
import com.sytavio.admin.components.handover.bean.RecommendDriver

interface OrderDispatchView : MessageView {
    fun onLoadComplete()
    fun showOrderDetail(orderDetail: OrderDetail)
    fun showRecommendDrivers(recommendDrivers: List<RecommendDriver>)
}
