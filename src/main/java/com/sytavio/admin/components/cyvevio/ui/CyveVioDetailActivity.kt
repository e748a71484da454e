/*
 * Shows one feeder packet, loaded by the id in the launch intent, and lets the user change its
 * project and line, assign or reassign capacity, and recall sub-tasks. The packet presenter loads
 * the detail and calls onDetailLoaded, which hands it to applyPacketDetail; that method also takes
 * a detail returned from a started screen. It stores the detail and rebinds the header, the first
 * sub-task row and the dispatch records. Recalls go through the sub-task presenter, and a finished
 * recall, a refresh, or a result without a detail starts a fresh load by the same id. Both
 * presenters are attached before the first load and detached in onDestroy.
 */
package com.sytavio.admin.components.cyvevio.ui

import app.cyvevio.ui.DispatchRecordAdapter
import app.cyvevio.ui.SubTaskAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.base.BaseActivity
import feeder.task.ui.FeederSubTaskBinder
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import com.sytavio.admin.components.cyvevio.presenter.FeederPacketPresenter
import com.sytavio.admin.components.cyvevio.presenter.FeederSubTaskPresenter
import com.sytavio.admin.components.suggest.SuggestView
import contract.FeederTaskDetailView
import contract.FeederTaskRecallView
import app.ui.binding.DetailScreenBinding
import app.ui.binding.ItemRowBinding3
import app.elrera.StatusCodeMapper

/**
 * Implements both view contracts so that each of the two presenters can call back into this
 * screen.
 */
class CyveVioDetailActivity : BaseActivity(),
    FeederTaskDetailView, FeederTaskRecallView {
    private lateinit var binding: DetailScreenBinding
    /**
     * Set only from a non-blank intent extra; every reload and line update reuses it.
     */
    private lateinit var packetId: String
    /**
     * Holds the latest detail, replaced whole on each load or returned result; click handlers
     * check isInitialized before reading it.
     */
    private lateinit var packetDetail: FeederPacketDetail

    /**
     * 是否可以修改项目线路
     */
    private fun canEditLine() =
        packetDetail.enableEditLine && UserSession.hasPermission("任务管理.GroundB任务.指派运力")

    /**
     * Created on first use by a picker and released in onDestroy.
     */
    private val suggestView by lazy { SuggestView() }
    private val presenter by lazy { FeederPacketPresenter() }
    private val recallPresenter by lazy { FeederSubTaskPresenter() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Presenters are attached inside initViews before the first load starts, so the detail
        // callback has a view to reach.
        initViews()
        initPacketId()

    }

    /**
     * Ends the screen without loading when the extra is null or blank; otherwise stores the id and
     * starts the first load.
     */
    private fun initPacketId() {
        val stringExtra = intent.getStringExtra(EXTRA_PACKET_ID)
        if (stringExtra.isNullOrBlank()) {
            finish()
            return
        }
        packetId = stringExtra
        presenter.loadPacketDetail(packetId)
    }

    private fun initViews() {
        presenter.attachView(this)
        recallPresenter.attachView(this)
        setTitle(R.string.feeder_packet_detail)

        // These listeners read the lateinit packetDetail, so they do nothing until a detail has
        // loaded.
        binding.footerText.setOnClickListener {
            if (!this::packetDetail.isInitialized) return@setOnClickListener
            FeederSubTaskListActivity.start(this, packetDetail)
        }

        binding.ratingText.setOnClickListener {
            if (!this::packetDetail.isInitialized) return@setOnClickListener
            showProjectSuggest()
        }

        binding.dateText.setOnClickListener {
            if (!this::packetDetail.isInitialized) return@setOnClickListener
            showLineSuggest(packetDetail.projectId)
        }

        // Assigning the whole packet needs a line: a null, blank or "0" line id shows a toast
        // instead of opening the assign screen.
        binding.actionButton.setOnClickListener {
            if (!this::packetDetail.isInitialized) return@setOnClickListener
            packetDetail.lineId.takeIf { !it.isNullOrBlank() && it != "0" }
                ?.let {
                    CyveVioAssignDriverActivity.start(
                        this,
                        packetDetail.id,
                        packetDetail,
                        operation = "指派"
                    )
                } ?: ToastUtils.showShortResource(R.string.line_not_selected)
        }
    }

    private fun showLineSuggest(projectId: String?) {
        // With two non-null constants this yields "20,50", passed as a comma-separated status
        // filter.
        val filterLineStatus = listOfNotNull(20, 50).joinToString(",")
        // A project id of "0" is passed as null rather than as an id.
        suggestView.lineSuggest(
            this,
            getString(R.string.select_route),
            projectId = projectId.takeIf { it != "0" },
            status = filterLineStatus,
            source = StatusCodeMapper.mapStatusCode(packetDetail.source, 50)
        ) {
            // The pick is applied only when it carries both a project id and a line id; otherwise
            // it is dropped with no message.
            val projectId2 = it.projectId
            val lineId = it.id
            if (projectId2.isNullOrBlank() || lineId.isNullOrBlank()) {
                return@lineSuggest
            }
            presenter.updatePacketLine(packetId, projectId2, lineId)
        }
    }

    /**
     * Picking a project saves nothing by itself; it opens the line picker for that project, and
     * only the line pick calls updatePacketLine with both ids.
     */
    private fun showProjectSuggest() {
        suggestView.projectSuggest(
            this,
            getString(R.string.select_project),
            status = "20",
            source = StatusCodeMapper.mapStatusCode(packetDetail.source, 50),
        ) {
            showLineSuggest(it.projectId)
        }
    }

    override fun onDetailLoaded(detail: FeederPacketDetail) {
        applyPacketDetail(detail)
    }

    /**
     * packetDetail must be assigned first, because bindPacketDetail and the bind helpers call
     * canEditLine, which reads it.
     */
    private fun applyPacketDetail(detail: FeederPacketDetail) {
        packetDetail = detail
        bindPacketDetail(detail)
        showTasks(detail)
        showDispatchRecords(detail)

        // The footer shows only with the assign permission and at least one task in status 10; a
        // null task list counts as none.
        val filterListNullable = detail.tasks?.filter { it.status == 10 }
        //如果有（可指派显示操作按钮）
        binding.footerLayout.isVisible =
            UserSession.hasPermission("任务管理.GroundB任务.指派运力") &&
                    !filterListNullable.isNullOrEmpty()
    }

    /**
     * After a detail is shown, a failed reload keeps the current view. Before that, the dialog
     * offers one choice that closes the screen and one that retries with the same id.
     */
    override fun onLoadError(error: String?) {
        //已经有数据也不需要刷新视图
        if (this::packetDetail.isInitialized) return

        showConfirmDialog(
            error,
            { _, _ ->
                finish()
            },
            { _, _ ->
                presenter.loadPacketDetail(packetId)
            }
        )
    }

    override fun onTasksRecalled(taskIds: List<String>) {
        presenter.loadPacketDetail(packetId)
    }

    override fun onRefresh() {
        presenter.loadPacketDetail(packetId)
    }

    /**
     * Hides the header when records are null or empty; otherwise each bind builds a new adapter.
     */
    private fun showDispatchRecords(detail: FeederPacketDetail) {
        if (detail.dispatchRecords.isNullOrEmpty()) {
            binding.headerLayout.isGone = true
            return
        }
        DispatchRecordAdapter(this).also {
            it.setItems(detail.dispatchRecords)
            binding.itemList.adapter = it
            binding.headerLayout.isVisible = true
        }
    }


    private fun bindPacketDetail(detail: FeederPacketDetail) {
        binding.noteText.text =
            getString(R.string.feeder_packet_number, detail.thirdPacketNo)

        binding.subtitleText.text =
            getString(R.string.feeder_task_city_name, detail.cityName)

        bindProject(detail.projectId, detail.projectName)
        bindLine(detail.lineId, detail.lineName)

        //设置状态
        binding.ratingText.isEnabled = canEditLine()
        binding.dateText.isEnabled = canEditLine()

        //设置指派按钮
        binding.actionButton.isEnabled = detail.isAllowedAssign
        // Text colour and background follow isAllowedAssign, so the disabled button also looks
        // different.
        if (detail.isAllowedAssign) {
            binding.actionButton.setTextColor(resources.getColor(R.color.white))
            binding.actionButton.setBackgroundDrawable(resources.getDrawable(R.drawable.button_solid_action))
        } else {
            binding.actionButton.setTextColor(resources.getColor(R.color.colorTextPrimary))
            binding.actionButton.setBackgroundDrawable(resources.getDrawable(R.drawable.button_solid_danger))
        }
    }

    /**
     * Hides the section when there are no tasks. The count text shows the full size, but only the
     * first task is bound: with three tasks it shows 3 beside one row. buttonRow is cleared first
     * so that reloads do not stack rows.
     */
    private fun showTasks(detail: FeederPacketDetail) {
        val tasks = detail.tasks
        if (tasks.isNullOrEmpty()) {
            binding.bottomLayout.isGone = true
            return
        }
        binding.descriptionText.text =
            getString(R.string.feeder_packet_task_count, tasks.size)
        binding.buttonRow.removeAllViews()
        val subTaskBinding = ItemRowBinding3.inflate(layoutInflater, binding.buttonRow, false)
        subTaskBinding.root.setBackgroundResource(R.drawable.feeder_packet_item_selector)
        FeederSubTaskBinder.bindView(
            subTaskBinding,
            tasks.first(),
            listener
        )
        binding.buttonRow.addView(subTaskBinding.root)
        binding.bottomLayout.isVisible = true
    }

    /**
     * With needConfirm, the action runs only from the positive button; cancel does nothing.
     */
    override fun onSubTaskAction(needConfirm: Boolean, subTask: FeederSubTask, isRecall: Boolean) {
        if (needConfirm) {
            MessageDialog.Builder(this)
                .setMessage(R.string.recall_task_confirm_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ ->
                    assignOrRecallTask(subTask, isRecall)
                }
                .show()
        } else assignOrRecallTask(subTask, isRecall)
    }

    /**
     * A recall sends a one-item id list for this packet; otherwise the assign screen opens for
     * this task with the reassign label.
     */
    private fun assignOrRecallTask(task: FeederSubTask, isRecall: Boolean) {
        if (isRecall) {
            recallPresenter.submitOperation(packetId, listOf(task.id))
        } else {
            CyveVioAssignDriverActivity.start(
                this,
                packetDetail.id,
                packetDetail,
                task.id,
                "改派"
            )
        }
    }

    /**
     * Action handler for the single task row bound in showTasks. onDelete calls checkRelayWaybill
     * with false, and onDetail calls it with true after the recall dialog is confirmed.
     */
    private val listener = object : SubTaskAdapter.OnItemActionListener {
        override fun onEdit(item: FeederSubTask) {
            CyveVioPointListActivity.start(
                this@CyveVioDetailActivity,
                item.id
            )
        }

        override fun onDelete(item: FeederSubTask) {
            presenter.checkRelayWaybill(item, false)

        }

        // Uses the same line check as the action button but opens the assign screen for this one
        // task.
        override fun onRecall(item: FeederSubTask) {
            val pkg = packetDetail
            pkg.lineId.takeIf { !it.isNullOrBlank() && it != "0" }?.let {
                CyveVioAssignDriverActivity.start(
                    this@CyveVioDetailActivity,
                    pkg.id,
                    pkg,
                    item.id,
                    "指派"
                )
            } ?: ToastUtils.showShortResource(R.string.line_not_selected)

        }

        override fun onDetail(item: FeederSubTask) {
            FeederSubTaskBinder.showRecallDialog(this@CyveVioDetailActivity) { _, _ ->
                presenter.checkRelayWaybill(item, true)
            }
        }
    }

    /**
     * The tag keeps the raw id. When editable, the name gets the edit icon, and a null name leaves
     * only the icon; when read-only, a null or empty name shows "-".
     */
    private fun bindLine(lineId: String?, lineName: String?) {
        binding.dateText.apply {
            tag = lineId
            text = if (canEditLine()) appendImageSuffix(lineName)
            else lineName.takeIf {
                !it.isNullOrEmpty()
            } ?: "-"
        }
    }

    /**
     * Follows the same display rule as bindLine, applied to the project field.
     */
    private fun bindProject(projectId: String?, projectName: String?) {
        binding.ratingText.apply {
            tag = projectId
            text = if (canEditLine()) appendImageSuffix(projectName)
            else projectName.takeIf {
                !it.isNullOrEmpty()
            } ?: "-"
        }
    }

    /**
     * Only RESULT_OK is handled. A detail under "data" is applied directly, and without one the
     * packet is reloaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        val detail = data?.getSerializableExtra("data") as? FeederPacketDetail
        if (detail != null)
            applyPacketDetail(detail)
        else presenter.loadPacketDetail(packetId)
    }

    /**
     * Releases the suggest view and detaches both presenters attached in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        suggestView.release()
        presenter.detachView()
        recallPresenter.detachView()
    }


    /**
     * EXTRA_PACKET_ID is the key shared by start and initPacketId.
     */
    companion object {
        private const val EXTRA_PACKET_ID = "packet_id"
        fun start(context: Context, packetId: String) {
            context.startActivity(
                Intent(context, CyveVioDetailActivity::class.java)
                    .putExtra(EXTRA_PACKET_ID, packetId)
            )
        }
    }

    override fun onTasksAssigned(tasks: List<FeederSubTask>?) {
        super.onTasksAssigned(tasks)
    }

    override fun onMessage(message: String?) {
        super.onMessage(message)
    }


    /**
     * Appends a five-character placeholder and covers exactly it with the edit icon. For "Line A"
     * the text has 11 characters and the span runs from index 6 to 11.
     */
    private fun appendImageSuffix(text: String?): SpannableString {
        val text = SpannableString((text ?: "") + "[img]")
        val span = ImageSpan(this, R.drawable.ic_edit)
        text.setSpan(span, text.length - 5, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return text
    }

}
