package contract

import app.ui.base.MessageView
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.monitor.bean.DriverMonitorBean

/**
 * 司机派送看板列表
 */
interface MonitorView : MessageView {
    fun onDataLoaded(data: ListData<DriverMonitorBean>)

    /**
     * The page request failed: the list stops refreshing / loading more.
     */
    fun updateRefreshState()
}
