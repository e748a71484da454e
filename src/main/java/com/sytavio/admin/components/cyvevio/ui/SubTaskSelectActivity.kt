/*
 * Lets the user pick sub-tasks of one car type from a list and returns their ids to the caller.
 * The caller opens it through Launcher.start and gets the result back. onCreate wires the views
 * before reading the extras. The adapter holds the selection, and each click or select-all action
 * changes it and then calls refreshView to update the counter, checkbox and submit button.
 */
package com.sytavio.admin.components.cyvevio.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cyvevio.ui.SelectableSubTaskAdapter
import app.ui.base.BaseActivity
import app.ui.binding.ButtonListBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import recycler.BaseListAdapter

class SubTaskSelectActivity : BaseActivity() {

    private lateinit var binding: ButtonListBinding

    companion object Launcher {
        /**
         * Wraps both lists in ArrayList so they fit the Serializable and string-list extras that
         * readIntentData reads back. The keys must match the ones read there.
         */
        fun start(
            activity: Activity,
            operation: String,
            all: List<FeederSubTask>,
            selectedIds: List<String>,
            requestCode: Int
        ) {
            val intent = Intent(activity, SubTaskSelectActivity::class.java)
                .putExtra("operation", operation)
                .putExtra("all", ArrayList(all))
                .putExtra("selected_ids", ArrayList(selectedIds))
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var operation: String

    private val itemClickListener = object : BaseListAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val task = adapter.getItem(position) ?: return
            when {
                adapter.isSelected(task) -> adapter.deselect(task)
                else -> {
                    // A click on an unselected task is refused with a toast, and the selection and
                    // view are left unchanged, when adapter.findFirstUnselected() returns a task
                    // whose carTypeName differs from the clicked one.
                    val selectedTask = adapter.findFirstUnselected()
                    // 同时只能选择一种车型
                    if (selectedTask != null && selectedTask.carTypeName != task.carTypeName) {
                        ToastUtils.showShortResource(R.string.handover_cannot_select_diff_car_type)
                        return
                    }
                    adapter.select(task)
                }
            }
            refreshView()
        }
    }

    private val adapter: SelectableSubTaskAdapter by lazy { SelectableSubTaskAdapter(this, itemClickListener) }
    /**
     * Closes the screen when the operation is blank or the task list is null or empty. It returns
     * before refreshView, so the lateinit operation is never read unset. Tasks are preselected by
     * id; ids not found in all are ignored.
     */
    private fun readIntentData() {
        val all = intent.getSerializableExtra("all") as? ArrayList<FeederSubTask>
        val selectedIds = intent.getStringArrayListExtra("selected_ids")
        val operation = intent.getStringExtra("operation")
        if (operation.isNullOrBlank() || all.isNullOrEmpty()) {
            finish()
            return
        }
        this.operation = operation
        selectedIds?.let {
            val selectedTasks = mutableListOf<FeederSubTask>()
            all.forEach {
                if (selectedIds.contains(it.id)) {
                    selectedTasks.add(it)
                }
            }
            adapter.setSelectedTasks(selectedTasks)
        }
        adapter.setItems(all)
        refreshView()
    }

    private fun setupViews() {
        setTitle(R.string.cyvevio_select_sub_task)

        binding.run {
            itemList.adapter = adapter
            checkedOption.setOnClickListener { toggleSelectAll() }
            leftButton.setOnClickListener { onBackPressed() }
            rightButton.setOnClickListener { submitSelection() }
        }
    }

    /**
     * When not everything is selected, it keeps only the tasks sharing the chosen task's
     * carTypeName. For types A, A, B with an A task chosen, both A tasks are selected, and the
     * toast shows because B stays unselected.
     */
    private fun toggleSelectAll() {
        if (adapter.isAllSelected()) {
            adapter.clearSelection()
        } else {
            val allTask = adapter.findFirstUnselected() ?: adapter.items.firstOrNull()

            allTask?.let { task ->
                val sameCarTypes = adapter.items.filter { it.carTypeName == task.carTypeName }
                adapter.setSelectedTasks(sameCarTypes)
            }
            if (!adapter.isAllSelected()) {
                ToastUtils.showShortResource(R.string.handover_cannot_select_diff_car_type)
            }
        }
        refreshView()
    }

    /**
     * Must run after operation is set, since it formats operation, the total count and the
     * selected count into the message.
     */
    private fun refreshView() {
        binding.run {
            checkedOption.isChecked = adapter.isAllSelected()
            messageText.text = getString(
                R.string.handover_select_sub_taks,
                operation,
                adapter.items.size,
                adapter.getSelectedTasks().size
            )
            rightButton.isEnabled = adapter.getSelectedTasks().isNotEmpty()
        }
    }

    /**
     * The ids go back under "data" with RESULT_OK. The button is enabled only when the selection
     * is non-empty.
     */
    private fun submitSelection() {
        val ids = adapter.getSelectedTasks().map { it.id }
        val data = Intent().putExtra("data", ArrayList(ids))
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * setupViews runs first so that binding exists before readIntentData calls refreshView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        readIntentData()
    }
}
