package contract

import app.ui.base.MessageView
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.monitor.bean.OrderMonitorBean

/**
 * 看板运单列表
 */
interface OrderMonitorView : MessageView {
    fun onDataLoaded(data: ListData<OrderMonitorBean>)

    /**
     * The page request failed: the list stops refreshing / loading more.
     */
    fun updateListState()
}
