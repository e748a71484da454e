package contract

import app.ui.base.MessageView
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.Carrier
import com.sytavio.admin.components.common.model.bean.Driver
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.TaskIdInfo

/**
 * 创建任务界面（CreateTaskActivity）与 CreateTaskPresenter 之间的约定。The presenter calls the
 * show* names; each forwards to the on* name the screen implements.
 */
interface CreateTaskView : MessageView {

    fun showTaskIds(taskIds: List<TaskIdInfo>) = onTaskIdsLoaded(taskIds)

    fun showLineInfo(lineInfo: LineInfo) = onLineInfoLoaded(lineInfo)

    /**
     * Car types acceptable besides the line's charge car type; alwaysShowDialog is true when the
     * user asked for them (opens the picker), false for the automatic load.
     */
    fun showCarTypes(carTypes: List<CarType>, alwaysShowDialog: Boolean) =
        onOtherCarTypesLoaded(carTypes, alwaysShowDialog)

    fun onTaskCreated() = onCreateSuccess()

    fun showCarriers(carriers: List<Carrier>) = onCarriersLoaded(carriers)

    fun showDrivers(drivers: List<Driver>) = onDriversLoaded(drivers)

    fun showLines(lines: List<Line>) = onLinesLoaded(lines)

    fun showProjects(projects: List<Project>) = onProjectsLoaded(projects)

    fun showRecommendTransports(transports: List<TransportInfo>) = onTransportInfoLoaded(transports)

    fun showChargeRules(chargeRules: ChargeRulesInfoNew) = onChargeRulesLoaded(chargeRules)

    /**
     * A search or load failed (the message has been shown already).
     */
    fun showLoadFailed() {}

    fun onTaskIdsLoaded(taskIds: List<TaskIdInfo>)

    fun onLineInfoLoaded(lineInfo: LineInfo)

    fun onOtherCarTypesLoaded(otherAcceptableCarTypes: List<CarType>, alwaysShowDialog: Boolean)

    fun onCreateSuccess()

    fun onCarriersLoaded(carriers: List<Carrier>)

    fun onDriversLoaded(drivers: List<Driver>)

    fun onLinesLoaded(lines: List<Line>)

    fun onProjectsLoaded(projects: List<Project>)

    fun onTransportInfoLoaded(transportInfo: List<TransportInfo>)

    /**
     * No transport is recommended for the line.
     */
    fun onNoTransportFound()

    fun onChargeRulesLoaded(chargeRulesInfo: ChargeRulesInfoNew)
}
