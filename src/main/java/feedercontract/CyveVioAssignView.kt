package feedercontract

import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import contract.FeederPacketView
import contract.FeederTaskAssignDriverView

/**
 * The feeder assign/reassign screen: attached to FeederPacketPresenter (packet detail) and to
 * CyveVioAssignDriverPresenter (line, car types, transports, prices, submit).
 */
interface CyveVioAssignView : FeederPacketView, FeederTaskAssignDriverView {

    fun onPacketDetailLoaded(detail: FeederPacketDetail)

    /** The packet could not be loaded: offer close or reload. */
    fun onUnassignConfirm(msg: String?)

    fun onLineInfoLoaded(data: LineInfo)

    /** The line could not be loaded: offer close or retry. */
    fun onAssignConfirm(msg: String?)

    fun onCarTypesLoaded(carTypes: List<CarType>)

    fun onRecommendTransportsLoaded(data: RecommendTransport?)

    fun onRecommendCleared()

    fun onChargeRulesLoaded(chargeRules: ChargeRulesInfoNew?)

    /** Charge rules for the billing-rules screen (or a toast when none match). */
    fun onBillingRulesMismatch(chargeRules: ChargeRulesInfoNew?)

    fun onAssignSuccess(taskIds: List<String>)

    fun onUnassignSuccess(taskIds: List<String>)

    override fun showPacketDetail(detail: FeederPacketDetail) {
        onPacketDetailLoaded(detail)
    }

    override fun showPacketDetailError(message: String?) {
        onUnassignConfirm(message)
    }

    override fun showEmptyPacketDetail() {
        onUnassignConfirm(null)
    }

    override fun showLineInfo(lineInfo: LineInfo) {
        onLineInfoLoaded(lineInfo)
    }

    override fun showLineInfoError(message: String?) {
        onAssignConfirm(message)
    }

    override fun showEmptyLineInfo() {
        onAssignConfirm(null)
    }

    override fun showCarTypes(carTypes: List<CarType>) {
        onCarTypesLoaded(carTypes)
    }

    override fun showRecommendTransports(data: RecommendTransport?) {
        onRecommendTransportsLoaded(data)
    }

    override fun showRecommendError() {
        onRecommendCleared()
    }

    override fun showChargeRules(chargeRules: ChargeRulesInfoNew?) {
        onChargeRulesLoaded(chargeRules)
    }

    override fun showDriverChargeRules(chargeRules: ChargeRulesInfoNew?) {
        onBillingRulesMismatch(chargeRules)
    }

    override fun showAssignSuccess(taskIds: List<String>) {
        onAssignSuccess(taskIds)
    }

    override fun showIndexedAssignSuccess(taskIds: List<String>) {
        onAssignSuccess(taskIds)
    }
}
