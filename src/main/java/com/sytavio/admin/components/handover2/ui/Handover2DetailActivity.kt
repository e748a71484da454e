/*
 * Shows one second-leg handover packet. It reads the packet id from the launching intent, asks the
 * detail presenter to load it, and fills in the project, line, first sub-task and dispatch records
 * when the presenter calls back. Every fresh packet, whether loaded or returned by a child screen,
 * passes through applyDetail, which stores it in packetDetail; click handlers that need the packet
 * return early until that field is set. Project and line changes go through SuggestView and end in
 * updatePacketLine, while sub-task recall and reassign go through checkRelayWaybill, whose answer
 * comes back in onSubTaskSelected.
 */
package com.sytavio.admin.components.handover2.ui

import app.ui.stringlist.DispatchRecordAdapter
import app.ui.stringlist.SubTaskAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import app.ui.base.BaseActivity
import app.handover2.HandoverItemBinder
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.handover2.bean.Handover2PacketDetail
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import com.sytavio.admin.components.handover2.presenter.Handover2PacketPresenter
import com.sytavio.admin.components.handover2.presenter.Handover2TaskDetailPresenter
import com.sytavio.admin.components.suggest.SuggestView
import app.ui.binding.DetailScreenBinding
import app.ui.binding.ItemRowBinding3
import app.transport.view.PacketDetailView
import app.transport.view.SubTaskView

/**
 * 二程接驳详情页面
 */
class Handover2DetailActivity : BaseActivity(), PacketDetailView, SubTaskView {

    /**
     * Suggestion popups for project and line; released in onDestroy.
     */
    private val suggestView by lazy { SuggestView() }
    private val presenter by lazy { Handover2TaskDetailPresenter() }
    /**
     * Used only to submit recalls of sub-tasks.
     */
    private val recallPresenter by lazy { Handover2PacketPresenter() }
    private lateinit var binding: DetailScreenBinding
    /**
     * Set by loadPacket from the intent extra; every reload reads it, so they rely on loadPacket
     * having got a non-blank id.
     */
    private lateinit var packetId: String
    /**
     * Assigned only in applyDetail, so it is unset until the first detail arrives; callers outside
     * the sub-task row check isInitialized first.
     */
    private lateinit var packetDetail: Handover2PacketDetail

    /**
     * Bound only to the row built in renderTasks, which runs after applyDetail has set
     * packetDetail, so these callbacks read it without checking.
     */
    private val subTaskCallback = object : SubTaskAdapter.SubTaskActionListener {
        override fun onView(item: Handover2SubTask) {
            val lineId = packetDetail.lineId
            // A null, blank or "0" line id counts as no line; assigning is refused with a toast,
            // the same rule as the action button.
            if (lineId.isNullOrBlank() || lineId == "0") {
                ToastUtils.showShortResource(R.string.text_empty_line)
                return
            }
            Handover2AssignDriverActivity.start(this@Handover2DetailActivity, packetDetail.id, packetDetail, item.id, "指派")
        }

        override fun onEdit(item: Handover2SubTask) {
            // Confirming the recall dialog asks the presenter with recall=true; the outcome
            // arrives in onSubTaskSelected.
            HandoverItemBinder.showRecallDialog(this@Handover2DetailActivity) {_, _ ->
                presenter.checkRelayWaybill(item, true)
            }
        }

        override fun onDelete(item: Handover2SubTask) {
            Handover2PointListActivity.start(this@Handover2DetailActivity, item.id)
        }

        override fun onSelect(item: Handover2SubTask) {
            // recall=false leads to the reassign ("改派") path in handleSubTaskAction.
            presenter.checkRelayWaybill(item, false)
        }
    }

    /**
     * 判断是否可编辑路线
     */
    private fun isLineEditable(): Boolean {
        // Both the packet flag and the dispatch permission are needed; the result enables the
        // project and line texts and decides whether they show the edit icon.
        return packetDetail.enableEditLine && UserSession.hasPermission("任务管理.二程接驳.指派运力")
    }

    /**
     * 加载包信息
     */
    private fun loadPacket() {
        val taskId = intent.getStringExtra("packet_id")
        // Without an id nothing can be loaded, so the screen closes instead.
        if (taskId.isNullOrBlank()) { // 无效ID
            finish()
            return
        }
        packetId = taskId
        presenter.loadPacketDetail(packetId)
    }

    /**
     * 设置监听
     */
    private fun setupListeners() {
        // Views are attached before loadPacket starts the first request.
        presenter.attachView(this)
        recallPresenter.attachView(this)
        setTitle(R.string.title_packet_detail)

        // 点击查看子任务
        binding.footerText.setOnClickListener {
            if (!this::packetDetail.isInitialized) {
                return@setOnClickListener
            }
            Handover2SubTaskListActivity.start(this, packetDetail)
        }

        // 修改项目
        binding.ratingText.setOnClickListener {
            // Picking a project does not save it alone; projectSuggest chains straight into a line
            // pick for that project.
            projectSuggest()
        }

        // 修改路线
        binding.dateText.setOnClickListener {
            if (!this::packetDetail.isInitialized) {
                return@setOnClickListener
            }
            val projectId = packetDetail.projectId
            // A projectId of "0" is widened to no project filter inside lineSuggest.
            lineSuggest(projectId)
        }

        // 点击分配运力
        binding.actionButton.setOnClickListener {
            if (!this::packetDetail.isInitialized) {
                return@setOnClickListener
            }
            val lineId = packetDetail.lineId
            if (lineId.isNullOrBlank() || lineId == "0") {
                ToastUtils.showShortResource(R.string.text_empty_line)
                return@setOnClickListener
            }
            Handover2AssignDriverActivity.start(this@Handover2DetailActivity, packetDetail.id, packetDetail, null, "指派")
        }
    }

    /**
     * 展示线路建议
     * @param projectId 项目ID
     */
    private fun lineSuggest(projectId: String?) {
        // Yields the filter string "20,50".
        val types = listOf(20, 50).joinToString(",")
        val hint = getString(R.string.title_line_packet)
        // At most 70 suggestions; a "0" project id is sent as null, so lines are not restricted to
        // a project.
        suggestView.lineSuggest(this, hint, projectId = if (projectId == "0") null else projectId, types = types, limit = 70) {
            val pid = it.projectId
            // A choice missing either its project id or its line id is ignored and nothing is
            // sent.
            if (pid.isNullOrBlank()) {
                return@lineSuggest
            }
            val id = it.id
            if (id.isNullOrBlank()) {
                return@lineSuggest
            }
            // 修改包路线
            presenter.updatePacketLine(packetId, pid, id)
        }
    }

    /**
     * 展示项目建议
     */
    private fun projectSuggest() {
        val hint = getString(R.string.title_project_packet)
        // Only projects of type "20" are offered; choosing one opens the line pick filtered to its
        // project id.
        suggestView.projectSuggest(this, hint, type = "20", limit = 70) {
            lineSuggest(it.projectId)
        }
    }

    /**
     * 子任务操作
     * @param task 子任务
     * @param recall 是否撤回
     */
    private fun handleSubTaskAction(task: Handover2SubTask, recall: Boolean) {
        // Recall sends just this task id as a one-element list; otherwise the assign screen opens
        // in reassign mode for this sub-task.
        if (recall) {
            // 撤回
            recallPresenter.submitOperation(packetId, listOf(task.id))
        } else {
            Handover2AssignDriverActivity.start(
                this,
                packetDetail.id,
                packetDetail,
                task.id,
                "改派"
            )
        }
    }

    /**
     * 渲染详情
     * @param detail 包详情
     */
    private fun renderDetail(detail: Handover2PacketDetail) {
        binding.noteText.text = getString(R.string.text_receive_info, detail.thirdPacketNo)
        binding.subtitleText.text = getString(R.string.text_city_info, detail.cityName)
        // Both helpers call isLineEditable, so packetDetail must already hold this detail, as
        // applyDetail ensures.
        renderProject(
            projectId = detail.projectId,
            projectName = detail.projectName
        )
        renderLine(
            lineId = detail.lineId,
            lineName = detail.lineName
        )
        // 启用编辑
        binding.ratingText.isEnabled = isLineEditable()
        binding.dateText.isEnabled = isLineEditable()
    }

    /**
     * 应用详情
     * @param detail 包详情
     */
    private fun applyDetail(detail: Handover2PacketDetail) {
        packetDetail = detail
        renderDetail(detail)
        renderTasks(detail)
        renderDispatchRecords(detail)
        // A null task list counts as having no task with status 10.
        val anyNormal = detail.tasks?.any { task -> task.status == 10 } ?: false
        // 有指派运力权限且存在状态为10的子任务时才显示
        val isDispatch = UserSession.hasPermission("任务管理.二程接驳.指派运力") && anyNormal
        // For example, with the permission held but every task in another status, the footer stays
        // hidden.
        binding.footerLayout.visibility = if (isDispatch) View.VISIBLE else View.GONE
    }

    /**
     * 渲染指派记录列表
     */
    private fun renderDispatchRecords(detail: Handover2PacketDetail) {
        val records = detail.dispatchRecords
        // A null or empty list hides the whole records section.
        if (records.isNullOrEmpty()) {
            binding.headerLayout.visibility = View.GONE
            return
        }

        // A new adapter is built on every apply, replacing the previous one.
        val adapter = DispatchRecordAdapter(this)
        adapter.setItems(records)
        binding.itemList.adapter = adapter
        binding.headerLayout.visibility = View.VISIBLE
    }

    private fun renderLine(lineId: String?, lineName: String?) {
        // The tag keeps the raw id next to the shown name.
        binding.dateText.tag = lineId
        // Editable: name followed by the edit icon, a null name giving the icon alone; read-only:
        // "-" for a null or empty name.
        val content = if (isLineEditable()) {
            buildImageText(lineName)
        } else if (lineName.isNullOrEmpty()) "-" else lineName
        binding.dateText.text = content
    }

    private fun renderProject(projectId: String?, projectName: String?) {
        binding.ratingText.tag = projectId
        val content = if (isLineEditable()) {
            buildImageText(projectName)
        } else if (projectName.isNullOrEmpty()) "-" else projectName
        binding.ratingText.text = content
    }

    private fun buildImageText(text: String?): SpannableString {
        // The marker "[img]" is five characters and the span covers exactly them; for "L1" the
        // text is "L1[img]", length 7, so the icon spans 2 to 7.
        val str = SpannableString("${text ?: ""}[img]")
        val drawable = ImageSpan(this, R.drawable.ic_edit_ab)
        str.setSpan(drawable, str.length - 5, str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return str
    }

    /**
     * 渲染子任务列表
     */
    private fun renderTasks(detail: Handover2PacketDetail) {
        val tasks = detail.tasks
        if (tasks.isNullOrEmpty()) {
            binding.bottomLayout.visibility = View.GONE
            return
        }

        // 默认仅展示一个子任务
        binding.descriptionText.text = getString(R.string.text_subtask_count, tasks.size)
        // Clearing first stops repeated applies from stacking rows.
        binding.buttonRow.removeAllViews()
        // 重新创建按钮行
        val rowBinding = ItemRowBinding3.inflate(layoutInflater, binding.buttonRow, false)
        // Only the first task gets a row; the count text shows the total, and the footer opens the
        // full list.
        val item = tasks.first()
        // 背景
        rowBinding.root.setBackgroundResource(R.drawable.bg_left_side_orange)
        HandoverItemBinder.bind(rowBinding, item, subTaskCallback)
        // 添加按钮行到目标区域
        binding.buttonRow.addView(rowBinding.root)
        binding.bottomLayout.visibility = View.VISIBLE
    }

    override fun onLoadStart() {
        presenter.loadPacketDetail(packetId)
    }

    /**
     * The names are not used; the packet is just reloaded.
     */
    override fun onGetSubTaskNames(taskNames: List<String>) {
        presenter.loadPacketDetail(packetId)
    }

    override fun onGetPacketDetail(packet: Handover2PacketDetail) {
        applyDetail(packet)
    }

    override fun onGetPacketDetailFailure(message: String?) {
        // After a detail has been shown, later failures are silent and the old data stays; only a
        // failed first load offers closing or retrying.
        if (this::packetDetail.isInitialized) {
            return
        }
        showConfirmDialog(message,
            { _, _ -> finish() },
            { _, _ -> presenter.loadPacketDetail(packetId) }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen leaves the page unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // A child that returns the updated packet under "data" is applied directly; otherwise the
        // packet is fetched again.
        val detail = data?.getSerializableExtra("data") as? Handover2PacketDetail
        if (detail != null) {
            applyDetail(detail)
        } else {
            presenter.loadPacketDetail(packetId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupListeners touches its views.
        binding = DetailScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        // May finish the activity when the intent carries no id.
        loadPacket()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenters are detached so late responses no longer reach this destroyed screen.
        suggestView.release()
        presenter.detachView()
        recallPresenter.detachView()
    }

    companion object {
        /**
         * 跳转
         * @param context 上下文
         * @param packetId 包ID
         */
        fun start(context: Context, packetId: String) {
            // The extra key must match the one read in loadPacket.
            val intent = Intent(context, Handover2DetailActivity::class.java)
                .putExtra("packet_id", packetId)
            context.startActivity(intent)
        }
    }

    override fun onSubTaskSelected(needConfirm: Boolean, subTask: Handover2SubTask, isRecall: Boolean) {
        // When the presenter asks for confirmation, the action runs only on the positive button;
        // cancelling does nothing.
        if (needConfirm) {
            MessageDialog.Builder(this)
                .setMessage(R.string.text_relay_handover_confirm)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_confirm) { _, _ ->
                    handleSubTaskAction(subTask, isRecall)
                }
                .show()
        } else {
            handleSubTaskAction(subTask, isRecall)
        }
    }
}
