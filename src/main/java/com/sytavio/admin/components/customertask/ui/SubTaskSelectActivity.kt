/*
 * A reusable picker that lets the user choose sub-tasks from a list passed in the intent and
 * returns the chosen ids. loadArguments reads the operation name, the full list and the
 * preselected ids, then fills the adapter. Both the item click and the select-all box keep the
 * selection to a single carTypeName, and a toast appears when a choice would mix types.
 * updateViews runs after every change to sync the summary text, the select-all box and the submit
 * button, and submitSelection hands the ids back under "data" with RESULT_OK.
 */
package com.sytavio.admin.components.customertask.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.base.BaseActivity
import app.ui.binding.ButtonListBinding
import adapter.CustomerSubTaskAdapter
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import recycler.BaseListAdapter

/**
 * 发运任务选择界面
 *
 * 说明：作为一个组件使用, 可以在本项目内任意使用此组件进行任务选择，只需要传入对应的
 * 操作名(operation), 需要进行选择的集合(all) 以及已经进行过选择的对象集合(selected_ids).
 */
class SubTaskSelectActivity : BaseActivity() {

    /**
     * 用于展示的适配器
     */
    private val adapter: CustomerSubTaskAdapter by lazy {
        CustomerSubTaskAdapter(this, itemClickListener)
    }

    /**
     * 操作名称
     */
    private lateinit var operation: String

    /**
     * Adds or removes the tapped item, but refuses to add one whose carTypeName differs from an
     * item that is already selected.
     */
    private val itemClickListener = object : BaseListAdapter.OnItemClickListener {

        override fun onItemClick(view: View, position: Int) {
            adapter.getItem(position)?.run {
                if (adapter.isSelected(this)) {
                    adapter.removeItem(this)
                } else {
                    val selected = adapter.findFirstSelectedItem()
                    // With a type A item selected, tapping an unselected type B item shows the
                    // toast; the return leaves onItemClick, so addItem and updateViews are
                    // skipped.
                    if (selected != null && selected.carTypeName != this.carTypeName) {
                        ToastUtils.showShortResource(R.string.error_packet_all_task_select)
                        return
                    }
                    adapter.addItem(this)
                }
                updateViews()
            }
        }
    }

    private lateinit var binding: ButtonListBinding

    /**
     * 加载需要展示的信息
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadArguments() {
        // The list arrives as a Serializable ArrayList, which matches how start packs it.
        val all = intent.getSerializableExtra("all") as? ArrayList<CustomerSubTask>
        val selected = intent.getStringArrayListExtra("selected_ids")
        val action = intent.getStringExtra("operation")
        // A blank operation or an absent or empty list closes the page at once.
        if (action.isNullOrBlank() || all.isNullOrEmpty()) {
            finish()
            return
        }

        operation = action

        // 更新已选中的任务
        if (selected != null)
            // Only items of the list whose id appears in selected_ids become selected; ids not
            // found in the list are dropped.
            adapter.replaceSelection(all.filter { selected.contains(it.id) })

        // 设置需要选择的数据
        adapter.setItems(all)

        updateViews()
    }

    /**
     * 配置页面显示
     */
    private fun setupViews() {
        setTitle(R.string.title_task_select)

        binding.itemList.adapter = adapter

        // When not all items are selected, the selection becomes every item that shares the
        // carTypeName of the first selected item, or of the first item if none is selected.
        binding.checkedOption.setOnClickListener {
            if (adapter.isAllSelected) {
                adapter.clearSelection()
            } else {
                val selected = adapter.findFirstSelectedItem() ?: adapter.items.firstOrNull()
                if (selected != null) {
                    adapter.replaceSelection(adapter.items.filter { it.carTypeName == selected.carTypeName })
                }

                // With types A, A and B and nothing selected, both A items get selected but
                // isAllSelected stays false, so the toast appears and the box stays unchecked
                // after updateViews.
                if (!adapter.isAllSelected) {
                    ToastUtils.showShortResource(R.string.error_packet_all_task_select)
                }
            }

            updateViews()
        }

        binding.leftButton.setOnClickListener {
            onBackPressed()
        }

        binding.rightButton.setOnClickListener {
            submitSelection()
        }
    }

    /**
     * 刷新页面显示
     */
    private fun updateViews() {
        // 更新全选信息
        binding.checkedOption.isChecked = adapter.isAllSelected

        // 显示提示信息
        binding.messageText.text = getString(
            R.string.format_task_select_packet,
            operation,
            adapter.items.size,
            adapter.selectedItems.size
        )

        // 更新按钮使能
        binding.rightButton.isEnabled = adapter.selectedItems.isNotEmpty()
    }

    /**
     * 提交操作
     */
    private fun submitSelection() {
        // The ids are wrapped in an ArrayList so they can be stored as an intent extra.
        val selected = adapter.selectedItems.map { it.id }
        val intent = Intent().putExtra("data", ArrayList(selected))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The binding and click handlers are set before loadArguments fills the adapter and calls
        // updateViews.
        setupViews()
        loadArguments()
    }

    companion object {

        /**
         * 启动页面
         * @param activity 调用组件的页面
         * @param operation 操作类型
         * @param all 任务列表
         * @param selectedIds 被选中的任务ID列表
         * @param requestCode 请求码
         */
        fun start(
            activity: Activity,
            operation: String,
            all: List<CustomerSubTask>,
            selectedIds: List<String>,
            requestCode: Int
        ) {
            // The lists are copied into ArrayLists before being put as extras; loadArguments reads
            // them back by the same keys.
            val intent = Intent(activity, SubTaskSelectActivity::class.java)
                .putExtra("operation", operation)
                .putExtra("all", ArrayList(all))
                .putExtra("selected_ids", ArrayList(selectedIds))

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
