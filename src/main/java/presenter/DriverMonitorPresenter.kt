/*
 * Requests one page of driver monitor rows from MonitorApi and passes it to the view; a failure
 * only tells the view to update its refresh state.
 */
package presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.monitor.MonitorApi
import com.sytavio.admin.components.monitor.bean.DriverMonitorBean
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.net.exception.ResponseException
import contract.MonitorView

/**
 * Loads one page of the list with the filters in the query map.
 */
class DriverMonitorPresenter : BasePresenter<MonitorView>() {

    fun loadDriverMonitor(queryMap: Map<String, Any>, page: Int) {
        // The map is copied so that adding "page" leaves the caller's map untouched. A "page" key
        // already in queryMap is replaced, so queryMap {"date": d, "page": 1} with page 3 sends
        // page 3.
        val params = HashMap<String, Any>(queryMap)
        params["page"] = page
        addDisposable(
            ServiceCache.getService(MonitorApi::class.java)
                .getDriverMonitorList(params)
                .compose(RxSchedulers.schedulerTransformer())
                .subscribeWith(object : ResponseCallback<ListData<DriverMonitorBean>>() {
                    override fun onSuccess(responseData: ResponseData<ListData<DriverMonitorBean>>) {
                        // A null payload becomes an empty ListData, so the view never gets null.
                        view?.onDataLoaded(responseData.data ?: ListData())
                    }

                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        view?.updateRefreshState()
                    }
                })
        )
    }
}
