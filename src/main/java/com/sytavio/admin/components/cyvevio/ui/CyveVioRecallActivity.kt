/*
 * Lets the user pick sub-tasks of one task packet and recall them in a batch. The packet ID
 * arrives as an intent extra from start, which opens the screen for a result, and the presenter
 * loads the sub-tasks into the selectable adapter with all of them preselected. Item taps and the
 * select-all box change the adapter's selection and refresh the summary. The recall button submits
 * the selected IDs after a confirm dialog, and on success the screen returns RESULT_OK and closes.
 */
package com.sytavio.admin.components.cyvevio.ui

import app.cyvevio.ui.SelectableSubTaskAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import com.sytavio.admin.components.cyvevio.presenter.FeederSubTaskPresenter
import contract.RecallView
import app.ui.binding.ButtonListBinding
import feeder.task.ui.FeederSubTaskBinder
import recycler.BaseListAdapter

/**
 * 子任务批量召回界面
 */
class CyveVioRecallActivity : BaseActivity(), RecallView {

    companion object Launcher {
        /**
         * 子任务批量召回界面启动器
         *
         * @param activity 当前界面对象
         * @param packetId 任务包 ID
         * @param requestCode 请求码
         */
        fun start(activity: Activity, packetId: String, requestCode: Int = 0) {
            // The caller gets the outcome through onActivityResult with this request code; 0 is
            // used when none is given.
            activity.startActivityForResult(
                Intent(activity, CyveVioRecallActivity::class.java).putExtra("packet_id", packetId),
                requestCode
            )
        }
    }

    /**
     * Tapping an item flips its selection; positions with no item are ignored, and the summary is
     * refreshed after each flip.
     */
    private val itemClickListener = object : BaseListAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            adapter.getItem(position)?.also { item ->
                if (adapter.isSelected(item)) {
                    adapter.deselect(item)
                } else {
                    adapter.select(item)
                }
                updateSummary()
            }
        }
    }

    private val adapter: SelectableSubTaskAdapter by lazy {
        SelectableSubTaskAdapter(this, itemClickListener)
    }
    private val presenter: FeederSubTaskPresenter by lazy {
        FeederSubTaskPresenter()
    }

    private lateinit var binding: ButtonListBinding

    private lateinit var packetId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        loadPacketId()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * A missing or blank ID closes the screen without loading, so packetId stays unset.
     */
    private fun loadPacketId() {
        intent.getStringExtra("packet_id").also { id ->
            if (id.isNullOrBlank()) {
                finish()
            } else {
                packetId = id
                presenter.loadSubTasks(id)
            }
        }
    }

    private fun setupViews() {
        presenter.attachView(this)
        setTitle(R.string.batch_recall)
        binding.itemList.adapter = adapter
        binding.checkedOption.setOnClickListener(this::onSelectAllClicked)
        binding.leftButton.setOnClickListener(this::onBackClicked)
        binding.rightButton.setOnClickListener(this::onRecallClicked)
    }

    private fun onSelectAllClicked(view: View) = toggleSelectAll()
    private fun onBackClicked(view: View) = onBackPressed()
    private fun onRecallClicked(view: View) = showRecallConfirm()

    private fun toggleSelectAll() {
        // Select-all acts as a toggle: when every item is already selected it clears the selection
        // instead.
        if (adapter.isAllSelected()) {
            adapter.clearSelection()
        } else {
            adapter.selectAll()
        }
        updateSummary()
    }

    private fun showRecallConfirm() {
        FeederSubTaskBinder.showRecallDialog(this) { _, _ ->
            recallSelected()
        }
    }

    private fun recallSelected() {
        // Sends only the IDs of the selected sub-tasks, together with the packet ID read at start.
        presenter.submitOperation(packetId, adapter.getSelectedTasks().map { it.id })
    }

    private fun updateSummary() {
        val keyword = getString(2131690254)
        // The message gets a keyword string plus the total and selected counts, e.g. 5 items with
        // 3 picked passes 5 and 3.
        binding.messageText.text =
            getString(R.string.batch_page_message, keyword, adapter.getItems().size, adapter.getSelectedTasks().size)
        binding.checkedOption.isChecked = adapter.isAllSelected()
        // Recall stays disabled until at least one sub-task is selected.
        binding.rightButton.isEnabled = adapter.getSelectedTasks().isNotEmpty()
    }

    override fun showTasks(taskList: List<FeederSubTask>) {
        // 默认全选
        adapter.setItems(taskList)
        adapter.setSelectedTasks(taskList)
        // 是否显示工具条
        binding.buttonBar.visibility = if (taskList.isEmpty()) View.GONE else View.VISIBLE
        updateSummary()
    }

    override fun showRecallSuccess(taskIds: List<String>) {
        // 召回成功，返回原来的界面
        ToastUtils.showShortResource(R.string.recall_operation_success)
        // RESULT_OK tells the screen that started this one for a result that sub-tasks were
        // recalled.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showError(message: String?) {
        // The first callback closes the screen; the second reloads the sub-tasks of the same
        // packet.
        showConfirmDialog(message, { _, _ -> finish() }, { _, _ -> presenter.loadSubTasks(packetId) })
    }
}
