/*
 * Shows the sub-tasks of one packet, lets the user choose which to recall, and asks the presenter
 * to remove the chosen ones. The caller passes the packet id as an extra, and onCreate wires the
 * views, attaches the presenter, then requests the list. The presenter answers through the view
 * callbacks below, which fill the adapter with every task pre-selected. Item taps and the
 * select-all box change the selection, and each change refreshes the summary. Confirming sends the
 * selected ids, and a successful removal returns RESULT_OK to the caller.
 */
package com.sytavio.admin.components.mainline.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mainline.ui.SubTaskSelectAdapter
import app.ui.base.BaseActivity
import app.ui.binding.ButtonListBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import com.sytavio.admin.components.mainline.presenter.MainLineSubTaskPresenter
import mainline2.MainLineSubTaskBinder
import recycler.BaseListAdapter
import view.MainLineSubTaskView

class MainLineTaskRecallActivity : BaseActivity(), MainLineSubTaskView {
  companion object {

    /**
     * The caller gets RESULT_OK under this requestCode only after a successful recall.
     */
    fun start(activity: Activity, packetId: String, requestCode: Int = 0) {
      val intent = Intent(activity, MainLineTaskRecallActivity::class.java)
          .putExtra("packet_id", packetId)
      activity.startActivityForResult(intent, requestCode)
    }
  }

  private lateinit var binding: ButtonListBinding
  /**
   * This reads adapter only when a tap happens, after the lazy adapter already exists, so
   * declaring the listener before the adapter is harmless.
   */
  private val itemClickListener = object : BaseListAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
      val task = adapter.getItem(position) ?: return
      if (adapter.isSelected(task)) {
        adapter.removeItem(task)
      } else {
        adapter.addItem(task)
      }
      updateSummary()
    }
  }
  private val adapter: SubTaskSelectAdapter by lazy { SubTaskSelectAdapter(this, itemClickListener) }
  private val presenter by lazy { MainLineSubTaskPresenter() }
  /**
   * Set only when the extra is non-blank, before any request that later reads it for a retry or
   * removal.
   */
  private lateinit var packetId: String


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ButtonListBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // initViews attaches the presenter, so it must run before loadPacketTasks issues the first
    // request.
    initViews()
    loadPacketTasks()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
  }

  private fun loadPacketTasks() {

    // A missing extra becomes an empty string, which counts as blank and closes the screen.
    val packetId = intent.getStringExtra("packet_id") ?: ""
    if (packetId.isBlank()) {
      finish()
      return
    }
    this.packetId = packetId
    presenter.loadSubTasks(packetId)
  }

  private fun initViews() {
    presenter.attachView(this)
    setTitle(R.string.mainline_task_recall)
    binding.itemList.adapter = adapter
    binding.checkedOption.setOnClickListener { toggleSelectAll() }
    binding.leftButton.setOnClickListener { onBackPressed() }
    binding.rightButton.setOnClickListener { confirmRecall() }
  }

  private fun toggleSelectAll() {
    if (adapter.isAllSelected) {
      adapter.clearSelection()
    } else {
      adapter.selectAll()
    }
    updateSummary()
  }

  private fun confirmRecall() {
    // The right button is disabled while nothing is selected, so this normally sends at least one
    // id.
    MainLineSubTaskBinder.showRecallDialog(this, DialogInterface.OnClickListener { _, _ ->
      presenter.removeSubTasks(packetId, adapter.getSelectedItems().map { it.id })
    })
  }


  private fun updateSummary() {
    val stepText = getString(R.string.mainline_task_recall_step)
    // The arguments are the step label, the total count and the selected count, so 5 tasks with 3
    // chosen pass (label, 5, 3).
    binding.messageText.text = getString(R.string.mainline_sub_task_summary,
        stepText,
        adapter.getItems().size,
        adapter.getSelectedItems().size)
    binding.checkedOption.isChecked = adapter.isAllSelected
    binding.rightButton.isEnabled = adapter.getSelectedItems().isNotEmpty()
  }

  override fun onGetSubTasks(taskList: List<MainLineSubTask>) {
    adapter.setItems(taskList)
    // Every loaded task starts selected, so recall defaults to the whole packet.
    adapter.setSelectedItems(taskList)
    binding.buttonBar.visibility = if (taskList.isEmpty()) View.GONE else View.VISIBLE
    updateSummary()
  }

  override fun onGetSubTasksFailure(message: String?) {
    // One listener closes the screen and the other retries the load with the stored packetId.
    showConfirmDialog(message, DialogInterface.OnClickListener { _, _ ->
      finish()
    }, DialogInterface.OnClickListener { _, _ ->
      presenter.loadSubTasks(packetId)
    })
  }

  /**
   * Called after the removal succeeds.
   */
  override fun onGetSubTaskStatuses(taskIds: List<String>) {
    ToastUtils.showShortResource(R.string.mainline_task_recall_success)
    setResult(Activity.RESULT_OK)
    finish()
  }

}
