package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.monitor.bean.OverallMonitorBean

/**
 * 提货看板汇总
 */
interface MonitorView3 : MessageView {
    fun showData(data: OverallMonitorBean)

    /**
     * No data, or the request failed.
     */
    fun showEmptyState()
}
