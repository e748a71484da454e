package views

import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.task.bean.ChargeRulesInfo

/**
 * 客户任务指派/改派：线路、推荐运力、车型、计费规则和提交结果
 */
interface LineInfoView : MessageView {

    fun showLineInfo(lineInfo: LineInfo)

    /**
     * The line answer came without a line.
     */
    fun showEmpty()

    fun onGetLineInfoFailure(errorMsg: String?)

    fun showTransportInfo(transports: List<TransportInfo>)

    /**
     * A failed recommendation leaves the screen with no recommended transports.
     */
    fun onGetRecommendTransportFailure() {
        showTransportInfo(emptyList())
    }

    fun showCarTypes(carTypes: List<CarType>)

    fun showChargeRules(data: ChargeRulesInfo?)

    /**
     * Assign succeeded for these task ids.
     */
    fun showLineNames(taskIds: List<String>)

    /**
     * Reassign succeeded for these task ids.
     */
    fun showCityNames(taskIds: List<String>)
}
