/*
 * Shows one customer packet's details, loaded by the ID in the launching intent, and lets
 * permitted users change its project and line and assign or reassign drivers for its sub-tasks.
 * onCreate inflates the layout, attaches both presenters and only then requests the detail.
 * Presenter callbacks either hand a detail to bindPacketDetail or trigger another load of the same
 * packetId. The loaded packetDetail is the shared state: it gates the click handlers, edit mode
 * and the bottom bar, and it is replaced on every reload or when a child screen returns one.
 * Removing a sub-task and changing the line both end in a full reload rather than a local update.
 */
package com.sytavio.admin.components.customertask.ui

import binder.CustomerTaskBinder as TaskActions
import adapter.CustomerTaskAdapter
import adapter.DispatchRecordAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.components.customertask.bean.CustomerPacketDetail
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import com.sytavio.admin.components.customertask.presenter.CustomerPacketDetailPresenter
import com.sytavio.admin.components.customertask.presenter.CustomerSubTaskPresenter
import com.sytavio.admin.components.suggest.SuggestView
import app.ui.binding.ConstraintFormBinding
import app.ui.binding.MainContentBinding
import views.CustomerTaskView
import views.PacketDetailView

/**
 * 客户任务详情页。
 */
class CustomerTaskDetailActivity : BaseActivity(), PacketDetailView, CustomerTaskView {
    /**
     * Stores the packet ID under "packet_id", which is the key readIntentData reads back.
     */
    companion object Launcher {
        /** 打开指定包裹的客户任务详情。 */
        fun start(context: Context, packetId: String) {
            val intent = Intent(context, CustomerTaskDetailActivity::class.java)
                .putExtra("packet_id", packetId)
            context.startActivity(intent)
        }
    }

    /**
     * Set once in readIntentData and reused for every reload, including retries and line updates.
     */
    private lateinit var packetId: String
    /**
     * Stays uninitialized until the first detail arrives, so handlers that can fire earlier check
     * isInitialized before using it.
     */
    private lateinit var packetDetail: CustomerPacketDetail
    private lateinit var binding: MainContentBinding

    /**
     * Editing needs both the packet's own enableEditLine flag and the permission, and a null
     * permission result counts as no. Because it reads packetDetail, it is only valid after that
     * field has been assigned.
     */
    private val canAssignDriver: Boolean
        get() = packetDetail.enableEditLine && UserSession.hasPermission("任务管理.客户任务.指派运力") == true

    private val itemListener = object : CustomerTaskAdapter.OnItemActionListener {
        override fun onPrimaryAction(item: CustomerSubTask) {
            // Asks for confirmation, then removes only this one sub-task. Completion comes back
            // through showTaskNames, which reloads the whole packet.
            TaskActions.showConfirm(this@CustomerTaskDetailActivity) { _, _ ->
                recallPresenter.removeTasks(packetId, listOf(item.id))
            }
        }

        override fun onSecondaryAction(item: CustomerSubTask) {
            HandlingPointListActivity.start(this@CustomerTaskDetailActivity, item.id)
        }

        /** 未选路线时提示，否则为该子任务打开指派页。 */
        override fun onThirdAction(item: CustomerSubTask) {
            // A blank ID and the literal "0" are both treated as no line chosen.
            if (packetDetail.lineId.isNullOrBlank() || packetDetail.lineId == "0") {
                ToastUtils.showShortResource(R.string.show_choose_line)
                return
            }
            CustomerTaskAssignDriverActivity.start(
                this@CustomerTaskDetailActivity,
                packetDetail.id,
                packetDetail,
                item.id,
                "指派"
            )
        }

        // Unlike onThirdAction, this path opens the assign screen without checking the line, and
        // it passes the reassign operation string instead.
        override fun onFourthAction(item: CustomerSubTask) {
            CustomerTaskAssignDriverActivity.start(
                this@CustomerTaskDetailActivity,
                packetDetail.id,
                packetDetail,
                item.id,
                "改派"
            )
        }
    }

    private val presenter by lazy { CustomerPacketDetailPresenter() }
    private val recallPresenter by lazy { CustomerSubTaskPresenter() }
    private val suggestView by lazy { SuggestView() }

    /** 读取传入的包裹 ID 并加载详情，ID 为空时关闭页面。 */
    private fun readIntentData() {
        val extra = intent.getStringExtra("packet_id")
        // With a missing or blank ID the page closes, leaving packetId unset and no load
        // requested.
        if (extra.isNullOrBlank()) return finish()
        packetId = extra
        presenter.loadCustomerPacketDetail(packetId)
    }

    /** 绑定 presenter 并设置各点击事件。 */
    private fun initViews() {
        // Attaching both presenters before readIntentData requests the detail lets the load result
        // reach this view.
        presenter.attachView(this)
        recallPresenter.attachView(this)
        setTitle(R.string.label_detail)
        binding.badgeText.setOnClickListener { openSubTaskList() }
        binding.priceText.setOnClickListener { onProjectFieldClick() }
        binding.dateText.setOnClickListener { onLineFieldClick() }
        binding.actionButton.setOnClickListener { onAssignButtonClick() }
    }

    /** 查看包裹下的子任务列表。 */
    private fun openSubTaskList() {
        // Taps made before the first detail has loaded are ignored.
        if (!this::packetDetail.isInitialized) return
        CustomerSubTaskListActivity.start(this, packetDetail)
    }

    /** 未选路线时提示，否则打开指派页。 */
    private fun openAssignDriver() {
        if (!this::packetDetail.isInitialized) return
        if (packetDetail.lineId.isNullOrBlank()
            || packetDetail.lineId == "0"
        ) {
            ToastUtils.showShortResource(R.string.show_choose_line)
            return
        }
        CustomerTaskAssignDriverActivity.start(
            this,
            packetDetail.id,
            packetDetail,
            operation = "指派"
        )
    }

    /** 点击项目字段重新选择项目。 */
    private fun onProjectFieldClick() {
        // There is no loaded-detail guard here. The chosen project feeds straight into the line
        // picker, so changing the project always goes on to choosing a line.
        showProjectSuggest()
    }

    /** 点击路线字段，在当前项目下选择路线。 */
    private fun onLineFieldClick() {
        if (!this::packetDetail.isInitialized) return
        showLineSuggest(packetDetail.projectId)
    }

    private fun onAssignButtonClick() {
        openAssignDriver()
    }

    /** 选择路线，选中后更新包裹的项目和路线。 */
    private fun showLineSuggest(projectId: String?) {
        // Produces the filter string "20,50".
        val statuses = listOf(20, 50).joinToString(",")
        // A projectId of "0" is sent as null, matching how "0" means unset for lines elsewhere.
        suggestView.lineSuggest(
            this,
            getString(R.string.text_choose_line),
            projectId = if (projectId == "0") null else projectId,
            status = statuses,
            limit = 40
        ) { line ->
            if (line.projectId.isNullOrBlank()) return@lineSuggest
            // The packet is updated only when the picked line carries both a project ID and a line
            // ID; otherwise the choice is dropped.
            if (line.id.isNullOrBlank()) return@lineSuggest
            // On success onUpdatePacketLineSuccess reloads, so the new project and line names come
            // from the server.
            presenter.updatePacketLine(packetId, line.projectId, line.id)
        }
    }

    /** 选择项目后继续选择该项目下的路线。 */
    private fun showProjectSuggest() {
        suggestView.projectSuggest(
            this,
            getString(R.string.text_choose_project),
            status = "20",
            limit = 40
        ) { project ->
            showLineSuggest(project.projectId)
        }
    }

    /** 显示包裹基本信息。 */
    private fun bindPacketInfo(detail: CustomerPacketDetail) {
        binding.apply {
            footerText.text = getString(R.string.text_zone_code, detail.thirdPacketNo)
            timeText.text = getString(R.string.text_customer_name, detail.deptCode)
            countText.text = getString(R.string.text_city, detail.cityName)
            bindProjectInfo(detail.projectId, detail.projectName)
            bindLineInfo(detail.lineId, detail.lineName)
            // The project and line fields only accept clicks when editing is allowed, which keeps
            // the pickers unreachable for read-only users.
            priceText.isEnabled = canAssignDriver
            dateText.isEnabled = canAssignDriver
        }
    }

    /** 保存并显示包裹详情；有权限且存在状态为 10 的子任务时显示底部操作栏。 */
    private fun bindPacketDetail(detail: CustomerPacketDetail) {
        // The field must be assigned first, because the binding helpers read canAssignDriver,
        // which dereferences packetDetail.
        packetDetail = detail
        bindPacketInfo(detail)
        bindTasks(detail)
        bindDispatchRecords(detail)
        // For example, sub-task statuses [20, 10] give true, so the bar shows if the permission is
        // held; [20, 50] or no tasks hide it.
        val hasAssignableTask = detail.tasks?.any { it.status == 10 } == true
        binding.bottomBar.visibility = if (
            UserSession.hasPermission("任务管理.客户任务.指派运力") != true ||
            !hasAssignableTask
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /** 显示派车记录，无记录时隐藏该区域。 */
    private fun bindDispatchRecords(detail: CustomerPacketDetail) {
        if (detail.dispatchRecords.isNullOrEmpty()) {
            binding.statusText.visibility = View.GONE
        } else {
            // Each bind creates a fresh adapter, so a reload replaces the list instead of
            // appending to it.
            binding.itemList.adapter = DispatchRecordAdapter(this).apply {
                setItems(detail.dispatchRecords)
            }
            binding.statusText.visibility = View.VISIBLE
        }
    }

    /** 可编辑时在项目名后加图标，否则空值显示 "-"。 */
    private fun bindProjectInfo(projectId: String?, projectName: String?) {
        binding.priceText.apply {
            tag = projectId
            text = if (canAssignDriver) {
                buildMaskedText(projectName)
            } else {
                if (projectName.isNullOrEmpty()) "-" else projectName
            }
        }
    }

    /** 可编辑时在路线名后加图标，否则空值显示 "-"。 */
    private fun bindLineInfo(lineId: String?, lineName: String?) {
        binding.dateText.apply {
            tag = lineId
            text = if (canAssignDriver) {
                buildMaskedText(lineName)
            } else {
                if (lineName.isNullOrEmpty()) "-" else lineName
            }
        }
    }

    /** 在文本末尾追加 [img] 占位符并用图片替换。 */
    private fun buildMaskedText(value: String?): SpannableString {
        // "[img]" is five characters, so the span covers exactly the placeholder. For example, "A"
        // becomes "A[img]" with a span from 1 to 6, and null becomes "[img]" with a span from 0 to
        // 5.
        return SpannableString("${value ?: ""}[img]").apply {
            setSpan(ImageSpan(this@CustomerTaskDetailActivity, R.drawable.ic_mask), length - 5, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /** 显示子任务数量及第一个子任务，没有子任务时隐藏该区域。 */
    private fun bindTasks(detail: CustomerPacketDetail) {
        if (detail.tasks.isNullOrEmpty()) {
            binding.panelLayout.visibility = View.GONE
            return
        }
        // The header shows the total number of sub-tasks, while only the first sub-task gets a row
        // below.
        binding.overlayLayout.text = getString(R.string.text_line_numbers, detail.tasks!!.size)
        // Clearing first keeps repeated binds from stacking duplicate rows.
        binding.sideBar.removeAllViews()
        // This local binding shadows the activity field, which is why the field is reached through
        // this.binding below.
        val binding = ConstraintFormBinding.inflate(layoutInflater, this.binding.sideBar, false)
        binding.root.setBackgroundResource(R.drawable.row_detail)
        TaskActions.bind(binding, detail.tasks!!.first(), itemListener)
        this.binding.sideBar.addView(binding.root)
        this.binding.panelLayout.visibility = View.VISIBLE
    }

    /** 重新加载详情。 */
    private fun onRetryConfirmed(dialog: DialogInterface, which: Int) {
        presenter.loadCustomerPacketDetail(packetId)
    }

    /** 关闭页面。 */
    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        finish()
    }

    override fun showPacketDetail(detail: CustomerPacketDetail) {
        bindPacketDetail(detail)
    }

    override fun showEmptyState() {
        // Handled like a failed load: the retry or exit dialog is offered instead of an empty page.
        onGetPacketDetailFailure(null)
    }

    override fun onGetPacketDetailFailure(message: String?) {
        // 已有详情时不弹出重试对话框
        if (this::packetDetail.isInitialized)
            return
        // Passes the exit and retry handlers. Retry reloads the same packetId, and the dialog only
        // appears while nothing has loaded yet.
        showConfirmDialog(message, ::onExitConfirmed, ::onRetryConfirmed)
    }

    /** 子任务操作完成后重新加载详情。 */
    override fun showTaskNames(taskIds: List<String>) {
        presenter.loadCustomerPacketDetail(packetId)
    }

    /** 修改项目和路线后重新加载详情。 */
    override fun onUpdatePacketLineSuccess() {
        presenter.loadCustomerPacketDetail(packetId)
    }

    /** 子页面返回详情时直接显示，否则重新加载。 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child screens leave the current display untouched.
        if (resultCode != RESULT_OK) return
        // When a child screen returns an updated detail under "data", it is shown directly without
        // a network call; otherwise the packet is fetched again.
        val detail = data?.getSerializableExtra("data") as? CustomerPacketDetail
        if (detail == null)
            presenter.loadCustomerPacketDetail(packetId)
        else bindPacketDetail(detail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, which sets click listeners on its views.
        binding = MainContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        readIntentData()
    }

    /** 释放搜索控件并解绑两个 presenter。 */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the picker and detaches both presenters, so late presenter callbacks no longer
        // reach the destroyed activity.
        suggestView.release()
        presenter.detachView()
        recallPresenter.detachView()
    }
}
