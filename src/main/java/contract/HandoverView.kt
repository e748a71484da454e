/*
 * Adds one callback to MessageView, which hands the screen a loaded city list.
 */
package contract

import app.ui.base.MessageView
import com.sytavio.admin.common.view.list.CityListBean

/**
 * 外部任务列表（HandoverListFragment）与 HandoverPresenter 之间的约定。
 */
interface HandoverView : MessageView {
    fun showCityList(list: CityListBean)
}
