/*
 * Lets the user pick sub-tasks of one task packet and ask the presenter to remove them. onCreate
 * inflates the binding. setupViews then attaches the presenter and wires the list and buttons, and
 * loadPacket reads the packet id from the intent and requests its sub-tasks. The presenter answers
 * through the CustomerTaskView callbacks: showSubTasks fills the adapter, showError offers to
 * close or retry, and showTaskNames reports success with RESULT_OK. Every selection change goes
 * through the adapter and is followed by updateViews, which keeps the summary text, the select-all
 * box and the submit button in step with it.
 */
package com.sytavio.admin.components.customertask.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import app.ui.binding.ButtonListBinding
import binder.CustomerTaskBinder as DialogUtils
import adapter.CustomerSubTaskAdapter
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import com.sytavio.admin.components.customertask.presenter.CustomerSubTaskPresenter
import recycler.BaseListAdapter
import views.CustomerTaskView

/**
 * 撤回客户任务页面
 */
class CustomerTaskRecallActivity : BaseActivity(), CustomerTaskView {

    /**
     * Set from the intent extra before any load is requested; recallPacket and submitSelection
     * reuse it.
     */
    private lateinit var packetId: String

    /**
     * Lazy so construction waits until first use, by which time itemClickListener below has been
     * initialised.
     */
    private val adapter: CustomerSubTaskAdapter by lazy {
        CustomerSubTaskAdapter(this, itemClickListener)
    }

    private lateinit var binding: ButtonListBinding

    /**
     * Toggles the tapped item in the adapter's selection; a position with no item is ignored.
     */
    private val itemClickListener = object : BaseListAdapter.OnItemClickListener {

        override fun onItemClick(view: View, position: Int) {
            adapter.getItem(position)?.run {
                if (adapter.isSelected(this))
                    adapter.removeItem(this)
                else
                    adapter.addItem(this)

                updateViews()
            }
        }
    }

    private val presenter by lazy {
        CustomerSubTaskPresenter()
    }

    /**
     * 加载任务包信息
     */
    private fun loadPacket() {
        val id = intent.getStringExtra("packet_id")
        // A missing or blank id closes the page without touching the presenter.
        if (id.isNullOrBlank()) {
            finish()
            return
        }

        packetId = id
        presenter.loadSubTasks(id)
    }

    /**
     * 设置页面
     */
    private fun setupViews() {
        presenter.attachView(this)
        setTitle(R.string.title_task_menu_recall)

        binding.itemList.adapter = adapter

        // Toggles all-or-nothing: with 3 of 5 selected a tap selects all 5, and with 5 of 5
        // selected it clears them.
        binding.checkedOption.setOnClickListener {
            if (adapter.isAllSelected)
                adapter.clearSelection()
            else
                adapter.selectAll()

            updateViews()
        }

        binding.leftButton.setOnClickListener {
            onBackPressed()
        }

        binding.rightButton.setOnClickListener {
            showConfirmDialog()
        }
    }

    /**
     * 显示确认对话框
     */
    private fun showConfirmDialog() {
        // The callback runs only from the dialog's confirm action, so removal needs an explicit
        // confirmation.
        DialogUtils.showConfirm(this) { _, _ ->
            submitSelection()
        }
    }

    /**
     * 提交选择的任务列表
     */
    private fun submitSelection() {
        // Only ids are sent, together with the packet id read in loadPacket.
        val selected = adapter.selectedItems.map { it.id }
        presenter.removeTasks(packetId, selected)
    }

    /**
     * 重新加载任务包
     * 说明：在无法加载任务包的时候，再次尝试加载任务包
     */
    private fun recallPacket() {
        presenter.loadSubTasks(packetId)
    }

    /**
     * 刷新页面显示
     */
    private fun updateViews() {
        // With 5 items and 2 selected, 5 and 2 go into the format; the submit button is enabled
        // only while at least one item is selected.
        val taskName = getString(R.string.task_name)
        binding.messageText.text = getString(
            R.string.format_task_select_packet,
            taskName,
            adapter.items.size,
            adapter.selectedItems.size
        )
        binding.checkedOption.isChecked = adapter.isAllSelected
        binding.rightButton.isEnabled = adapter.selectedItems.isNotEmpty()
    }

    override fun showTaskNames(taskIds: List<String>) {
        ToastUtils.showShortResource(R.string.commit_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showSubTasks(list: List<CustomerSubTask>) {
        adapter.setItems(list)
        // The whole loaded list is passed to replaceSelection, so each load resets the selection
        // from the fresh items; an empty list hides the button bar.
        adapter.replaceSelection(list)
        binding.buttonBar.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        updateViews()
    }

    override fun showError(message: String) {
        // One listener closes the page, and the other retries the same packet through
        // recallPacket.
        showConfirmDialog(message,
            DialogInterface.OnClickListener { _, _ -> finish() },
            DialogInterface.OnClickListener { _, _ ->
                recallPacket()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter must be attached before loadPacket asks it to load, so that its results
        // have a view to reach.
        setupViews()
        loadPacket()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in setupViews.
        presenter.detachView()
    }

    companion object {

        /**
         * The caller receives RESULT_OK once showTaskNames runs; requestCode defaults to 0.
         */
        fun start(activity: Activity, packetId: String, requestCode: Int = 0) {
            val intent = Intent(activity, CustomerTaskRecallActivity::class.java)
                .putExtra("packet_id", packetId)

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
