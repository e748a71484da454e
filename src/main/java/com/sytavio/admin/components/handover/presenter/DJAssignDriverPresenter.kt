/*
 * Drives the driver-assignment screen: each public method shows progress on the attached
 * AssignDriverView, starts one HandoverRepository request, and on completion hides progress and
 * pushes either the result or an error message to the view. Three write methods (assignDriver,
 * assignDriverWithRemark, reassignDriver) share one pattern, and all of them report success
 * through onAssignSuccess; the load methods fetch assign info, a handover detail, one waybill or a
 * first page of waybills. Every subscription is handed to addDisposable, and callbacks reach the
 * view through a null-safe call, so a view that is gone by then receives nothing.
 */
package com.sytavio.admin.components.handover.presenter

import com.sytavio.admin.R
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.handover.bean.AssignInfo
import com.sytavio.admin.components.handover.bean.HandoverDetail
import com.sytavio.admin.components.handover.bean.Waybill
import com.sytavio.admin.net.exception.ResponseException
import contract.AssignDriverView
import app.handover.HandoverRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

/**
 * 分配司机 Presenter
 */
class DJAssignDriverPresenter : BasePresenter<AssignDriverView>() {
    
    /**
     * Created on first access through Kotlin's lazy, which is synchronized by default, so one
     * repository instance serves every request from this presenter.
     */
    private val handoverModel: HandoverRepository by lazy {
        HandoverRepository()
    }

    /**
     * 分配司机
     */
    fun assignDriver(taskId: String, driverId: String?, projectId: String?, lineId: String?) {
        // Runs before showProgress so the view check comes before any UI call; every public method
        // here starts in the same order.
        checkViewAttached()
        view?.showProgress()
        
        // Sends the task, driver, project and line IDs through getTaskDetail; the nullable IDs are
        // passed as given, with no check here.
        val disposable = handoverModel.getTaskDetail(taskId, driverId, projectId, lineId)
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                // Unlike loadAssignInfo, this path leaves error reporting to ResponseCallback's
                // own onError and only hides the progress indicator itself.
                override fun onError(e: ResponseException) {
                    super.onError(e)
                    // Qualified with the presenter label so view resolves to the presenter's
                    // property rather than to anything in the anonymous callback's scope.
                    this@DJAssignDriverPresenter.view?.hideProgress()
                }
                
                // The response body is ignored; only the fact of success is reported.
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    this@DJAssignDriverPresenter.view?.hideProgress()
                    this@DJAssignDriverPresenter.view?.onAssignSuccess()
                }
            })
        addDisposable(disposable)
    }

    /**
     * 修改司机（带备注）
     */
    fun assignDriverWithRemark(
        taskId: String,
        driverId: String?,
        waybillId: String?,
        projectId: String?,
        lineId: String?
    ) {
        checkViewAttached()
        view?.showProgress()
        
        // Same flow as assignDriver, but it goes through submitTask and also forwards waybillId;
        // named arguments keep the five IDs from being swapped.
        val disposable = handoverModel.submitTask(
        taskId = taskId,
        driverId = driverId,
        waybillId = waybillId,
        projectId = projectId,
        lineId = lineId
        )
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onError(e: ResponseException) {
                    super.onError(e)
                    this@DJAssignDriverPresenter.view?.hideProgress()
                }
                
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    this@DJAssignDriverPresenter.view?.hideProgress()
                    this@DJAssignDriverPresenter.view?.onAssignSuccess()
                }
            })
        addDisposable(disposable)
    }

    /**
     * 重新分配司机
     */
    fun reassignDriver(taskId: String, driverId: String?, waybillId: String?, projectId: String?, lineId: String?) {
        checkViewAttached()
        view?.showProgress()
        
        // Same flow again, through confirmTask with the same five IDs, ending in onAssignSuccess
        // like the other two write methods, so the view cannot tell which of the three succeeded.
        val disposable = handoverModel.confirmTask(
        taskId = taskId,
        driverId = driverId,
        waybillId = waybillId,
        projectId = projectId,
        lineId = lineId
        )
            .subscribeWith(object : ResponseCallback<BaseBean>() {
                override fun onError(e: ResponseException) {
                    super.onError(e)
                    this@DJAssignDriverPresenter.view?.hideProgress()
                }
                
                override fun onSuccess(responseData: ResponseData<BaseBean>) {
                    this@DJAssignDriverPresenter.view?.hideProgress()
                    this@DJAssignDriverPresenter.view?.onAssignSuccess()
                }
            })
        addDisposable(disposable)
    }

    /**
     * 获取指派信息
     */
    fun loadAssignInfo(taskId: String) {
        checkViewAttached()
        view?.showProgress()
        
        val disposable = handoverModel.getAssignInfo(taskId)
            .subscribeWith(object : ResponseCallback<AssignInfo>() {
                // Does not call super.onError; the error text from e.msg is shown directly, so
                // this path reports the failure itself.
                override fun onError(e: ResponseException) {
                    this@DJAssignDriverPresenter.view?.hideProgress()
                    this@DJAssignDriverPresenter.view?.showError(e.msg)
                }
                
                override fun onSuccess(responseData: ResponseData<AssignInfo>) {
                    this@DJAssignDriverPresenter.view?.hideProgress()
                    val info = responseData.data
                    // A successful response without a body is treated as an error and shown with
                    // the handover_empty_assign_info string instead of passing null to
                    // showAssignInfo.
                    if (info == null) {
                        this@DJAssignDriverPresenter.view?.showError(
                            ResourceUtil.getString(R.string.handover_empty_assign_info)
                        )
                        return
                    }
                    this@DJAssignDriverPresenter.view?.showAssignInfo(info)
                }
            })
        addDisposable(disposable)
    }

    /**
     * 获取交接班详情
     */
    fun loadHandoverDetail(id: String) {
        checkViewAttached()
        view?.showProgress()
        
        val disposable = handoverModel.getHandoverDetail(id)
            .subscribeWith(object : ResponseCallback<HandoverDetail>() {
                override fun onError(e: ResponseException) {
                    this@DJAssignDriverPresenter.view?.hideProgress()
                    this@DJAssignDriverPresenter.view?.showError(e.msg)
                }
                
                override fun onSuccess(responseData: ResponseData<HandoverDetail>) {
                    this@DJAssignDriverPresenter.view?.hideProgress()
                    val detail = responseData.data
                    // Same rule as loadAssignInfo: a null body becomes the handover_empty_detail
                    // message.
                    if (detail == null) {
                        this@DJAssignDriverPresenter.view?.showError(
                            ResourceUtil.getString(R.string.handover_empty_detail)
                        )
                        return
                    }
                    this@DJAssignDriverPresenter.view?.showHandoverDetail(detail)
                }
            })
        addDisposable(disposable)
    }

    /**
     * 根据 waybillId 查询运单，取结果中的第一条
     */
    fun loadWaybill(waybillId: String) {
        checkViewAttached()
        view?.showProgress()
        
        // Only waybillId filters the query; page 1 with size 20 is requested even though just the
        // first item is used.
        val disposable = handoverModel.getWaybillList(
            waybillId = waybillId,
            pageIndex = 1,
            pageSize = 20
        ).subscribeWith(object : ResponseCallback<ListData<Waybill>>() {
            override fun onError(e: ResponseException) {
                this@DJAssignDriverPresenter.view?.hideProgress()
                this@DJAssignDriverPresenter.view?.showError(e.msg)
            }
            
            override fun onSuccess(responseData: ResponseData<ListData<Waybill>>) {
                this@DJAssignDriverPresenter.view?.hideProgress()
                val listData = responseData.data
                // Yields null when data is null, when its list is null or when the list is empty;
                // for example, a page of three waybills returns the first of the three and drops
                // the other two.
                val waybill = listData?.list?.firstOrNull()
                if (waybill == null) {
                    this@DJAssignDriverPresenter.view?.showError(
                        ResourceUtil.getString(R.string.handover_empty_waybill)
                    )
                    return
                }
                this@DJAssignDriverPresenter.view?.showWaybill(waybill)
            }
        })
        addDisposable(disposable)
    }

    /**
     * 按条件查询运单列表（第一页）
     */
    fun loadWaybills(
        projectId: String?,
        lineId: String?,
        driverId: String?,
        statusList: List<Int>?,
        startTime: String?,
        endTime: String?
    ) {
        checkViewAttached()
        view?.showProgress()
        
        // Fetches only the first page of up to 20 matches, with no paging to later pages; the
        // nullable filters are passed through unchanged.
        val disposable = handoverModel.getWaybillList(
            projectId = projectId,
            lineId = lineId,
            driverId = driverId,
            statusList = statusList,
            startTime = startTime,
            endTime = endTime,
            pageIndex = 1,
            pageSize = 20 // 默认查询20条
        ).subscribeWith(object : ResponseCallback<ListData<Waybill>>() {
            override fun onError(e: ResponseException) {
                // Errors go to ResponseCallback's default handling here, not to showError as in
                // loadWaybill.
                super.onError(e)
                this@DJAssignDriverPresenter.view?.hideProgress()
            }
            
            override fun onSuccess(responseData: ResponseData<ListData<Waybill>>) {
                this@DJAssignDriverPresenter.view?.hideProgress()
                val listData = responseData.data
                // A missing body or list becomes an empty list, so showWaybills always receives a
                // non-null list, possibly empty.
                val waybills = listData?.list ?: emptyList()
                this@DJAssignDriverPresenter.view?.showWaybills(waybills)
            }
        })
        addDisposable(disposable)
    }
}
