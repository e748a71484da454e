/*
 * Lets the user pick a subset of sub-tasks that all share one carTypeName, and returns their ids
 * to the caller. The full list, the preselected ids and an operation label arrive as extras, and
 * readIntentData closes the screen when the label is blank or the list is empty. Row taps and the
 * select-all checkbox change the adapter's selection. Each change is followed by updateUi, which
 * refreshes the checkbox, the summary text and the confirm button. Confirm puts the selected ids
 * under the "data" extra with RESULT_OK and finishes.
 */
package com.sytavio.admin.components.handover2.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import app.ui.binding.ButtonListBinding
import app.ui.stringlist.SelectableSubTaskAdapter
import recycler.BaseListAdapter

/**
 * 子任务选择
 *
 * 点击已选中的子任务，就解除选中，不然就判断车型是否相同。相同就选中，不相同提示车型不同不能选中
 */
class SubTaskSelectActivity : BaseActivity() {
    private lateinit var binding: ButtonListBinding
    /**
     * Lateinit, set in readIntentData before the first updateUi, which formats it into the summary
     * text.
     */
    private lateinit var operation: String
    private val adapter by lazy { SelectableSubTaskAdapter(this, itemListener) }
    private val itemListener: BaseListAdapter.OnItemClickListener =
        BaseListAdapter.OnItemClickListener { _, position ->
            val sub = adapter.getItem(position) ?: return@OnItemClickListener
            if (adapter.isSelected(sub)) {
                adapter.deselectItem(sub)
            } else {
                // The tapped item is compared with what findFirstUnselected returns. If nothing
                // comes back or the car types match, the tap selects the item. Otherwise a toast
                // is shown, and the early return skips updateUi because the selection did not
                // change.
                val selected = adapter.findFirstUnselected()
                if (selected == null || selected.carTypeName == sub.carTypeName) {
                    adapter.selectItem(sub)
                } else {
                    ToastUtils.show(R.string.sub_task_size_not_same)
                    return@OnItemClickListener
                }
            }
            updateUi()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        readIntentData()
    }

    private fun readIntentData() {
        val list: ArrayList<Handover2SubTask>? = intent.getSerializableExtra("all") as? ArrayList<Handover2SubTask>
        val selected: ArrayList<String>? = intent.getStringArrayListExtra(PARAM_SELECTED_IDS)

        val op = intent.getStringExtra(PARAM_OPERATION)
        // Returning here also keeps updateUi from reading operation while it is still unset.
        if (op.isNullOrBlank() || list.isNullOrEmpty()) {
            return finish()
        }
        operation = op

        // Preselection keeps list order and skips ids that are not in the list. For ids [b] over
        // items a, b, c, only b is selected.
        if (selected != null) {
            adapter.setSelectedItems(
                list.mapNotNull { item -> if (selected.contains(item.id)) item else null }
            )
        }
        adapter.setItems(list)
        updateUi()
    }

    private fun initViews() {
        setTitle(R.string.handover2_sub_task_list_activity)
        binding.itemList.adapter = adapter
        binding.checkedOption.setOnClickListener(::onSelectAllClicked)
        binding.leftButton.setOnClickListener(::onBackClicked)
        binding.rightButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onSelectAllClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        toggleSelectAll()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        submitSelection()
    }

    private fun toggleSelectAll() {
        // When everything is already selected, the checkbox acts as clear-all.
        if (adapter.isAllSelected()) {
            adapter.clearSelection()
        } else {
            // The reference car type comes from findFirstUnselected, or from the first item when
            // that returns null. With an empty list nothing is selected.
            val size = adapter.findFirstUnselected() ?: adapter.items.firstOrNull()
            if (size != null) {
                // Every item with the reference car type is selected at once. For types A, A, B
                // with reference A, two items are selected, the list is not fully selected, and
                // the toast below explains why.
                val selection = adapter.items.filter { it.carTypeName == size.carTypeName }
                adapter.setSelectedItems(selection)
            }
            if (!adapter.isAllSelected()) {
                ToastUtils.show(R.string.sub_task_size_not_same)
            }
        }
        updateUi()
    }

    private fun updateUi() {
        binding.checkedOption.isChecked = adapter.isAllSelected()
        binding.messageText.text = getString(
            R.string.selection_operation_content,
            operation,
            adapter.items.size,
            adapter.getSelectedItems().size,
        )
        // Confirm is disabled while the selection is empty, so confirming needs at least one
        // selected id.
        binding.rightButton.isEnabled = adapter.getSelectedItems().isNotEmpty()
    }

    private fun submitSelection() {
        // Wrapped in an ArrayList so the ids go into the Intent as one serializable extra.
        val ids = ArrayList(adapter.getSelectedItems().map { it.id })
        setResult(Activity.RESULT_OK, Intent().putExtra("data", ids))
        finish()
    }

    companion object {
        private const val PARAM_OPERATION = "operation"
        private const val PARAM_SELECTED_IDS = "selected_ids"

        fun start(
            activity: Activity,
            operation: String,
            all: List<Handover2SubTask>,
            selectedIds: List<String>,
            requestCode: Int,
        ) {
            // The lists are copied into ArrayList because Intent extras need a serializable or
            // array-list type. The keys must match those read in readIntentData.
            Intent(activity, SubTaskSelectActivity::class.java)
                .putExtra(PARAM_OPERATION, operation)
                .putExtra("all", ArrayList(all))
                .putExtra(PARAM_SELECTED_IDS, ArrayList(selectedIds))
                .let { activity.startActivityForResult(it, requestCode) }
        }
    }
}
