/*
 * Shows the sub-tasks of one handover packet and routes each row action to assignment, recall,
 * reassignment or the point list. The packet arrives as a serialized extra and is stored by
 * showPacketDetail, which also feeds it to the adapter; later actions read the packet id from that
 * stored copy. Recall and reassignment first go through
 * Handover2TaskDetailPresenter.checkRelayWaybill. Its answer comes back through onSubTaskSelected,
 * which may show a confirmation dialog before confirmSubTaskAction acts. When a child screen
 * returns RESULT_OK the packet is reloaded, and each successful reload is handed back to the
 * caller as this activity's result.
 */
package com.sytavio.admin.components.handover2.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.handover2.bean.Handover2PacketDetail
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import com.sytavio.admin.components.handover2.presenter.Handover2PacketPresenter
import com.sytavio.admin.components.handover2.presenter.Handover2TaskDetailPresenter
import app.ui.binding.ActivityHandover2SubTaskListBinding
import app.handover2.HandoverItemBinder
import app.ui.stringlist.SubTaskAdapter
import app.transport.view.PacketDetailView
import app.transport.view.SubTaskView

/**
 * 子任务列表界面
 */
class Handover2SubTaskListActivity : BaseActivity(), PacketDetailView, SubTaskView {
    private lateinit var binding: ActivityHandover2SubTaskListBinding

    /**
     * Set only by showPacketDetail. Every listener and callback below reads it, so they rely on
     * readPacketFromIntent having found a packet.
     */
    private lateinit var packetDetail: Handover2PacketDetail
    private val presenter by lazy { Handover2TaskDetailPresenter() }
    private val recallPresenter by lazy { Handover2PacketPresenter() }
    /**
     * Lazy because itemListener is declared after this property. By the time initViews first
     * touches the adapter, the listener is already initialized.
     */
    private val adapter by lazy { SubTaskAdapter(this, itemListener) }

    private val itemListener: SubTaskAdapter.SubTaskActionListener = object : SubTaskAdapter.SubTaskActionListener {
        override fun onView(item: Handover2SubTask) {
            // A packet with a null, blank or literal "0" lineId cannot be assigned a driver, so
            // only a toast is shown.
            if (packetDetail.lineId.isNullOrBlank() || packetDetail.lineId == "0") {
                ToastUtils.show(R.string.handover2_cannot_assign_because_no_line)
            } else {
                Handover2AssignDriverActivity.start(this@Handover2SubTaskListActivity,
                    packetDetail.id, packetDetail, item.id, "指派")
            }
        }

        override fun onEdit(item: Handover2SubTask) {
            // Recall goes through a dialog first, then through the presenter check with the recall
            // flag set. The outcome arrives in onSubTaskSelected.
            HandoverItemBinder.showRecallDialog(this@Handover2SubTaskListActivity) { _, _ ->
                presenter.checkRelayWaybill(item, true)
            }
        }

        override fun onDelete(item: Handover2SubTask) {
            Handover2PointListActivity.start(this@Handover2SubTaskListActivity, item.id)
        }

        override fun onSelect(item: Handover2SubTask) {
            // Runs the same check without the recall flag, which leads to reassignment in
            // confirmSubTaskAction.
            presenter.checkRelayWaybill(item, false)
        }
    }

    /**
     * Both implemented view interfaces provide this member, so Kotlin requires naming which
     * implementation to use.
     */
    override fun onLoadStart() = super<PacketDetailView>.onLoadStart()

    override fun onGetPacketDetail(detail: Handover2PacketDetail) {
        showPacketDetail(detail)

        // The refreshed packet becomes the result, so the opening screen receives the latest state
        // even if the user simply backs out.
        val data = Intent()
            .putExtra(PARAM_DATA, detail)
        setResult(Activity.RESULT_OK, data)
    }

    override fun onGetPacketDetailFailure(message: String?) {
        message?.let { ToastUtils.showText(it) }
    }

    /**
     * needConfirm decides whether the warning dialog stands between the user and the action.
     * Cancelling the dialog does nothing.
     */
    override fun onSubTaskSelected(needConfirm: Boolean, subTask: Handover2SubTask, isRecall: Boolean) {
        if (needConfirm) {
            MessageDialog.Builder(this)
                .setMessage(R.string.handover2_warn_sub_task_modification_without_notification)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm_sub_task_operation) { _, _ ->
                    confirmSubTaskAction(subTask, isRecall)
                }
                .show()
        } else {
            confirmSubTaskAction(subTask, isRecall)
        }
    }

    private fun confirmSubTaskAction(data: Handover2SubTask, isRecall: Boolean) {
        if (isRecall) {
            // Recall submits a one-element id list for this single sub-task.
            recallPresenter.submitOperation(packetDetail.id, listOf(data.id))
        } else {
            Handover2AssignDriverActivity.start(this@Handover2SubTaskListActivity,
                packetDetail.id, packetDetail, data.id, "改派")
        }
    }

    override fun onGetSubTaskNames(taskIds: List<String>) {
        // Reloads the packet so the list reflects the change. The reloaded packet arrives in
        // onGetPacketDetail.
        presenter.loadPacketDetail(packetDetail.id)
    }

    override fun onGetSubTasks(data: List<Handover2SubTask>) {
        super<SubTaskView>.onGetSubTasks(data)
    }

    override fun onGetSubTasksFailure(message: String?) {
        super<SubTaskView>.onGetSubTasksFailure(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child screens leave the list as it is, and only RESULT_OK triggers a
        // reload.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        presenter.loadPacketDetail(packetDetail.id)
    }

    // 以下是界面代码
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHandover2SubTaskListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Presenters and adapter are attached before the packet is read, because showPacketDetail
        // fills the adapter.
        initViews()
        readPacketFromIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        recallPresenter.detachView()
    }

    private fun initViews() {
        presenter.attachView(this)
        recallPresenter.attachView(this)
        setTitle(R.string.handover2_sub_task_list_activity)
        binding.itemList.adapter = adapter
    }

    private fun readPacketFromIntent() {
        val detail = (intent.getSerializableExtra(PARAM_DATA) as? Handover2PacketDetail)
            ?: return finish()
        showPacketDetail(detail)
    }

    // 保存包裹详情并刷新子任务列表
    private fun showPacketDetail(detail: Handover2PacketDetail) {
        packetDetail = detail
        // A null task list is shown as an empty list.
        adapter.setItems(detail.tasks ?: emptyList())
    }

    companion object {
        const val PARAM_DATA = "data"

        /**
         * Started for a result so that the setResult in onGetPacketDetail reaches the caller.
         * requestCode defaults to 0.
         */
        fun start(activity: Activity, detail: Handover2PacketDetail, requestCode: Int = 0) {
            Intent(activity, Handover2SubTaskListActivity::class.java)
                .putExtra(PARAM_DATA, detail)
                .let { activity.startActivityForResult(it, requestCode) }
        }
    }
}
