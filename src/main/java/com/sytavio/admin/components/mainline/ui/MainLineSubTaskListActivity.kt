/*
 * Lists the sub-tasks of a MainLinePacketDetail taken from the intent and lets each one be viewed,
 * assigned, cancelled or recalled. View and recall both go through presenter.checkRelayWaybill,
 * and the presenter answers in onSubTaskChanged, which leads to dispatchSubTask. That method
 * either removes the sub-task through recallPresenter or opens the reassign screen. After
 * RESULT_OK from a child screen, or a sub-task status callback, the packet is reloaded.
 * onGetPacketDetail then refreshes the list and sets this activity's result, so the caller
 * receives the latest detail. Both presenters are attached in setupViews and detached in
 * onDestroy.
 */
package com.sytavio.admin.components.mainline.ui

import app.mainline.ui.MainLineSubTaskAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.ui.binding.ActivityHandover2SubTaskListBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.mainline.bean.MainLinePacketDetail
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import com.sytavio.admin.components.mainline.presenter.MainLinePacketPresenter
import com.sytavio.admin.components.mainline.presenter.MainLineSubTaskPresenter
import mainline2.MainLineSubTaskBinder
import view.MainLineSubTaskView
import view.MainLineView

class MainLineSubTaskListActivity : BaseActivity(), MainLineView, MainLineSubTaskView {
    private lateinit var binding: ActivityHandover2SubTaskListBinding
    private lateinit var packetDetail: MainLinePacketDetail
    private val presenter by lazy { MainLinePacketPresenter() }
    private val recallPresenter by lazy { MainLineSubTaskPresenter() }

    /**
     * The adapter is lazy, so it is built in setupViews, after listener below has been initialised
     * during construction.
     */
    private val adapter by lazy { MainLineSubTaskAdapter(this, listener) }

    companion object {
        fun start(activity: Activity, detail: MainLinePacketDetail, requestCode: Int = 0) {
            activity.startActivityForResult(
                Intent(activity, MainLineSubTaskListActivity::class.java).putExtra("data", detail),
                requestCode
            )
        }
    }

    private val listener = object : MainLineSubTaskAdapter.OnItemActionListener {
        override fun onView(item: MainLineSubTask) {
            // This passes false, while onConfirm passes true only after the recall dialog has been
            // accepted.
            presenter.checkRelayWaybill(item, false)
        }

        override fun onEdit(item: MainLineSubTask) {
            // A null, blank or "0" lineId blocks assignment and shows a toast instead.
            if (packetDetail.lineId.isNullOrBlank() || packetDetail.lineId == "0") {
                ToastUtils.showShortResource(R.string.main_line_packet_detail_not_created_in_alf)
                return
            }
            // The label string passed here differs from the one dispatchSubTask uses for
            // reassignment.
            MainLineTaskAssignDriverActivity.start(
                this@MainLineSubTaskListActivity,
                packetDetail.id,
                packetDetail,
                item.id,
                "指派"
            )
        }

        override fun onCancel(item: MainLineSubTask) {
            MainLineTaskPointListActivity.LAUNCHER.start(this@MainLineSubTaskListActivity, item.id)
        }

        override fun onConfirm(item: MainLineSubTask) {
            MainLineSubTaskBinder.showRecallDialog(this@MainLineSubTaskListActivity) { _, _ ->
                presenter.checkRelayWaybill(item, true)
            }
        }
    }

    private fun loadPacketDetail() {
        // The local shadows the field. A missing extra finishes the screen before showDetail runs,
        // so the lateinit packetDetail is set only from a real MainLinePacketDetail.
        val packetDetail = intent.getSerializableExtra("data") as? MainLinePacketDetail
        if (packetDetail == null) {
            finish()
            return
        }
        showDetail(packetDetail)
    }

    private fun setupViews() {
        presenter.attachView(this)
        recallPresenter.attachView(this)
        setTitle(R.string.main_line_subtask_list)
        binding.rvSubTasks.adapter = adapter
    }

    private fun dispatchSubTask(subTask: MainLineSubTask, isRecall: Boolean) {
        if (isRecall) {
            // A recall removes only this one sub-task id from the packet.
            recallPresenter.removeSubTasks(packetDetail.id, listOf(subTask.id))
        } else {
            MainLineTaskAssignDriverActivity.start(
                this,
                packetDetail.id,
                packetDetail,
                subTask.id,
                "改派"
            )
        }
    }

    private fun showDetail(detail: MainLinePacketDetail) {
        packetDetail = detail
        // A null task list is shown as empty.
        adapter.setItems(detail.tasks ?: emptyList())
    }

    override fun onGetPacketDetail(packetDetail: MainLinePacketDetail) {
        showDetail(packetDetail)
        // The result is replaced on each reload, so the caller gets the newest detail when this
        // screen closes.
        setResult(RESULT_OK, Intent().putExtra("data", packetDetail))
    }

    override fun onGetPacketDetailFailure(message: String?) {
        message?.let { ToastUtils.showShortText(it) }
    }

    /**
     * isRecall decides whether the user must confirm first. correlated picks the path in
     * dispatchSubTask: true removes the sub-task, false opens reassignment.
     */
    override fun onSubTaskChanged(isRecall: Boolean, subTask: MainLineSubTask, correlated: Boolean) {
        if (isRecall) {
            MessageDialog.Builder(this)
                .setMessage(R.string.main_line_sub_task_list_confirm_dispatch)
                .setNegativeButton(R.string.common_button_cancel, null)
                .setPositiveButton(R.string.common_button_ok) { _, _ ->
                    dispatchSubTask(subTask, correlated)
                }
                .show()
        } else {
            dispatchSubTask(subTask, correlated)
        }
    }

    override fun onGetSubTaskStatuses(subTaskIds: List<String>) {
        // The ids are not used, and the whole packet is reloaded instead.
        presenter.loadPacketDetail(packetDetail.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK triggers a reload, whatever the requestCode, and all other result codes
        // are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                presenter.loadPacketDetail(packetDetail.id)
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHandover2SubTaskListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        // This runs after setupViews, so the adapter is attached and the presenters bound before
        // items arrive.
        loadPacketDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        recallPresenter.detachView()
    }
}
