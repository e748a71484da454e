/*
 * Opens a searchable selection dialog for users, carriers, drivers, projects, lines, clues or
 * bidding lines, and writes the chosen item back into a TextView, a callback, or both. Each
 * suggest method builds a SimpleSelectAdapter whose click handler casts the picked row to the
 * expected bean type. It then shows a search dialog whose keyword handler clears the list on blank
 * input, or else asks the presenter for matches that are pushed into the adapter. The presenter is
 * created once with this view attached, and release detaches it. The show* methods are thin
 * wrappers that fill in or rename arguments before delegating to the suggest methods.
 */
package com.sytavio.admin.components.suggest

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.bidding.bean.BiddingLine
import com.sytavio.admin.components.clue.model.bean.Clue
import com.sytavio.admin.components.common.adapter.SimpleSelectAdapter
import com.sytavio.admin.components.common.model.bean.Carrier
import com.sytavio.admin.components.common.model.bean.Driver
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.common.utils.showSearchDialog
import com.sytavio.admin.components.personal.bean.UserInfo
import item.ItemNameProvider
import recycler.BaseListAdapter

class SuggestView : SuggestViewContract {

    /**
     * Both fields are shared by every suggest method, and each call replaces them. The click
     * listeners read these fields when they run, so only one suggest dialog should be open at a
     * time.
     */
    private lateinit var suggestAdapter: SimpleSelectAdapter
    private lateinit var suggestDialog: MessageDialog

    /** Results of a search go into the adapter that was current when the search started. */
    private fun updateItemsOf(adapter: SimpleSelectAdapter): (List<ItemNameProvider>) -> Unit =
        { data -> adapter.setItems(data) }

    /**
     * The presenter is attached as soon as this view is constructed, and release is the only place
     * it is detached.
     */
    private val presenter = SuggestPresenter().apply {
        attachView(this@SuggestView)
    }

    /**
     * The picked user's id goes into the TextView's tag and the name into its text, so callers
     * read the id back from the tag. When callers omit status, the contract default listOf(1, 2)
     * is used.
     */
    override fun userSuggest(
        context: Context,
        title: String,
        textView: TextView,
        type: List<String>?,
        status: List<Int>?
    ) {
        suggestAdapter = SimpleSelectAdapter(
            context,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // If the row at this position is not a UserInfo.User, the cast throws
                    // ClassCastException.
                    val user = suggestAdapter.getItem(position) as UserInfo.User
                    textView.tag = user.id
                    textView.text = user.name

                    suggestDialog.dismiss()
                }
            }
        )

        // The lambda runs once per keyword. A blank keyword such as "  " only clears the list and
        // sends no request.
        suggestDialog = context.showSearchDialog(title, suggestAdapter) { keyword ->
            if (keyword.isBlank()) suggestAdapter.clearItems()
            else presenter.searchUsers(keyword, type, status, updateItemsOf(suggestAdapter))
        }
    }

    override fun carrierSuggest(
        context: Context?,
        title: String?,
        textView: TextView?,
        activity: Context?,
        placeholder: String?,
        callback: ((Carrier) -> Unit)?
    ) {
        // If context and activity are both null, requireNotNull throws IllegalArgumentException
        // with message "context". When both are given, context wins.
        val context = requireNotNull(context ?: activity) { "context" }
        // With both title and placeholder null, the dialog gets an empty title.
        val title = title ?: placeholder.orEmpty()
        suggestAdapter = SimpleSelectAdapter(
            context,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val carrier = suggestAdapter.getItem(position) as Carrier
                    // With a null textView, only the callback sees the chosen carrier.
                    textView?.apply {
                        tag = carrier.carrierId
                        text = carrier.carrierName
                    }

                    // The callback runs before the dialog is dismissed.
                    callback?.invoke(carrier)
                    suggestDialog.dismiss()
                }
            }
        )

        suggestDialog = context.showSearchDialog(title, suggestAdapter) { keyword ->
            if (keyword.isBlank()) suggestAdapter.clearItems()
            else presenter.searchCarriers(keyword, updateItemsOf(suggestAdapter))
        }
    }

    override fun driverSuggest(
        context: Context,
        title: String,
        carrierId: String?,
        driverType: Int?,
        cityIds: Array<out Int?>?,
        textView: TextView?,
        imageView: ImageView?,
        pageSize: Int?,
        limit: Int?,
        applyTakeCount: Int?,
        cities: Array<out Int?>?,
        callback: ((Driver) -> Unit)?
    ) {
        // The first non-null value in the chain wins. For example, driverType = null, pageSize =
        // 20 and limit = 5 send 20 to the presenter as the driver type.
        val driverType = driverType ?: pageSize ?: limit ?: applyTakeCount
        // cities is used only when cityIds is null.
        val cityIds = cityIds ?: cities
        suggestAdapter = SimpleSelectAdapter(
            context,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val driver = suggestAdapter.getItem(position) as Driver
                    textView?.apply {
                        tag = driver.driverId
                        text = driver.driverName
                    }
                    // The image is made visible on selection and is not hidden again anywhere
                    // here.
                    imageView?.visibility = View.VISIBLE
                    callback?.invoke(driver)

                    suggestDialog.dismiss()
                }
            }
        )

        // carrierId, driverType and cityIds are fixed when the dialog opens, and every keyword
        // search in it reuses them.
        suggestDialog = context.showSearchDialog(
            title,
            suggestAdapter
        ) { keyword ->
            if (keyword.isBlank()) suggestAdapter.clearItems()
            else presenter.driverSuggest(
                keyword, carrierId, driverType, cityIds, updateItemsOf(suggestAdapter)
            )
        }
    }

    override fun projectSuggest(
        context: Context,
        title: String,
        textView: TextView?,
        status: String?,
        overallProjectType: Int?,
        type: String?,
        types: String?,
        pageSize: String?,
        limit: Int?,
        source: Int?,
        callback: ((Project) -> Unit)?
    ) {
        // The first non-null value in the chain wins. For example, status = null, type = null and
        // types = "2" give status "2". pageSize is consulted last.
        val status = status ?: type ?: types ?: pageSize
        // overallProjectType falls back to limit, then to source.
        val overallProjectType = overallProjectType ?: limit ?: source
        suggestAdapter = SimpleSelectAdapter(
            context,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Here the dialog is dismissed before the item is read and the callback runs,
                    // which is the reverse of the user, carrier and driver handlers.
                    // suggestAdapter is still read after dismissal.
                    suggestDialog.dismiss()
                    val project = suggestAdapter.getItem(position) as Project
                    textView?.apply {
                        tag = project.projectId
                        text = project.projectName
                    }
                    callback?.invoke(project)
                }
            }
        )
        suggestDialog = context.showSearchDialog(
            title,
            suggestAdapter
        ) { keyword ->
            if (keyword.isBlank()) suggestAdapter.clearItems()
            else presenter.searchProjects(keyword, status, overallProjectType, updateItemsOf(suggestAdapter))
        }
    }

    /**
     * projectId, status and overallProjectType are passed unchanged to every line search made from
     * this dialog.
     */
    override fun lineSuggest(
        context: Context,
        title: String,
        textView: TextView?,
        projectId: String?,
        status: String?,
        overallProjectType: Int?,
        types: String?,
        limit: Int?,
        source: Int?,
        callback: ((Line) -> Unit)?
    ) {
        // types is used only when status is null.
        val status = status ?: types
        val overallProjectType = overallProjectType ?: limit ?: source
        suggestAdapter = SimpleSelectAdapter(
            context,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // As in projectSuggest, dismissal comes before the TextView and the callback
                    // are updated.
                    suggestDialog.dismiss()
                    val line = suggestAdapter.getItem(position) as Line
                    textView?.apply {
                        tag = line.id
                        text = line.lineName
                    }
                    callback?.invoke(line)
                }
            }
        )

        suggestDialog = context.showSearchDialog(
            title,
            suggestAdapter
        ) { keyword ->
            if (keyword.isBlank()) suggestAdapter.clearItems()
            else presenter.searchLines(keyword, projectId, status, overallProjectType, updateItemsOf(suggestAdapter))
        }
    }

    /**
     * The clue's id is written to the tag and its name to the text. There is no callback, so the
     * TextView is the only output.
     */
    fun clueSuggest(context: Context, title: String, textView: TextView) {
        suggestAdapter = SimpleSelectAdapter(
            context,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val clue = suggestAdapter.getItem(position) as Clue
                    textView.tag = clue.id
                    textView.text = clue.name

                    suggestDialog.dismiss()
                }
            }
        )

        suggestDialog = context.showSearchDialog(title, suggestAdapter) { keyword ->
            if (keyword.isBlank()) suggestAdapter.clearItems()
            else presenter.searchClues(keyword, updateItemsOf(suggestAdapter))
        }
    }

    /**
     * The tag receives biddingLineId rather than a generic id field, so readers of the tag get the
     * bidding line's own identifier.
     */
    fun biddingLineSuggest(context: Context, title: String, textView: TextView) {
        suggestAdapter = SimpleSelectAdapter(
            context,
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val line = suggestAdapter.getItem(position) as BiddingLine
                    textView.tag = line.biddingLineId
                    textView.text = line.lineName

                    suggestDialog.dismiss()
                }
            }
        )

        suggestDialog = context.showSearchDialog(title, suggestAdapter) { keyword ->
            if (keyword.isBlank()) suggestAdapter.clearItems()
            else presenter.searchBiddingLines(keyword, updateItemsOf(suggestAdapter))
        }
    }

    /**
     * 显示承运商选择对话框
     */
    fun showCarrierSuggest(context: Context, title: String, textView: TextView) {
        // activity is passed as null. Because context is non-null it is always the one used, and
        // no callback is given.
        carrierSuggest(context, title, textView, null)
    }

    /**
     * 显示司机选择对话框
     */
    fun showDriverSuggest(
        context: Context? = null,
        title: String? = null,
        cityIds: Array<out Int?>? = null,
        textView: TextView? = null,
        imageView: ImageView? = null,
        activity: Context? = null,
        placeholder: String? = null,
        queryBusinessRange: Int? = null,
        selectedProjectAreaCodes: Array<out Int?>? = null,
        callback: ((Driver) -> Unit)? = null
    ) {
        // queryBusinessRange is sent as the driver type and carrierId as null.
        // selectedProjectAreaCodes is used only when cityIds is null, and pageSize, limit and
        // applyTakeCount stay null so they cannot override the driver type.
        driverSuggest(requireNotNull(context ?: activity) { "context" }, title ?: placeholder.orEmpty(), null,
            queryBusinessRange, cityIds ?: selectedProjectAreaCodes, textView, imageView, callback = callback)
    }

    /**
     * 显示司机选择对话框，不限城市
     */
    fun showDriverSuggest(context: Context, title: String, textView: TextView) {
        // Leaves carrierId, driverType and the city filter at their null defaults, so searches are
        // not narrowed by them.
        driverSuggest(context, title, textView = textView)
    }

    /**
     * 显示项目选择对话框
     */
    fun showProjectSuggest(context: Context, title: String, textView: TextView) {
        // Passes no status or project type, so the project search runs without those filters.
        projectSuggest(context, title, textView)
    }

    /**
     * 显示项目选择对话框，projectType 为项目状态
     */
    fun showSuggestDialog(context: Context, title: String, projectType: String?, callback: (Project) -> Unit) {
        // projectType becomes the status filter. No TextView is passed, so the chosen project
        // reaches only the callback.
        projectSuggest(context, title, status = projectType, callback = callback)
    }

    /**
     * 显示线路选择对话框
     */
    fun showLineSuggest(context: Context, title: String, textView: TextView) {
        // No projectId, status or project type is passed, so line searches are unfiltered by them.
        lineSuggest(context, title, textView)
    }

    /**
     * 显示线索选择对话框
     */
    fun showClueSuggest(context: Context, title: String, textView: TextView) {
        clueSuggest(context, title, textView)
    }

    /**
     * 显示报价线路选择对话框
     */
    fun showBiddingLineSuggest(context: Context, title: String, textView: TextView) {
        biddingLineSuggest(context, title, textView)
    }

    /**
     * 显示人员选择对话框，type 为人员类型
     */
    fun showUserSuggest(context: Context, title: String, textView: TextView, type: List<String>?) {
        // Leaves status to its contract default, listOf(1, 2).
        userSuggest(context, title, textView, type)
    }

    /**
     * 显示提交人选择对话框
     */
    fun showSubmitterSuggest(context: Context, title: String, textView: TextView, type: List<String>?) {
        // Makes the same call as showUserSuggest, including the default status filter.
        userSuggest(context, title, textView, type)
    }

    /**
     * 显示人员选择对话框，type 为人员类型
     */
    fun show(context: Context, title: String, textView: TextView, type: List<String>?) {
        // Makes the same call as showUserSuggest and showSubmitterSuggest.
        userSuggest(context, title, textView, type)
    }

    /** The suggest dialogs show no progress of their own. */
    override fun showProgress() {
    }

    /**
     * Empty like showProgress, so presenter requests to hide progress have no visible effect.
     */
    override fun hideProgress() {
    }

    /**
     * 释放资源
     */
    fun release() {
        // The presenter is private and attached only at construction, so after this call this
        // SuggestView has no way to attach it again.
        presenter.detachView()
    }
}
