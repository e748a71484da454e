package view

import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew

/**
 * 干线指派/改派：线路、推荐运力、车型、计费规则和提交结果
 */
interface FreightQuoteView : MessageView {

    /**
     * Clears the recommended transports.
     */
    fun onLoadStart()

    fun onGetLineInfo(lineInfo: LineInfo)

    fun onGetLineInfoFailure(errorMsg: String? = null)

    fun onGetRecommendTransport(recommendTransports: RecommendTransport?)

    /**
     * A failed recommendation leaves the screen as if none were recommended.
     */
    fun onGetRecommendTransportFailure() {
        onLoadStart()
    }

    fun onGetCarTypes(carTypes: List<CarType>)

    fun onGetChargeRules(info: ChargeRulesInfoNew?)

    fun onGetNewChargeRules(crin: ChargeRulesInfoNew?)

    /**
     * Reassign succeeded for these task ids.
     */
    fun showLineNames(ctTaskIds: List<String>)

    /**
     * Assign succeeded for these task ids.
     */
    fun showCityList(taskIds: List<String>)
}
