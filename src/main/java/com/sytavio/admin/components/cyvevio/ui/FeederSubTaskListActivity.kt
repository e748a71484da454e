/*
 * Lists the sub-tasks of one feeder packet and routes each row action through two presenters. The
 * caller opens this screen with start and passes the packet as the "data" extra; without it, the
 * screen closes. Row callbacks either open another screen or ask FeederPacketPresenter to check
 * relay waybills. The view callbacks dispatch a recall or reassignment, reload the packet and
 * refresh the list. Each refreshed packet also becomes this activity's result.
 */
package com.sytavio.admin.components.cyvevio.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.cyvevio.bean.FeederPacketDetail
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import com.sytavio.admin.components.cyvevio.presenter.FeederPacketPresenter
import com.sytavio.admin.components.cyvevio.presenter.FeederSubTaskPresenter

import app.cyvevio.ui.SubTaskAdapter
import app.ui.base.BaseActivity
import app.ui.binding.ActivityHandover2SubTaskListBinding

import feeder.task.ui.FeederSubTaskBinder

import app.cyvevio.view.CyveVioLoadView
import app.cyvevio.view.CyveVioView

class FeederSubTaskListActivity: BaseActivity(), CyveVioView, CyveVioLoadView {
    private lateinit var binding: ActivityHandover2SubTaskListBinding
    private val presenter by lazy { FeederPacketPresenter() }
    private val recallPresenter by lazy { FeederSubTaskPresenter() }

    /**
     * Because of lazy, the adapter is created in setupViews, after listener (declared below) is
     * already initialized.
     */
    private val adapter by lazy { SubTaskAdapter(this, listener) }
    /**
     * Assigned only in showPacket. Rows appear only after that, so row callbacks can read it, but
     * any earlier read throws.
     */
    private lateinit var packetDetail: FeederPacketDetail

    private val listener = object : SubTaskAdapter.OnItemActionListener {
        override fun onEdit(item: FeederSubTask) {
            CyveVioPointListActivity.Launcher.start(this@FeederSubTaskListActivity, item.id)
        }

        override fun onDelete(item: FeederSubTask) {
            presenter.checkRelayWaybill(item, false)
        }

        override fun onRecall(item: FeederSubTask) {
            // A blank lineId or the value "0" shows a toast instead of opening the driver screen.
            if (packetDetail.lineId.isNullOrBlank()
                || packetDetail.lineId == "0") {
                ToastUtils.showShortResource(R.string.toast_packet_routed_2)
                return
            }
            CyveVioAssignDriverActivity.Launcher.start(this@FeederSubTaskListActivity, this@FeederSubTaskListActivity.packetDetail.id, packetDetail, item.id, "指派")
        }

        override fun onDetail(item: FeederSubTask) {
            // The relay-waybill check runs only after the dialog confirms, and passes true where
            // onDelete passes false.
            FeederSubTaskBinder.showRecallDialog(this@FeederSubTaskListActivity) { _, _ ->
                presenter.checkRelayWaybill(item, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHandover2SubTaskListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        readIntentData()
    }

    private fun readIntentData() {
        val detail = intent.getSerializableExtra("data") as? FeederPacketDetail
        // A missing or wrongly typed extra finishes the activity before any list is shown.
        if (detail == null) {
            finish()
            return
        }
        showPacket(detail)
    }

    private fun setupViews() {
        presenter.attachView(this)
        recallPresenter.attachView(this)
        setTitle(R.string.title_task_detail)
        binding.recyclerView.adapter = adapter
    }

    /**
     * When recall is true, the one task id goes to recallPresenter as a list. When false, the
     * driver assignment screen opens for the same packet and task with the "改派" label.
     */
    private fun dispatchTask(task: FeederSubTask, recall: Boolean) {
        if (recall) {
            recallPresenter.submitOperation(packetDetail.id, listOf(task.id))
        } else {
            CyveVioAssignDriverActivity.Launcher.start(this, packetDetail.id, packetDetail, task.id, "改派")
        }
    }

    private fun showPacket(detail: FeederPacketDetail) {
        packetDetail = detail
        adapter.setItems(detail.tasks ?: emptyList())
    }

    override fun onPacketUpdated(detail: FeederPacketDetail) {
        showPacket(detail)
        // The caller receives the latest detail when this screen returns.
        setResult(RESULT_OK, Intent().apply {
            putExtra("data", detail)
        })
    }

    override fun onSubTaskAction(needConfirm: Boolean, subTask: FeederSubTask, recall: Boolean) {
        // needConfirm puts a confirmation dialog in front of dispatchTask; cancelling it
        // dispatches nothing.
        if (needConfirm) {
            MessageDialog.Builder(this)
                .setMessage(R.string.dialog_deny_task)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok) { _, _ ->
                    dispatchTask(subTask, recall)
                }
                .show()
        } else {
            dispatchTask(subTask, recall)
        }
    }

    override fun showMessage2(message: String?) {
        message?.apply {
            ToastUtils.showShortText(this)
        }
    }

    /**
     * taskIds is not used; the whole packet is reloaded by id instead.
     */
    override fun recallTasks(taskIds: List<String>) {
        presenter.loadPacketDetail(packetDetail.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // requestCode is ignored, so any child screen that returns RESULT_OK triggers a reload.
        if (resultCode != RESULT_OK) return

        presenter.loadPacketDetail(packetDetail.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        recallPresenter.detachView()
    }

    companion object {
        /**
         * Uses startActivityForResult so the caller can read the packet set in onPacketUpdated;
         * requestCode defaults to 0.
         */
        fun start(activity: Activity, detail: FeederPacketDetail, requestCode: Int = 0) {
            val intent = Intent(activity, FeederSubTaskListActivity::class.java)
                .putExtra("data", detail)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
