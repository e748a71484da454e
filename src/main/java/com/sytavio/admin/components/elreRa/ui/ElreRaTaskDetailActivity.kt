/*
 * Shows the detail screen for one ElreRa packet: its header, a one-task preview, dispatch records
 * and an assign action. Launcher passes a packet id, and onCreate reads it and asks the presenter
 * to load the detail. The presenter answers through the ShunluBPacketDetailView callbacks, and
 * bindDetail stores the result in packetDetail, which every click handler and the canEditLine
 * check then read. Editing the project and line goes through SuggestView pickers, which end in
 * presenter.updatePacketLine. Assign and sub-task actions open other ElreRa activities, whose OK
 * results either rebind the returned detail or trigger a reload.
 */
package com.sytavio.admin.components.elreRa.ui

import app.ui.elrera.DispatchRecordAdapter
import app.ui.elrera.SubTaskAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.components.elreRa.bean.ElreRaPacketDetail
import com.sytavio.admin.components.elreRa.bean.ElreRaSubTask
import com.sytavio.admin.components.elreRa.presenter.ElreRaPacketDetailPresenter
import com.sytavio.admin.components.suggest.SuggestView
import app.ralmetix.view.RalmetixPacketDetailView as ShunluBPacketDetailView
import app.ui.binding.ActivityTaskDetailBinding
import app.ui.binding.ConstraintFormBinding2
import app.elrera.RalmetixItemBinder
import app.elrera.StatusCodeMapper as SourceTypeMapper

class ElreRaTaskDetailActivity : BaseActivity(), ShunluBPacketDetailView {

    companion object Launcher {
        /**
         * The id travels as the "packet_id" extra, which loadPacketId reads back; a missing or
         * blank value closes the screen.
         */
        fun start(context: Context, packetId: String) {
            val intent = Intent(context, ElreRaTaskDetailActivity::class.java)
                .putExtra("packet_id", packetId)
            context.startActivity(intent)
        }
    }

    /**
     * Both helpers are created on first access through their getters; onDestroy reads them, so
     * they exist by then even if no picker was opened.
     */
    private val suggestViewLazy = lazy { SuggestView() }
    private val suggestView get() = suggestViewLazy.value

    private val presenterLazy = lazy { ElreRaPacketDetailPresenter() }
    private val presenter get() = presenterLazy.value

    private lateinit var binding: ActivityTaskDetailBinding
    private lateinit var packetId: String
    private lateinit var packetDetail: ElreRaPacketDetail
    /**
     * True only when the packet allows line editing and the user holds the assign permission; it
     * reads packetDetail, so it must not be evaluated before a detail has been bound.
     */
    private val canEditLine: Boolean
        get() = packetDetail.enableEditLine &&
                UserSession.hasPermission("任务管理.顺陆B任务.指派运力")

    private fun loadPacketId() {
        val packetId = intent.getStringExtra("packet_id")
        if (packetId.isNullOrBlank()) {
            finish()
        } else {
            this.packetId = packetId
            presenter.loadPacketDetail(this.packetId)
        }
    }

    /**
     * Runs before loadPacketId so the presenter already has this view attached when the first load
     * result arrives.
     */
    private fun setupViews() {
        presenter.attachView(this)
        setTitle(R.string.ralmetix_b_task_trace_detail)
        binding.subTaskButton.setOnClickListener(::onSubTaskListClick)
        binding.projectView.setOnClickListener(::onProjectClick)
        binding.lineView.setOnClickListener(::onLineClick)
        binding.assignButton.setOnClickListener(::onAssignClick)
    }

    /**
     * Each click handler returns early until a detail has been bound, because packetDetail is a
     * lateinit field.
     */
    private fun onSubTaskListClick(v: View) {
        if (!::packetDetail.isInitialized) return
        ElreRaSubTaskListActivity.start(this, packetDetail)
    }

    private fun onProjectClick(v: View) {
        if (!::packetDetail.isInitialized) return
        showProjectSuggest()
    }

    private fun onLineClick(v: View) {
        if (!::packetDetail.isInitialized) return
        showLineSuggest(packetDetail.projectId)
    }

    private fun onAssignClick(v: View) {
        if (!::packetDetail.isInitialized) return
        // A line id of "0" means no line has been set yet.
        if (packetDetail.lineId.isNullOrBlank() || packetDetail.lineId == "0") {
            ToastUtils.showShortResource(R.string.ralmetix_b_message_no_line)
        } else if (!packetDetail.isAllowedAssign) {
            if (!TextUtils.isEmpty(packetDetail.tasks?.get(0)?.assignTips))
                ToastUtils.showLong(packetDetail.tasks?.get(0)?.assignTips)
        } else {
            ElreRaTaskAssignDriverActivity.start(
                this, packetDetail.id, packetDetail,
                operation = "指派"
            )
        }

    }

    /**
     * A project id of "0" is sent as null, so the picker is not filtered by project; the types
     * argument becomes "20,50".
     */
    private fun showLineSuggest(projectId: String?) {
        val range = listOf(20, 50).joinToString(",")
        suggestView.lineSuggest(
            this,
            getString(R.string.global_search_line), projectId = if (projectId == "0") null else projectId, types = range,
            source = 130
        ) { line ->
            if (line.projectId.isNullOrBlank()) return@lineSuggest
            // Picks without a project id or line id are ignored; otherwise the packet's project
            // and line are updated together in one presenter call.
            if (line.id.isNullOrBlank()) return@lineSuggest
            presenter.updatePacketLine(packetId, line.projectId, line.id)
        }
    }

    private fun onErrorExit(dialog: DialogInterface?, which: Int) {
        finish()
    }

    /**
     * Retries with the same packetId that loadPacketId stored.
     */
    private fun onErrorRetry(dialog: DialogInterface?, which: Int) {
        presenter.loadPacketDetail(packetId)
    }

    /**
     * Choosing a project only opens the line picker scoped to it, so nothing is saved until a line
     * is picked as well.
     */
    private fun showProjectSuggest() {
        LogUtils.logInfo("projectSuggest == 1111111111")
        suggestView.projectSuggest(
            this,
            getString(R.string.global_search_project), types = "20",
            source = SourceTypeMapper.mapStatusCode(packetDetail.source, 130)
        ) {
            showLineSuggest(it.projectId)
        }
    }

    override fun onGetPacketDetail(detail: ElreRaPacketDetail) {
        this.bindDetail(detail)
    }

    /**
     * The project and line views are disabled unless canEditLine holds, so their click handlers
     * cannot fire in that case.
     */
    private fun bindHeader(detail: ElreRaPacketDetail) {
        binding.thirdPacketNoView.text = getString(R.string.ralmetix_b_task_number, detail.thirdPacketNo)
        binding.cityView.text = getString(R.string.ralmetix_b_city_name, detail.cityName)
        bindProject(detail.projectId, detail.projectName)
        bindLine(detail.lineId, detail.lineName)
        binding.projectView.isEnabled = canEditLine
        binding.lineView.isEnabled = canEditLine
    }

    /**
     * The id goes into the view's tag. Editable views show the name followed by the arrow icon;
     * read-only views show "-" for a null or empty name.
     */
    private fun bindProject(id: String?, name: String?) {

        binding.projectView.tag = id
        binding.projectView.text = if (canEditLine) name.withImageTag() else if (name.isNullOrEmpty()) "-" else name
    }

    private fun bindLine(id: String?, name: String?) {

        binding.lineView.tag = id
        binding.lineView.text = if (canEditLine) name.withImageTag() else if (name.isNullOrEmpty()) "-" else name
    }

    /**
     * packetDetail is assigned first because bindHeader reads canEditLine, which reads this field.
     */
    private fun bindDetail(detail: ElreRaPacketDetail) {
        this.packetDetail = detail
        bindHeader(detail)
        bindTasks(detail)
        bindDispatchRecords(detail)
        val notTransportTasks = detail.tasks?.filter {task->
            task.status== 10
        }
        // The assign view is shown only when the user has the assign permission and at least one
        // task has status 10.
        binding.assignView.visibility = if (UserSession.hasPermission("任务管理.顺陆B任务.指派运力") && !notTransportTasks.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A new adapter is built on every bind, so a rebind replaces the old records rather than
     * adding to them.
     */
    private fun bindDispatchRecords(detail: ElreRaPacketDetail) {
        if(detail.dispatchRecords.isNullOrEmpty()){
            binding.dispatchSection.visibility = View.GONE
            return
        }
        DispatchRecordAdapter(this).also {adapter->
            adapter.setItems(detail.dispatchRecords)
            binding.dispatchList.adapter = adapter
        }

        binding.dispatchSection.visibility = View.VISIBLE
    }

    private fun bindTasks(detail: ElreRaPacketDetail) {
        // Null or empty tasks hide the whole section. Otherwise only the first task is rendered as
        // a preview, and the full list is on ElreRaSubTaskListActivity.
        if (detail.tasks.isNullOrEmpty()) {
            binding.taskSection.visibility = View.GONE
            return
        }
        binding.taskCountView.text = getString(R.string.ralmetix_b_sub_task_count, detail.tasks.size)
        // Clearing first keeps repeated binds from stacking more than one preview row.
        binding.taskContainer.removeAllViews()
        val inflater = layoutInflater
        val starterBinding = ConstraintFormBinding2.inflate(inflater, binding.taskContainer, false)
            .also { it.root.setBackgroundResource(R.drawable.stroke_split_line_bottom) }
        val firstTask = detail.tasks.first()
        RalmetixItemBinder.bind(starterBinding, firstTask, this.subTaskListener)
        binding.taskContainer.addView(starterBinding.root)
        binding.taskSection.visibility = View.VISIBLE
    }

    // Appends a "[img]" placeholder that is drawn as an arrow icon.
    private fun String?.withImageTag(): SpannableString {
        // The tag is five characters, so the span covers the last five. For example, "A1" becomes
        // "A1[img]" with length 7 and a span from 2 to 7, and null becomes "[img]" with a span
        // from 0 to 5.
        return SpannableString("${this ?: ""}[img]").also {
            it.setSpan(ImageSpan(this@ElreRaTaskDetailActivity, R.drawable.arrows), it.length - 5, it.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }


    /**
     * The error dialog appears only while nothing has been bound yet; once a detail is on screen,
     * failed reloads leave it as it is.
     */
    override fun onGetPacketDetailFailure(message: String?){
        if(::packetDetail.isInitialized) return
        showConfirmDialog(message, this::onErrorExit, this::onErrorRetry)
    }

    override fun onLoadStart() {
        presenter.loadPacketDetail(packetId)
    }

    /**
     * Handles actions on the preview row. A click repeats onAssignClick's checks but uses this
     * sub-task's own tips and passes its id to the assign screen.
     */
    private val subTaskListener = object : SubTaskAdapter.OnItemActionListener {

        override fun onItemClicked(data: ElreRaSubTask) {
            LogUtils.logInfo(  "packetDetail.isAllowedAssign = ${packetDetail.isAllowedAssign}")
            LogUtils.logInfo( "packetDetail.assignTips = ${data.assignTips}")
            if (packetDetail.lineId.isNullOrBlank() || packetDetail.lineId == "0") {
                ToastUtils.showShortResource(R.string.ralmetix_b_message_no_line)
            } else if (!packetDetail.isAllowedAssign) {
                if (!TextUtils.isEmpty(data.assignTips))
                    ToastUtils.showLong(data.assignTips)
            } else {
                ElreRaTaskAssignDriverActivity.start(
                    this@ElreRaTaskDetailActivity, packetDetail.id, packetDetail, data.id,
                    "指派"
                )
            }
        }

        // Opens the point list for the checked sub-task.
        override fun onItemChecked(data: ElreRaSubTask) {
            ElreRaTaskPointListActivity.start(this@ElreRaTaskDetailActivity, data.id)
        }
    }



    /**
     * Only OK results matter. A returned "data" detail is rebound directly; otherwise the packet
     * is loaded again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val detail = data?.getSerializableExtra("data") as? ElreRaPacketDetail
        if (detail != null) bindDetail(detail)
        else presenter.loadPacketDetail(packetId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        loadPacketId()
    }

    /**
     * Releases the picker and detaches the presenter so late results do not reach a destroyed
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        suggestView.release()
        presenter.detachView()
    }
}
