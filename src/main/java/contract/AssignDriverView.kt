package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.handover.bean.AssignInfo
import com.sytavio.admin.components.handover.bean.Handover
import com.sytavio.admin.components.handover.bean.HandoverDetail
import com.sytavio.admin.components.handover.bean.RecommendDriver
import com.sytavio.admin.components.handover.bean.Waybill

/**
 * 外部任务指派司机界面（AssignDriverActivity、DJAssignDriverActivity、DSAssignDriverActivity）与
 * AssignDriverPresenter / DJAssignDriverPresenter 之间的约定。The presenters call the show* names;
 * each forwards to the on* name the screens override, and every callback defaults to doing
 * nothing, so a screen overrides only what it shows.
 */
interface AssignDriverView : MessageView {

    fun showHandoverList(list: List<Handover>) = onHandoverLoaded(list)

    fun showRecommendDrivers(list: List<RecommendDriver>) = onDriversLoaded(list)

    fun showHandoverDetail(detail: HandoverDetail) = onHandoverLoaded(detail)

    fun showAssignInfo(assignInfo: AssignInfo) = onAssignInfoLoaded(assignInfo)

    /**
     * The waybill of the handover: DJ checks its status, DS shows it.
     */
    fun showWaybill(waybill: Waybill) {
        onWaybillStatusChecked(waybill)
        onWaybillLoaded(waybill)
    }

    fun showWaybills(list: List<Waybill>) = onWaybillsLoaded(list)

    fun showError(message: String?) = onFailure(message)

    fun onAssignSuccess() {}

    fun onHandoverLoaded(handoverList: List<Handover>) {}

    fun onDriversLoaded(driverList: List<RecommendDriver>) {}

    fun onHandoverLoaded(handover: HandoverDetail) {}

    fun onAssignInfoLoaded(info: AssignInfo) {}

    fun onWaybillStatusChecked(waybill: Waybill) {}

    fun onWaybillLoaded(waybill: Waybill) {}

    fun onWaybillsLoaded(waybillList: List<Waybill>) {}

    fun onAssignResult(message: String?) {}

    /**
     * Default: the message as a toast.
     */
    fun onFailure(data: String?) {
        if (data != null) showMessage(data)
    }
}
