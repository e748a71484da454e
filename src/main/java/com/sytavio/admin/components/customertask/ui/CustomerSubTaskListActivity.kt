/*
 * Shows the sub-tasks of one customer packet and routes each row action. Removal goes through
 * CustomerSubTaskPresenter after a confirm dialog; the other actions open handling points or the
 * assign-driver screen with the label "指派" or "改派". The packet arrives as the "data" extra. After
 * the showTaskNames callback, or any RESULT_OK from a started screen, the packet is reloaded. Each
 * fresh detail replaces the list and becomes this screen's result, so the caller receives the
 * updated packet.
 */
package com.sytavio.admin.components.customertask.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import adapter.CustomerTaskAdapter
import app.ui.base.BaseActivity
import app.ui.binding.RecyclerPanelBinding2
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.customertask.bean.CustomerPacketDetail
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import com.sytavio.admin.components.customertask.presenter.CustomerPacketDetailPresenter
import com.sytavio.admin.components.customertask.presenter.CustomerSubTaskPresenter
import binder.CustomerTaskBinder as DialogHelper
import views.CustomerTaskView
import views.PacketDetailView

class CustomerSubTaskListActivity : BaseActivity(), PacketDetailView,
    CustomerTaskView {

    companion object {
        /**
         * Starts this screen for a result. requestCode defaults to 0, and the packet travels as a
         * Serializable extra under "data".
         */
        fun start(
            activity: Activity,
            detail: CustomerPacketDetail,
            requestCode: Int = 0
        ) {
            val intent = Intent(activity, CustomerSubTaskListActivity::class.java)
                .putExtra("data", detail)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var packetDetail: CustomerPacketDetail
    private lateinit var binding: RecyclerPanelBinding2
    private val itemCallback = object : CustomerTaskAdapter.OnItemActionListener {
        override fun onPrimaryAction(item: CustomerSubTask) {
            // The removal runs only when the dialog's confirm button fires, and it passes a
            // one-element id list.
            DialogHelper.showConfirm(this@CustomerSubTaskListActivity) { _, _ ->
                recallPresenter.removeTasks(packetDetail.id, listOf(item.id))
            }
        }

        override fun onSecondaryAction(item: CustomerSubTask) {
            HandlingPointListActivity.start(this@CustomerSubTaskListActivity, item.id)
        }

        override fun onThirdAction(item: CustomerSubTask) {
            val lineId = packetDetail.lineId
            // Assigning needs a packet line: a null, blank or "0" lineId only shows a toast and
            // opens nothing.
            if (lineId.isNullOrBlank() || lineId == "0") {
                ToastUtils.showShortResource(R.string.text_need_bookkeeping_first)
                return
            }
            this@CustomerSubTaskListActivity.run {
                CustomerTaskAssignDriverActivity.start(
                    this,
                    packetDetail.id,
                    packetDetail,
                    item.id,
                    "指派"
                )
            }
        }

        override fun onFourthAction(item: CustomerSubTask) {
            this@CustomerSubTaskListActivity.run {
                CustomerTaskAssignDriverActivity.start(
                    this,
                    packetDetail.id,
                    packetDetail,
                    item.id,
                    "改派"
                )
            }
        }
    }

    private val presenter by lazy {
        CustomerPacketDetailPresenter()
    }
    private val recallPresenter by lazy {
        CustomerSubTaskPresenter()
    }
    private val adapter by lazy { CustomerTaskAdapter(this, itemCallback) }

    /**
     * A missing extra, or one of another type, closes the screen before any list is shown.
     */
    private fun readIntentData() {
        val data = when (val serializableExtra = intent.getSerializableExtra("data")) {
            is CustomerPacketDetail -> serializableExtra
            else -> null
        }
        if (data == null) {
            finish()
            return
        }
        showDetail(data)
    }

    /**
     * Presenters are attached here, before readIntentData runs, so later presenter callbacks reach
     * this view.
     */
    private fun initView() {
        presenter.attachView(this)
        recallPresenter.attachView(this)
        setTitle(R.string.title_selected_task)
        binding.itemList.adapter = adapter
    }

    private fun showDetail(data: CustomerPacketDetail) {
        this.packetDetail = data
        // A null task list shows as an empty list.
        adapter.setItems(data.tasks ?: emptyList())
    }

    override fun showPacketDetail(detail: CustomerPacketDetail) {
        showDetail(detail)
        // Each reload replaces the pending result, so the caller ends up with the latest detail.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", detail))
    }

    /**
     * The ids passed in are ignored; the whole packet is reloaded instead, which refreshes both
     * the list and the result.
     */
    override fun showTaskNames(taskIds: List<String>) {
        presenter.loadCustomerPacketDetail(packetDetail.id)
    }

    override fun onGetPacketDetailFailure(error: String?) {
        error?.let(ToastUtils::showShortText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerPanelBinding2.inflate(layoutInflater)

        setContentView(binding.root)

        initView()
        readIntentData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reloads. The request code is not checked, so every child screen started
        // from here can trigger it.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        presenter.loadCustomerPacketDetail(packetDetail.id)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.detachView()
        recallPresenter.detachView()
    }
}
