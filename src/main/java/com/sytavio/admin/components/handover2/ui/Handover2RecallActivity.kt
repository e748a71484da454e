/*
 * Lets the user choose which sub-tasks of a packet to recall, and then submits that choice.
 * onCreate attaches this activity to the presenter, reads the packet id from the intent and loads
 * the packet's sub-tasks. onGetSubTasks fills the adapter with every item already selected. Row
 * taps and the header checkbox change the selection held by the adapter, and every change ends in
 * updateHeader, which refreshes the count text, the checkbox and the submit button. After a
 * successful recall, onGetSubTaskNames returns RESULT_OK to the caller and closes the screen.
 */
package com.sytavio.admin.components.handover2.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.handover2.HandoverItemBinder
import app.transport.view.SubTaskView
import app.ui.base.BaseActivity
import app.ui.binding.ButtonListBinding
import app.ui.stringlist.SelectableSubTaskAdapter
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import com.sytavio.admin.components.handover2.presenter.Handover2PacketPresenter
import recycler.BaseListAdapter

class Handover2RecallActivity : BaseActivity(), SubTaskView {

    private lateinit var binding: ButtonListBinding

    /**
     * The listener reads adapter only when a row is clicked. Because adapter is lazy, it can be
     * built with this listener without touching the adapter during construction.
     */
    private val itemClickListener: BaseListAdapter.OnItemClickListener =
            object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // A position with no item ignores the click.
                    val item = adapter.getItem(position) ?: return
                    if (adapter.isSelected(item)) {
                        adapter.deselectItem(item)
                    } else {
                        adapter.selectItem(item)
                    }
                    updateHeader()
                }
            }

    private val adapter by lazy {
        SelectableSubTaskAdapter(this, itemClickListener)
    }

    private val presenter by lazy {
        Handover2PacketPresenter()
    }

    /**
     * This is set only in loadPacket. Both the recall submission and the failure retry read it.
     */
    private lateinit var packetId: String

    private fun loadPacket() {
        val packet = intent.getStringExtra(EXTRA_PACKET_ID)
        // A missing or blank packet id closes the screen without loading.
        if (packet.isNullOrBlank()) {
            finish()
            return
        }

        packetId = packet
        presenter.loadSubTasks(packet)
    }

    private fun setupView() {
        presenter.attachView(this)

        setTitle(R.string.handover_recall)

        binding.itemList.adapter = adapter

        binding.checkedOption.setOnClickListener {
            toggleSelectAll()
        }

        binding.leftButton.setOnClickListener {
            onBackPressed()
        }
        binding.rightButton.setOnClickListener {
            confirmRecall()
        }
    }

    private fun toggleSelectAll() {
        // A partial selection counts as not all selected, so with 2 of 3 items selected, a tap
        // selects all 3. Only a full selection gets cleared.
        if (adapter.isAllSelected()) {
            adapter.clearSelection()
        } else {
            adapter.selectAll()
        }
        updateHeader()
    }

    private fun confirmRecall() {
        HandoverItemBinder.showRecallDialog(this,
                DialogInterface.OnClickListener { _, _ ->
                    presenter.submitOperation(packetId, adapter.getSelectedItems().map { it.id })
                })
    }

    private fun updateHeader() {
        val items = getString(R.string.handover_item)
        // For example, with 5 items and 2 selected, the text is built from the item label, 5 and
        // 2. The submit button is enabled because 2 is greater than 0, and the checkbox stays
        // unchecked.
        binding.messageText.text = getString(R.string.message_selected_with_count,
                items, adapter.getItems().size, adapter.getSelectedItems().size)

        binding.checkedOption.isChecked = adapter.isAllSelected()
        binding.rightButton.isEnabled = adapter.getSelectedItems().isNotEmpty()
    }

    /**
     * The returned ids are ignored. Any call here is treated as a successful recall: it shows a
     * toast, sets RESULT_OK and finishes.
     */
    override fun onGetSubTaskNames(taskIds: List<String>) {
        ToastUtils.showShortResource(R.string.message_recall_ok)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onGetSubTasks(list: List<Handover2SubTask>) {
        adapter.setItems(list)
        // Every loaded sub-task starts selected. When the list is empty, the button bar is hidden,
        // so nothing can be submitted.
        adapter.setSelectedItems(list)
        binding.buttonBar.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        updateHeader()
    }

    override fun onGetSubTasksFailure(message: String?) {
        showConfirmDialog(message,
                DialogInterface.OnClickListener { _, _ ->
                    finish()
                },
                DialogInterface.OnClickListener { _, _ ->
                    presenter.loadSubTasks(packetId)
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view is attached before loadPacket starts the request, so the load callbacks have a
        // target.
        setupView()
        loadPacket()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    companion object RecallLauncher {

        private const val EXTRA_PACKET_ID = "packet_id"

        /**
         * When no request code is passed, it defaults to 0. The calling activity receives
         * RESULT_OK under this request code after a successful recall.
         */
        fun start(activity: Activity, packetId: String, requestCode: Int = 0) {
            val intent = Intent(activity, Handover2RecallActivity::class.java)
                    .putExtra(EXTRA_PACKET_ID, packetId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
