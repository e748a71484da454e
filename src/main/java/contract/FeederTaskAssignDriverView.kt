package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew

/**
 * What CyveVioAssignDriverPresenter reports. The assign screen forwards each to its own callback
 * (feedercontract.CyveVioAssignView).
 */
interface FeederTaskAssignDriverView : MessageView {

    /** Assign ("指派") went through for these sub-task ids. */
    fun showAssignSuccess(taskIds: List<String>) = Unit

    /** Reassign ("改派") went through for these sub-task ids. */
    fun showIndexedAssignSuccess(taskIds: List<String>) = Unit

    fun showCarTypes(carTypes: List<CarType>) = Unit

    fun showChargeRules(chargeRules: ChargeRulesInfoNew?) = Unit

    /** Charge rules fetched for the billing-rules screen. */
    fun showDriverChargeRules(chargeRules: ChargeRulesInfoNew?) = Unit

    fun showLineInfo(lineInfo: LineInfo) = Unit

    fun showLineInfoError(message: String?) = Unit

    /** The line request succeeded but carried no line. */
    fun showEmptyLineInfo() = Unit

    fun showRecommendTransports(data: RecommendTransport?) = Unit

    fun showRecommendError() = Unit
}
