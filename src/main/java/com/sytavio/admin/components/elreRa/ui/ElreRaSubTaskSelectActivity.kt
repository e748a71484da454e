/*
 * Lets the user pick a subset of sub-tasks for a named operation and returns the chosen ids. The
 * caller passes all tasks, the ids already chosen and the operation label as extras. The adapter
 * holds both the items and the selection, and each change goes through updateUi so the check box,
 * the count text and the submit button stay in step. Single taps and select-all both keep the
 * selection to one car type name. Submitting returns the selected ids under "data" with RESULT_OK.
 */
package com.sytavio.admin.components.elreRa.ui

import app.ui.elrera.SelectableSubTaskAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.elreRa.bean.ElreRaSubTask
import app.ui.binding.ButtonListBinding
import recycler.BaseListAdapter

/**
 * 子任务选择.
 */
class ElreRaSubTaskSelectActivity : BaseActivity() {

    private lateinit var binding: ButtonListBinding

    private lateinit var operation: String

    /**
     * The listener reads adapter only when invoked, and by then the lazy adapter has already been
     * created with this listener.
     */
    private val selectionListener = BaseListAdapter.OnItemClickListener { _, position ->
        val task = adapter.getItem(position) ?: return@OnItemClickListener
        if (adapter.isSelected(task)) {
            adapter.deselectItem(task)
        } else {
            val firstSelectedTask = adapter.findFirstSelected()
            // Example: with a type A task selected, tapping a type B task shows the toast and
            // leaves the selection unchanged. Tapping a task that is already selected always
            // deselects it.
            if (firstSelectedTask != null && firstSelectedTask.carTypeName != task.carTypeName) {
                ToastUtils.showShortResource(R.string.cannot_select_multi_cartypes)
                return@OnItemClickListener
            }
            adapter.selectItem(task)
        }
        updateUi()
    }

    private val adapter: SelectableSubTaskAdapter by lazy { SelectableSubTaskAdapter(this, selectionListener) }

    private fun onSelectClick() {
        // When everything is selected, the check box acts as clear-all.
        if (adapter.isAllSelected) {
            adapter.clearSelection()
        } else {
            // 以第一个已选(或第一个)子任务的车型为准, 选中同车型的全部子任务
            val task = adapter.findFirstSelected()
                ?: adapter.items.firstOrNull()
            if (task != null) {
                // This replaces the selection instead of adding to it. Example: with types A, A, B
                // and nothing selected, the first item's type A is used, two of three tasks are
                // selected, and isAllSelected stays false, so the toast below explains why.
                adapter.selectedItems = adapter.items.filter { it.carTypeName == task.carTypeName }
            }
            if (!adapter.isAllSelected) {
                ToastUtils.showShortResource(R.string.cannot_select_multi_cartypes)
            }
        }
        updateUi()
    }

    private fun readIntentExtras() {
        @Suppress("UNCHECKED_CAST")
        val all = intent.getSerializableExtra("all") as? ArrayList<ElreRaSubTask>
        val alreadySelected = intent.getStringArrayListExtra("selected_ids")
        val actionTitle = intent.getStringExtra("operation")
        // A blank operation or an empty task list closes the screen, so updateUi never reads an
        // unset operation.
        if (actionTitle.isNullOrBlank() || all.isNullOrEmpty()) {
            finish()
            return
        }
        this.operation = actionTitle
        if (alreadySelected != null) {
            // Preselection matches the given ids against the full list, so ids that are not in it
            // are dropped.
            adapter.selectedItems = all.filter { alreadySelected.contains(it.id) }
        }
        adapter.setItems(all)
        updateUi()
    }

    private fun initViews() {
        setTitle(R.string.subtask_list)
        binding.itemList.adapter = adapter

        binding.checkedOption.setOnClickListener { onSelectClick() }
        binding.leftButton.setOnClickListener { onBackPressed() }
        binding.rightButton.setOnClickListener { submitSelection() }
    }

    private fun updateUi() {
        binding.checkedOption.isChecked = adapter.isAllSelected
        binding.messageText.text = getString(
            R.string.n_in_m_selected,
            operation,
            adapter.items.size,
            adapter.selectedItems.size
        )
        // Disabling the button blocks submitting an empty selection.
        binding.rightButton.isEnabled = adapter.selectedItems.isNotEmpty()
    }

    private fun submitSelection() {
        setResult(
            RESULT_OK, Intent().putExtra(
                "data", ArrayList<String>(
                    adapter.selectedItems.map { it.id }
                )
            )
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Views are wired before the extras are read because readIntentExtras ends with updateUi,
        // which writes to the bound views.
        readIntentExtras()
    }

    companion object {
        fun start(
            activity: Activity,
            operation: String,
            all: List<ElreRaSubTask>,
            selectedIds: List<String>,
            requestCode: Int
        ) {
            // Both lists are copied into ArrayList instances so they can be put as serializable
            // extras.
            activity.startActivityForResult(
                Intent(activity, ElreRaSubTaskSelectActivity::class.java)
                    .putExtra("operation", operation)
                    .putExtra("all", ArrayList<ElreRaSubTask>(all))
                    .putExtra("selected_ids", ArrayList<String>(selectedIds)),
                requestCode
            )
        }
    }
}
