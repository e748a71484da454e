/*
 * Shows the detail of one packet whose id arrives as the "packet_id" extra. It also lets the user
 * pick a project and line, assign drivers and act on sub-tasks. onCreate wires views and attaches
 * both presenters, then asks the packet presenter for the detail. Each detail that arrives, from
 * the presenter or from another screen's result, goes through showDetail, which stores it in
 * packetDetail and rebinds every section. Sub-task actions go to the presenter first and come back
 * through onSubTaskChanged, and status changes trigger a fresh load.
 */
package com.sytavio.admin.components.mainline.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import app.mainline.ui.DispatchRecordAdapter
import app.mainline.ui.MainLineSubTaskAdapter
import app.ui.base.BaseActivity
import app.ui.binding.DetailScreenBinding
import app.ui.binding.ItemRowBinding3
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.mainline.bean.MainLinePacketDetail
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import com.sytavio.admin.components.mainline.presenter.MainLinePacketPresenter
import com.sytavio.admin.components.mainline.presenter.MainLineSubTaskPresenter
import com.sytavio.admin.components.suggest.SuggestView
import mainline2.MainLineSubTaskBinder
import app.elrera.StatusCodeMapper as SourceMapper
import view.MainLineSubTaskView
import view.MainLineView

/**
 * 任务详情
 */
class MainLineTaskDetailActivity : BaseActivity(), MainLineView, MainLineSubTaskView {

    private val suggestView: SuggestView by lazy { SuggestView() }

    private val presenter by lazy { MainLinePacketPresenter() }

    private val recallPresenter by lazy { MainLineSubTaskPresenter() }

    private lateinit var binding: DetailScreenBinding

    private lateinit var packetId: String

    private lateinit var packetDetail: MainLinePacketDetail

    /**
     * Recomputed on every read and needs packetDetail to be set, so it is only read from
     * bindDetail and showLineName, which run after showDetail assigns it.
     */
    private val isLineEditable: Boolean
        get() = packetDetail.enableEditLine && UserSession.hasPermission("任务管理.GroundB任务.指派运力")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Views and presenters are set up before the load so the presenter already has this view
        // attached when the detail request goes out.
        initViews()
        loadPacketId()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the picker and detaches both presenters so their callbacks stop reaching this
        // activity after it is destroyed.
        suggestView.release()
        presenter.detachView()
        recallPresenter.detachView()
    }

    private fun loadPacketId() {
        val id = intent.getStringExtra("packet_id")
        // A missing or blank id closes the screen, leaving packetId unset, so no request is made.
        if (id.isNullOrBlank()) {
            finish()
            return
        }
        packetId = id
        presenter.loadPacketDetail(packetId)
    }

    private fun initViews() {
        presenter.attachView(this)
        recallPresenter.attachView(this)
        setTitle(R.string.main_line_task_detail_title)
        binding.footerText.setOnClickListener {
            // Until a detail is stored, packetDetail is an uninitialized lateinit, so each click
            // handler returns early instead of throwing.
            if (!this::packetDetail.isInitialized) return@setOnClickListener
            MainLineSubTaskListActivity.start(this, packetDetail)
        }
        binding.ratingText.setOnClickListener { if (this::packetDetail.isInitialized) showProjectSuggest() }
        binding.dateText.setOnClickListener { if (this::packetDetail.isInitialized) showLineSuggest(packetDetail.projectId) }
        binding.actionButton.setOnClickListener {
            if (!this::packetDetail.isInitialized) return@setOnClickListener
            val lineId = packetDetail.lineId
            // A blank lineId and the value "0" both count as no line chosen, and the user is told
            // to pick a line before assigning.
            if (lineId.isNullOrBlank() || lineId == "0") {
                ToastUtils.showShortResource(R.string.main_line_staff_select_line_first)
            } else {
                MainLineTaskAssignDriverActivity.start(this, packetDetail.id, packetDetail, operation = "指派")
            }
        }
    }

    private fun showProjectSuggest() {
        // Picking a project does not save it by itself; it opens the line picker filtered to that
        // project, and only the chosen line's project and line ids are sent to the presenter.
        suggestView.projectSuggest(this, getString(R.string.main_line_detail_project), status = "20", overallProjectType = SourceMapper.mapStatusCode(packetDetail.source, 140)) { project ->
            showLineSuggest(project.projectId)
        }
    }

    private fun showLineSuggest(projectId: String?) {
        // Produces the string "20,50".
        val status = listOf(20, 50).joinToString(separator = ",")
        suggestView.lineSuggest(
            this,
            getString(R.string.main_line_detail_line),
            projectId = projectId.takeIf { it != "0" },
            status = status,
            overallProjectType = SourceMapper.mapStatusCode(packetDetail.source, 140)
        ) { line ->
            if (line.projectId.isNullOrBlank() || line.id.isNullOrBlank()) return@lineSuggest
            presenter.updatePacketLine(packetId, line.projectId, line.id)
        }
    }

    override fun onGetPacketDetail(detail: MainLinePacketDetail) {
        showDetail(detail)
    }

    override fun onPacketDetailStart() {
        presenter.loadPacketDetail(packetId)
    }

    /**
     * Once a detail has been shown, later load failures are ignored and the old data stays. The
     * dialog's first button closes the screen and the second retries the load.
     */
    override fun onGetPacketDetailFailure(message: String?) {
        if (this::packetDetail.isInitialized) return
        showConfirmDialog(
            message,
            DialogInterface.OnClickListener { _, _ -> finish() },
            DialogInterface.OnClickListener { _, _ -> presenter.loadPacketDetail(packetId) }
        )
    }

    private fun showDetail(packetDetail: MainLinePacketDetail) {
        this.packetDetail = packetDetail
        bindDetail(packetDetail)
        showTasks(packetDetail)
        showDispatchRecords(packetDetail)
        // True only when tasks is non-null and has at least one task with status 10; a null list
        // yields null, and "== true" turns that into false.
        val hasUnconfirmedTasks = packetDetail.tasks?.filter { it.status == 10 }?.isNotEmpty() == true
        binding.footerLayout.visibility = if (UserSession.hasPermission("任务管理.GroundB任务.指派运力") && hasUnconfirmedTasks) View.VISIBLE else View.GONE
    }

    private fun bindDetail(detail: MainLinePacketDetail) {
        binding.noteText.text = getString(R.string.main_line_detail_second_no, detail.thirdPacketNo)
        binding.subtitleText.text = getString(R.string.main_line_detail_subtitle, detail.cityName)
        showProjectName(detail.projectId, detail.projectName)
        showLineName(detail.lineId, detail.lineName)
        binding.ratingText.isEnabled = isLineEditable
        binding.dateText.isEnabled = isLineEditable
        binding.actionButton.isEnabled = detail.isAllowedAssign
        // The button's text color and background are set to match its enabled state.
        if (detail.isAllowedAssign) {
            binding.actionButton.setTextColor(resources.getColor(R.color.white))
            binding.actionButton.setBackgroundDrawable(resources.getDrawable(R.drawable.selector_blue2red_button))
        } else {
            binding.actionButton.setTextColor(resources.getColor(R.color.gray_tertiary))
            binding.actionButton.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_quaternary_button))
        }
    }

    private fun showDispatchRecords(packetDetail: MainLinePacketDetail) {
        val records = packetDetail.dispatchRecords
        // With no dispatch records the header section is hidden; otherwise a new adapter is built
        // on every call.
        if (records.isNullOrEmpty()) {
            binding.headerLayout.visibility = View.GONE
            return
        }
        val dispatchRecordAdapter = DispatchRecordAdapter(this)
        dispatchRecordAdapter.setItems(records)
        binding.itemList.adapter = dispatchRecordAdapter
        binding.headerLayout.visibility = View.VISIBLE
    }

    private fun showLineName(lineId: String?, lineName: String?) {
        binding.dateText.tag = lineId
        // When the line is editable, the name is followed by a down-arrow image. Otherwise a null
        // or empty name shows "-", so an empty name yields "-" while "A1" stays "A1".
        binding.dateText.text = if (isLineEditable) buildImageSpan(lineName) else (lineName ?: "").let { if (it.isEmpty()) "-" else it }
    }

    private fun showProjectName(projectId: String?, projectName: String?) {
        binding.ratingText.tag = projectId
        binding.ratingText.text = if (isLineEditable) buildImageSpan(projectName) else (projectName ?: "").let { if (it.isEmpty()) "-" else it }
    }

    private fun buildImageSpan(text: String?): SpannableString {
        val content = text ?: ""
        val spanString = SpannableString("$content[img]")
        // The span covers the last five characters, which hold the literal "[img]". For example,
        // "Line A" becomes "Line A[img]" of length 11, with the image over characters 6 to 11.
        spanString.setSpan(ImageSpan(this, R.drawable.ic_arrow_down), spanString.length - "[img]".length, spanString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanString
    }

    private fun showTasks(packetDetail: MainLinePacketDetail) {
        val tasks = packetDetail.tasks
        if (tasks.isNullOrEmpty()) {
            binding.bottomLayout.visibility = View.GONE
            return
        }
        // The heading shows the total task count, but only the first task gets a row below it.
        binding.descriptionText.text = getString(R.string.main_line_detail_task_format, tasks.size)
        // Clearing first keeps repeated showDetail calls from stacking extra rows.
        binding.buttonRow.removeAllViews()
        val rowBinding = ItemRowBinding3.inflate(layoutInflater, binding.buttonRow, false)
        rowBinding.root.setBackgroundResource(R.drawable.bg_row_task)
        MainLineSubTaskBinder.bind(rowBinding, tasks.first(), subTaskListener)
        binding.buttonRow.addView(rowBinding.root)
        binding.bottomLayout.visibility = View.VISIBLE
    }

    /**
     * Handles actions from the single task row; onEdit reads packetDetail, which showDetail sets
     * before it binds the row.
     */
    private val subTaskListener = object : MainLineSubTaskAdapter.OnItemActionListener {
        override fun onView(item: MainLineSubTask) {
            // Viewing and recalling both go through checkRelayWaybill, and only the flag differs:
            // false here, true after the recall dialog is confirmed.
            presenter.checkRelayWaybill(item, false)
        }

        override fun onEdit(item: MainLineSubTask) {
            val lineId = packetDetail.lineId
            if (lineId.isNullOrBlank() || lineId == "0") {
                ToastUtils.showShortResource(R.string.main_line_staff_select_line_first)
            } else {
                MainLineTaskAssignDriverActivity.start(this@MainLineTaskDetailActivity, packetDetail.id, packetDetail, item.id, "指派")
            }
        }

        override fun onCancel(item: MainLineSubTask) {
            MainLineTaskPointListActivity.start(this@MainLineTaskDetailActivity, item.id)
        }

        override fun onConfirm(item: MainLineSubTask) {
            MainLineSubTaskBinder.showRecallDialog(this@MainLineTaskDetailActivity) { _, _ ->
                presenter.checkRelayWaybill(item, true)
            }
        }
    }

    override fun onSubTaskChanged(restore: Boolean, subTask: MainLineSubTask, batch: Boolean) {
        // When restore is true the action runs only if the user confirms the dialog, and cancel
        // does nothing. Otherwise it runs at once.
        if (restore) {
            MessageDialog.Builder(this)
                .setMessage(R.string.main_line_recall_failure_message)
                .setNegativeButton(R.string.dialog_default_cancel, null)
                .setPositiveButton(R.string.main_line_recall_restore) { _, _ -> performSubTaskAction(subTask, batch) }
                .show()
        } else {
            performSubTaskAction(subTask, batch)
        }
    }

    override fun onGetSubTaskStatuses(taskIds: List<String>) {
        // The given task ids are not used, and the whole packet is reloaded instead.
        presenter.loadPacketDetail(packetId)
    }

    private fun performSubTaskAction(subTask: MainLineSubTask, batch: Boolean) {
        // Batch removes the single sub-task through the sub-task presenter; otherwise the reassign
        // screen opens for that sub-task with the "改派" operation.
        if (batch) {
            recallPresenter.removeSubTasks(packetId, listOf(subTask.id))
        } else {
            MainLineTaskAssignDriverActivity.start(this, packetDetail.id, packetDetail, subTask.id, "改派")
        }
    }

    companion object {

        fun start(context: Context, packetId: String) {
            context.startActivity(
                Intent(context, MainLineTaskDetailActivity::class.java)
                    .putExtra("packet_id", packetId)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, and requestCode is not checked, so any screen returning OK is
        // treated the same way.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // The safe cast turns a missing or wrongly typed "data" extra into null, which falls back
        // to reloading by packetId.
        val detail = data?.getSerializableExtra("data") as? MainLinePacketDetail
        if (detail != null) {
            showDetail(detail)
        } else {
            presenter.loadPacketDetail(packetId)
        }
    }
}
