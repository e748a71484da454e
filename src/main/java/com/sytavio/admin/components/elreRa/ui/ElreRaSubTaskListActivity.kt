/*
 * Shows the sub-tasks of one packet detail, passed in under the "data" extra, and sends taps on
 * them to other screens. A tap opens driver assignment only when the packet has a line id that is
 * neither blank nor "0" and allows assignment. The other item action opens the point list for that
 * sub-task. When a started screen returns RESULT_OK, the packet is reloaded through the presenter.
 * The fresh detail then rebuilds the list and also becomes this activity's own result, so the
 * caller receives the updated packet.
 */
package com.sytavio.admin.components.elreRa.ui

import app.ui.elrera.SubTaskAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.elreRa.bean.ElreRaPacketDetail
import com.sytavio.admin.components.elreRa.bean.ElreRaSubTask
import com.sytavio.admin.components.elreRa.presenter.ElreRaPacketDetailPresenter
import app.ui.binding.ActivityHandover2SubTaskListBinding
import app.ralmetix.view.RalmetixPacketDetailView as ShunluBPacketDetailView

/**
 * 路单的子任务列表.
 */
class ElreRaSubTaskListActivity : BaseActivity(), ShunluBPacketDetailView {

    private lateinit var binding: ActivityHandover2SubTaskListBinding

    private lateinit var packetDetail: ElreRaPacketDetail

    /**
     * Both callbacks read packetDetail, so they work only after bindDetail has run.
     */
    private val itemListener = object : SubTaskAdapter.OnItemActionListener {
        override fun onItemClicked(item: ElreRaSubTask) {
            val lineId = packetDetail.lineId
            // A line id of "0" counts as no line at all, so assignment needs a chosen line first.
            if (lineId.isNullOrBlank() || lineId == "0") {
                ToastUtils.showShortResource(R.string.select_line_first)
                return
            }
            // When assignment is refused, the item's own tips explain why. With no tips, the tap
            // does nothing.
            if (!packetDetail.isAllowedAssign) {
                if (!TextUtils.isEmpty(item.assignTips)) {
                    ToastUtils.showLong(item.assignTips)
                }
                return
            }
            ElreRaTaskAssignDriverActivity.start(
                    activity = this@ElreRaSubTaskListActivity,
                    packetId = packetDetail.id,
                    packetDetail = packetDetail,
                    subTaskId = item.id,
                    operation = "指派",
            )
        }

        override fun onItemChecked(item: ElreRaSubTask) {
            ElreRaTaskPointListActivity.start(
                this@ElreRaSubTaskListActivity,
                item.id
            )
        }
    }

    private val presenter by lazy { ElreRaPacketDetailPresenter() }

    private val adapter by lazy { SubTaskAdapter(this, itemListener) }

    /**
     * A missing extra, or one that is not an ElreRaPacketDetail, closes the screen instead of
     * showing an empty list.
     */
    private fun readPacketFromIntent() {
        val detail = intent.getSerializableExtra("data") as? ElreRaPacketDetail
        if (detail == null) {
            finish()
            return
        }
        bindDetail(detail)
    }

    private fun initView() {
        presenter.attachView(this)
        setTitle(R.string.subtask_list)

        binding.recyclerView.adapter = adapter
    }

    private fun bindDetail(detail: ElreRaPacketDetail) {
        this.packetDetail = detail
        // Null tasks are shown as an empty list.
        adapter.setItems(detail.tasks ?: emptyList())
    }

    override fun onGetPacketDetail(detail: ElreRaPacketDetail) {
        bindDetail(detail)
        // Each reload overwrites the result, so the caller gets the latest detail under the same
        // "data" key it passed in.
        setResult(RESULT_OK, Intent().putExtra("data", detail))
    }

    override fun onGetPacketDetailFailure(message: String?) {
        if (message != null) {
            ToastUtils.showShortText(message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful child screen triggers a reload. A cancelled one keeps the current
        // list.
        if (resultCode != RESULT_OK) {
            return
        }
        presenter.loadPacketDetail(packetDetail.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHandover2SubTaskListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView attaches the presenter and adapter before readPacketFromIntent fills the list,
        // and both steps need binding inflated first.
        initView()
        readPacketFromIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initView.
        presenter.detachView()
    }

    companion object {
        /**
         * The caller receives this screen's result under requestCode, which defaults to 0.
         */
        fun start(activity: Activity, detail: ElreRaPacketDetail, requestCode: Int = 0) {
            Intent(activity, ElreRaSubTaskListActivity::class.java)
                    .putExtra("data", detail)
                    .also { activity.startActivityForResult(it, requestCode) }
        }
    }
}
