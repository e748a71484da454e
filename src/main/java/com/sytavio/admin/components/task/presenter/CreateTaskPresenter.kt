/*
 * Backs the create-task screen by turning each user action into one network request and sending
 * the result to the attached view. Every method first checks that a view is attached, then
 * subscribes a local ResponseCallback to a lazily built API client and passes the subscription to
 * addDisposable. Callbacks use an empty list or a default bean when a response has no data.
 * Loading line info leads to recommended transports, and their success leads to car types, so the
 * progress indicator shown at the start is hidden further down that chain. createTask validates
 * the form first, then builds the list of transports to hire and a braced car-type string before
 * it submits.
 */
package com.sytavio.admin.components.task.presenter

import api.request.CarTypeApi
import api.request.CarrierApi
import api.request.ChargeRulesApi
import api.request.DriverApi
import api.request.LineApi
import api.request.TransportApi
import com.sytavio.admin.R
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.obtainRequestString
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.Carrier
import com.sytavio.admin.components.common.model.bean.Driver
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.common.model.bean.RecommendTransport
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.DriverInfo
import com.sytavio.admin.components.task.bean.PacketLineInfo
import com.sytavio.admin.components.task.bean.TaskIdInfo
import com.sytavio.admin.components.task.bean.request.TaskIdReq
import contract.BasePresenter2
import contract.CreateTaskView
import com.sytavio.admin.net.exception.ResponseException
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import task.api.TaskRequest

class CreateTaskPresenter : BasePresenter<CreateTaskView>(), BasePresenter2 {

    /**
     * The clients are created on first use only; projectModel is a ChargeRulesApi and serves both
     * the project search and the charge-rule lookup below.
     */
    private val createTaskModel: TaskRequest by lazy {
        TaskRequest()
    }
    private val projectModel: ChargeRulesApi by lazy {
        ChargeRulesApi()
    }
    private val lineModel: LineApi by lazy {
        LineApi()
    }
    private val carTypeModel: CarTypeApi by lazy {
        CarTypeApi()
    }
    private val transportModel: TransportApi by lazy {
        TransportApi()
    }
    private val carrierModel: CarrierApi by lazy {
        CarrierApi()
    }
    private val driverModel: DriverApi by lazy {
        DriverApi()
    }

    /**
     * Gives the task id list to showTaskIds, or an empty list when the response has no data;
     * unlike the line and car-type loads, it shows no progress indicator.
     */
    fun queryTaskIds(taskIdReq: TaskIdReq): Unit = checkViewAttached().run {

        class TaskIdCallback : ResponseCallback<ListData<TaskIdInfo>>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
            }

            override fun onSuccess(responseData: ResponseData<ListData<TaskIdInfo>>) {
                val data = responseData.data?.list ?: listOf()
                view?.showTaskIds(data)
            }
        }

        val subscribe = createTaskModel.getTaskInfo(taskIdReq)
            .subscribeWith(TaskIdCallback())
        addDisposable(subscribe)
    }

    /**
     * Shows progress and leaves it up on success, because the chained transport and car-type
     * requests finish the loading. transportIds are passed on as the ids to exclude from
     * recommendations.
     */
    override fun loadLineInfo(lineId: Int, transportIds: List<String>?): Unit = checkViewAttached().run {

        view?.showProgress()

        class LineInfoCallback : ResponseCallback<LineInfo>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
                view?.hideProgress()
            }

            override fun onSuccess(responseData: ResponseData<LineInfo>) {
                // A missing body becomes a default LineInfo, so the routing check below runs on
                // its default fields and does not hit a null.
                val data = responseData.data?: LineInfo()

                // 路由类型 20 且录单类型 50 的线路不可创建任务
                if (data.routingType == 20
                        && data.orderInputType == 50) {
                    // Only this rejected branch hides progress here; the other branch leaves it
                    // visible for the transport request it starts.
                    view?.hideProgress()
                    view?.showMessageRes(R.string.hint_no_longhaul_task_on_fast_line)
                } else {
                    // The recommendation request starts before showLineInfo, and both use the same
                    // data object.
                    loadRecommendTransports(lineId, data, transportIds)
                    view?.showLineInfo(data)
                }
            }
        }

        val subscribe = lineModel.getLineInfo(lineId)
            .subscribeWith(LineInfoCallback())

        addDisposable(subscribe)
    }

    /**
     * isForCharge plays no part in the request; it is passed unchanged to showCarTypes along with
     * the result.
     */
    override fun loadCarTypes(categoryId: Int, isForCharge: Boolean): Unit = checkViewAttached().run {

        view?.showProgress()

        class CarTypeCallback : ResponseCallback<ListData<CarType>>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
                view?.hideProgress()
            }

            override fun onSuccess(responseData: ResponseData<ListData<CarType>>) {
                view?.hideProgress()
                val data = responseData.data?.list?: listOf()
                view?.showCarTypes(data, isForCharge)
            }
        }

        val subscribe = carTypeModel.getCarTypesByCategory(categoryId)
            .subscribeWith(CarTypeCallback())
        addDisposable(subscribe)
    }

    fun createTask(
        name: String?,
        code: String?,
        jobType: Int?,
        count: Int?,
        price: Double?,
        workBeginDate: String,
        workBeginTime: String,
        recruitEndTime: String,
        otherCarTypes: List<CarType>,
        chargeCarTypeString: String,
        recommendTransports: List<TransportInfo>,
        selectedCarrier: Carrier,
        selectedDriver: Driver,
        isPublic: Boolean,
        selectedForPostDrivers: ArrayList<DriverInfo>?,
        packetLineInfo: List<PacketLineInfo>) : Unit = checkViewAttached().run {

        // The checks run in order, and the first failure shows a toast and returns before progress
        // is shown, so an invalid form never sends a request. Messages go through ToastUtils, not
        // the view.
        when {
            name.isNullOrBlank() -> {
                ToastUtils.showShortResource(R.string.hint_empty_job_name)
                return
            }
            code.isNullOrBlank() -> {
                ToastUtils.showShortResource(R.string.hint_no_line_choose)
                return
            }
            count == null -> {
                ToastUtils.showShortResource(R.string.hint_no_task_num)
                return
            }
            price == null -> {
                ToastUtils.showShortResource(R.string.hint_no_price)
                return
            }
            // price is non-null here because the branch before it returned on null. Example:
            // jobType 10 with price 0.0 is rejected, while any other jobType with price 0.0
            // passes.
            jobType == 10 && price <= 0 -> {
                ToastUtils.showShortResource(R.string.hint_zero_order_price)
                return
            }
            workBeginDate.isBlank() -> {
                ToastUtils.showShortResource(R.string.hint_no_start_date)
                return
            }
            workBeginTime.isBlank() -> {
                ToastUtils.showShortResource(R.string.hint_no_start_time)
                return
            }
            recruitEndTime.isBlank() -> {
                ToastUtils.showShortResource(R.string.hint_no_end_date)
                return
            }
        }

        view?.showProgress()

        // A selected carrier takes precedence over a selected driver. With post drivers, each
        // driver adds one entry that pairs the carrier id with that driver's id, and finalCount
        // becomes the driver count. A carrier alone adds one entry and keeps finalCount at 0. A
        // driver alone adds one entry with finalCount 1. With neither selected, the list stays
        // empty.
        val transportsToHire: ArrayList<TransportInfo> = arrayListOf()
        var finalCount: Int = 0
        if (selectedCarrier.carrierId != null) {
            if (null != selectedForPostDrivers
                    && selectedForPostDrivers.size > 0) { // 运输公司后聘
                for (driver in selectedForPostDrivers) {
                    transportsToHire.add(TransportInfo(selectedCarrier.carrierId!!.toInt(), driver.id))
                }
                finalCount = selectedForPostDrivers.size
            } else {
                transportsToHire.add(TransportInfo(selectedCarrier.carrierId!!.toInt()))
            }
        } else if (selectedDriver.driverId != null) {
            transportsToHire.add(TransportInfo(driverId = selectedDriver.driverId!!.toInt()))
            finalCount = 1
        }

        // Joins the charge car types and the other car types with a comma only when both are
        // non-blank, then wraps the result in braces. Example: "A" and "B" give "{A,B}", "A" and
        // "" give "{A}", and two blanks give "{}".
        val carTypesStr = obtainRequestString(otherCarTypes)
        val sbCarType = StringBuilder()
            .append("{")
        val finalCarType = when {
            chargeCarTypeString.isBlank() -> carTypesStr
            carTypesStr.isBlank() -> chargeCarTypeString
            else -> "$chargeCarTypeString,$carTypesStr"
        }
        sbCarType.append(finalCarType)
        sbCarType.append("}")

        class CreateCallback : ResponseCallback<BaseBean>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
                view?.hideProgress()
            }

            override fun onSuccess(responseData: ResponseData<BaseBean>) {
                view?.hideProgress()
                view?.onTaskCreated()
            }
        }
        // The count sent is finalCount when it is non-zero, otherwise the form count. Example: a
        // carrier with 3 post drivers sends 3 even if the form says 5, and a carrier with no post
        // drivers sends the form count.
        val subscribe = createTaskModel.createTask(
            packetLineInfo,
            recommendTransports, transportsToHire, sbCarType.toString(), recruitEndTime, if (finalCount != 0) finalCount else count, isPublic)
            .subscribeWith(CreateCallback())
        addDisposable(subscribe)
    }

    /**
     * A failed search shows a load-failed state as well as the message. No progress indicator is
     * used.
     */
    fun loadCarriers(carrierName: String): Unit = checkViewAttached().run {

        class CarrierCallback : ResponseCallback<ListData<Carrier>>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
                view?.showLoadFailed()
            }

            override fun onSuccess(responseData: ResponseData<ListData<Carrier>>) {
                val carriers = responseData.data?.list?: listOf()
                view?.showCarriers(carriers)
            }
        }

        val subscribe = carrierModel.searchCarriers(carrierName)
            .subscribeWith(CarrierCallback())
        addDisposable(subscribe)
    }

    fun loadDrivers(driverIndicate: String, driverInfos: Array<Int>?) : Unit = checkViewAttached().run {

        class DriverCallback : ResponseCallback<ListData<Driver>>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
                view?.showLoadFailed()
            }

            override fun onSuccess(responseData: ResponseData<ListData<Driver>>) {
                val drivers = responseData.data?.list?: listOf()
                view?.showDrivers(drivers)
            }
        }

        // Input that parses as an integer is sent as the driver id with a null address; anything
        // else is sent as the address. Example: "007" parses to 7 and is sent as "7", so leading
        // zeros are dropped, while "abc" is sent as the address.
        val driverIdStr = driverIndicate.toIntOrNull()?.toString()
        val address = if (driverIdStr == null) driverIndicate else null
        // The spread copies driverInfos into an Array<Int?> to fit the parameter type; a null
        // array stays null.
        val subscribe = driverModel.searchDrivers(null, null, address, driverIdStr, 300, driverInfos?.let { arrayOf<Int?>(*it) })
            .subscribeWith(DriverCallback())
        addDisposable(subscribe)
    }

    /**
     * Errors here show only the message, with no load-failed state. The routing types are always
     * the fixed string "20,50".
     */
    fun loadLines(lineName: String, code: String?) : Unit = checkViewAttached().run {

        class LineCallback : ResponseCallback<ListData<Line>>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
            }

            override fun onSuccess(responseData: ResponseData<ListData<Line>>) {
                val lines = responseData.data?.list?: listOf()
                view?.showLines(lines)
            }
        }

        val routingTypes = "20,50"
        val subscribe = lineModel.searchLines(lineName, code, routingTypes)
            .subscribeWith(LineCallback())
        addDisposable(subscribe)
    }

    /**
     * Projects are searched through the charge-rules client with a fixed "20" argument, and errors
     * show only the message.
     */
    fun loadProjects(projectName: String) : Unit = checkViewAttached().run {

        class ProjectCallback : ResponseCallback<ListData<Project>>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
            }

            override fun onSuccess(responseData: ResponseData<ListData<Project>>) {
                val projects = responseData.data?.list?: listOf()
                view?.showProjects(projects)
            }
        }

        val subscribe = projectModel.searchProjects(projectName, "20")
            .subscribeWith(ProjectCallback())
        addDisposable(subscribe)
    }

    /**
     * On error this hides the progress that loadLineInfo showed. On success it starts the car-type
     * request before it shows the transports.
     */
    fun loadRecommendTransports(
        lineId: Int,
        lineInfo: LineInfo,
        idsToExclude: List<String>?
    ) : Unit = checkViewAttached().run {

        class TransportCallback : ResponseCallback<RecommendTransport>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
                view?.showLoadFailed()
                view?.hideProgress()
            }

            override fun onSuccess(responseData: ResponseData<RecommendTransport>) {
                // A null chargeCarTypeId is sent as 0. loadCarTypes shows progress again and hides
                // it on its own success or error.
                loadCarTypes(lineInfo.chargeCarTypeId?: 0)
                val transports = responseData.data?.list?: listOf()
                view?.showRecommendTransports(transports)
            }
        }

        val subscribe = transportModel.getRecommendTransports(lineId, 10, 10, idsToExclude)
            .subscribeWith(TransportCallback())

        addDisposable(subscribe)
    }

    /**
     * All ids are passed as strings. A response with no body gives a default ChargeRulesInfoNew,
     * so showChargeRules always receives a non-null value on success.
     */
    fun loadChargeRules(driverId: String, carrierId: String, lineId: String, idsToExclude: List<String>?) : Unit = checkViewAttached().run {

        class ChargeCallback : ResponseCallback<ChargeRulesInfoNew>() {
            override fun onError(e: ResponseException) {
                super.onError(e)
                view?.showMessage(e.msg)
                view?.showLoadFailed()
            }

            override fun onSuccess(responseData: ResponseData<ChargeRulesInfoNew>) {
                val rules = responseData.data?: ChargeRulesInfoNew()
                view?.showChargeRules(rules)
            }
        }

        val subscribe = projectModel.getChargeRulesNew(driverId, carrierId, lineId,
            10, idsToExclude, null, null, null)
            .subscribeWith(ChargeCallback())
        addDisposable(subscribe)
    }
}
