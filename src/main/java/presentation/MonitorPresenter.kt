/*
 * Loads the overall monitor summary for one query and moves the view through progress, then data
 * or an empty state. The query map is copied into a HashMap before it goes to
 * MonitorApi.getOverallMonitor, and the subscription is registered with addDisposable.
 */
package presentation

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.monitor.MonitorApi
import com.sytavio.admin.components.monitor.bean.OverallMonitorBean
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.net.exception.ResponseException
import contract.MonitorView3

/**
 * 提货看板汇总: the gauges and count tiles of one day.
 */
class MonitorPresenter : BasePresenter<MonitorView3>() {

    fun loadMonitorData(queryMap: Map<String, Any>) {
        // Shown before the request starts; onFinish below hides it again.
        view?.showProgress()
        addDisposable(
            ServiceCache.getService(MonitorApi::class.java)
                .getOverallMonitor(HashMap(queryMap))
                .compose(RxSchedulers.schedulerTransformer())
                .subscribeWith(object : ResponseCallback<OverallMonitorBean>() {
                    override fun onSuccess(responseData: ResponseData<OverallMonitorBean>) {
                        val data = responseData.data
                        // A success with no payload is shown as empty, the same as a failure.
                        if (data == null) {
                            view?.showEmptyState()
                        } else {
                            view?.showData(data)
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        // Runs the base ResponseCallback failure handling before switching the
                        // view to its empty state.
                        super.onFailure(e)
                        view?.showEmptyState()
                    }

                    override fun onFinish() {
                        view?.hideProgress()
                    }
                })
        )
    }
}
