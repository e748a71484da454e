/*
 * Requests one page of flight monitor rows from MonitorApi and hands the list to the view's
 * onListLoaded; on failure the view gets onLoadingStart and no list.
 */
package presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.monitor.MonitorApi
import com.sytavio.admin.components.monitor.bean.FlightMonitorBean
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.net.exception.ResponseException
import contract.MonitorView2

/**
 * Loads one page of the list with the filters in the query map.
 */
class MonitorPresenter : BasePresenter<MonitorView2>() {

    fun loadData(queryMap: Map<String, Any>, page: Int) {
        // The copy keeps the caller's query map unchanged. The page argument overwrites any "page"
        // key it holds, so a queryMap with page 1 and an argument of 2 sends page 2.
        val params = HashMap<String, Any>(queryMap)
        params["page"] = page
        addDisposable(
            ServiceCache.getService(MonitorApi::class.java)
                .getFlightMonitorList(params)
                .compose(RxSchedulers.schedulerTransformer())
                .subscribeWith(object : ResponseCallback<ListData<FlightMonitorBean>>() {
                    override fun onSuccess(responseData: ResponseData<ListData<FlightMonitorBean>>) {
                        // Null data is replaced by an empty ListData before it reaches the view.
                        view?.onListLoaded(responseData.data ?: ListData())
                    }

                    override fun onFailure(e: ResponseException) {
                        super.onFailure(e)
                        view?.onLoadingStart()
                    }
                })
        )
    }
}
