/*
 * Lets the user pick sub tasks for a named operation and returns their IDs to the caller. The
 * LAUNCHER starts it for a result with the operation name, all sub tasks and the already selected
 * IDs. onCreate inflates the binding, wires the buttons, then reads the extras and fills the
 * adapter. Each click or select-all change goes through the adapter's selection and then
 * refreshViews updates the checkbox, message and submit button. Selection is limited to sub tasks
 * sharing one carTypeName, and submitResult sends the chosen IDs back as "data" with RESULT_OK.
 */
package com.sytavio.admin.components.mainline.ui

import app.mainline.ui.SubTaskSelectAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import app.ui.binding.ButtonListBinding
import recycler.BaseListAdapter

class MainLineSubTaskSelectActivity : BaseActivity() {
    companion object LAUNCHER {
        /**
         * 启动入口
         *
         * @param activity 启动来源Activity
         * @param operation 操作名称，显示在消息中
         * @param all 全部可用的子任务
         * @param selectedIds 已选择的子任务ID
         * @param requestCode 用于接收返回数据的Intent的requestCode
         */
        fun start(activity: Activity, operation: String,
                  all: List<MainLineSubTask>, selectedIds: List<String>,
                  requestCode: Int) {
            // Both lists are copied into ArrayList so they can be stored as intent extras;
            // loadIntentData reads them back under the same keys.
            activity.startActivityForResult(
                    Intent(activity, MainLineSubTaskSelectActivity::class.java)
                            .putExtra("operation", operation)
                            .putExtra("all", ArrayList(all))
                            .putExtra("selected_ids", ArrayList(selectedIds)),
                    requestCode)
        }
    }

    private lateinit var binding: ButtonListBinding

    /**
     * Lazy so the adapter is built on first use in initViews, after itemClickListener below has
     * been initialised; an eager initialiser here would run before that property is set.
     */
    private val adapter: SubTaskSelectAdapter by lazy {
        SubTaskSelectAdapter(this, itemClickListener)
    }

    /**
     * 操作名称，显示在列表的消息中
     */
    private lateinit var operation: String

    private fun loadIntentData() {
        val all = intent.getSerializableExtra("all") as? ArrayList<MainLineSubTask>
        val selection = intent.getStringArrayListExtra("selected_ids")
        val operation = intent.getStringExtra("operation")
        // Without an operation name or any sub tasks there is nothing to show, so the page closes
        // and refreshViews never runs with operation unset.
        if (operation.isNullOrBlank() || all.isNullOrEmpty()) {
            finish()
            return
        }
        this.operation = operation
        // Selected IDs that match no item in all are dropped, and the selection keeps the order of
        // all; with no selected_ids extra nothing starts selected.
        selection?.run {
            val selectedItems = ArrayList<MainLineSubTask>()
            all.forEach {
                if (selection.contains(it.id)) {
                    selectedItems.add(it)
                }
            }
            adapter.setSelectedItems(selectedItems)
        }
        adapter.setItems(all)
        refreshViews()
    }

    private fun initViews() {
        setTitle(R.string.sub_task)
        binding.itemList.setAdapter(adapter)
        binding.checkedOption.setOnClickListener { toggleSelectAll() }
        binding.leftButton.setOnClickListener { onBackPressed() }
        binding.rightButton.setOnClickListener { submitResult() }
    }

    /**
     * 子任务项点击事件
     */
    private val itemClickListener = object : BaseListAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val item = adapter.getItem(position) ?: return
            when {
                // 当前项已选择则取消选择
                adapter.isSelected(item) -> adapter.removeItem(item)
                // 当前项未选择则加入已选择的子任务中
                else -> {
                    // An unselected item is added only when its carTypeName equals that of the
                    // item findFirstUnselected returns; when that returns null the item is added
                    // directly.
                    val firstUnselectedItem = adapter.findFirstUnselected()
                    // 与该项车型不同时提示，不加入
                    firstUnselectedItem?.run {
                        if (this.carTypeName != item.carTypeName) {
                            ToastUtils.showShortToast(R.string.tip_select_task_from_same_type)
                            // Returning here leaves the selection unchanged and skips
                            // refreshViews.
                            return
                        }
                    }
                    adapter.addItem(item)
                }
            }
            refreshViews()
        }
    }

    /**
     * 全选/全不选
     *
     * 当全部选择时，取消选择任务
     *
     * 当有任务未选择时，则优选选择可全选的任务项。即同类型任务中选择全选的任务
     *
     */
    private fun toggleSelectAll() {
        when {
            adapter.isAllSelected() -> adapter.clearSelection()
            else -> {
                // 以 findFirstUnselected() 的结果或第一项作为全选列表的判定基准
                val item = adapter.findFirstUnselected()
                        ?: adapter.getItems().firstOrNull()
                item?.run {
                    // This replaces the whole selection. For example items A and B of type X and C
                    // of type Y, with A as base, end with A and B selected, C unselected, so the
                    // toast below shows.
                    adapter.setSelectedItems(adapter.getItems().filter {
                        // 与基准项同类型的任务全部选择
                        it.carTypeName == item.carTypeName
                    })
                }
                if (!adapter.isAllSelected()) {
                    ToastUtils.showShortToast(R.string.tip_select_task_from_same_type)
                }
            }
        }
        refreshViews()
    }

    /**
     * 当列表项变动时
     *
     * 1、更新全选状态
     *
     * 2、更新总数与选中数量
     *
     * 3、更新按钮状态
     *
     */
    private fun refreshViews() {
        // For example with 3 items and 2 selected the message is formatted with operation, 3 and
        // 2, and the submit button is enabled because the selection is not empty.
        binding.checkedOption.isChecked = adapter.isAllSelected()
        binding.messageText.text =
                getString(R.string.format_sub_task_selected_message, operation,
                        adapter.getItems().size, adapter.getSelectedItems().size)
        binding.rightButton.isEnabled = adapter.getSelectedItems().isNotEmpty()
    }

    /**
     * 提交选择结果并关闭页面
     */
    private fun submitResult() {
        // Only the IDs of the selected sub tasks are returned, under the key "data".
        setResult(Activity.RESULT_OK,
                Intent().putExtra("data",
                        ArrayList(adapter.getSelectedItems().map { it.id })))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initViews must follow the inflate because it uses binding, and loadIntentData comes last
        // because refreshViews needs both binding and the adapter wiring.
        initViews()
        loadIntentData()
    }
}
