package contract

import app.ui.base.MessageView
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.monitor.bean.FlightMonitorBean

/**
 * 航班提货看板列表
 */
interface MonitorView2 : MessageView {
    fun onListLoaded(data: ListData<FlightMonitorBean>)

    /**
     * The page request failed: the list stops refreshing / loading more.
     */
    fun onLoadingStart()
}
