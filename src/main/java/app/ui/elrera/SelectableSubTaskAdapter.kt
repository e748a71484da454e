/*
 * Lists sub-tasks with one checkbox per row and keeps the selection in an adapter-owned list that
 * is separate from the item list. Callers change the selection through selectItem, deselectItem,
 * setSelectedItems or clearSelection. Each of these calls notifyDataSetChanged, so every visible
 * row rebinds and bind re-reads membership to set its checkbox. isSelected, isAllSelected and
 * findFirstSelected read the same list, and the compact flag only changes row styling when holders
 * are created.
 */
package app.ui.elrera

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.ui.binding.CheckedItemBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.components.elreRa.bean.ElreRaSubTask
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class SelectableSubTaskAdapter(
    context: Context,
    onItemClickListener: BaseListAdapter.OnItemClickListener,
    val compact: Boolean = false
) : BaseListAdapter<ElreRaSubTask, SelectableSubTaskAdapter.SelectableSubTaskViewHolder>(context) {

    /**
     * contains and remove test membership with equals, and entries stay in the order they were
     * added.
     */
    private val selectedItemsList = mutableListOf<ElreRaSubTask>()

    fun getSelectedItems(): List<ElreRaSubTask> {
        // Returns the backing list itself, so the caller sees any later selection changes.
        return selectedItemsList
    }

    init {
        setItemClickListener(onItemClickListener)
    }

    /** 找到第一个已选中的子单 */
    fun findFirstSelected(): ElreRaSubTask? {
        // Walks items in display order, so the result is the first selected row on screen, not the
        // first item that was selected. It returns null when none of the current items is
        // selected.
        for (item in items) {
            if (isSelected(item)) {
                return item
            }
        }

        return null
    }

    fun isSelected(item: ElreRaSubTask): Boolean {
        return selectedItemsList.contains(item)
    }

    /**
     * Compares counts only. With 3 items and 3 entries in the selection it returns true, and with
     * no items it returns false even when the selection is also empty.
     */
    fun isAllSelected(): Boolean {
        // 列表非空 且 选中数量等于 当前列表item数量
        return items.isNotEmpty() && selectedItemsList.size == items.size
    }

    /** Property forms of isAllSelected()/getSelectedItems()/setSelectedItems(), as screens call them. */
    @get:JvmName("isAllSelectedValue")
    val isAllSelected: Boolean
        get() = isAllSelected()

    /**
     * The JvmName annotations give the property accessors JVM names that do not clash with the
     * isAllSelected(), getSelectedItems() and setSelectedItems() functions, which would otherwise
     * compile to the same signatures.
     */
    @get:JvmName("selectedItemsValue")
    @set:JvmName("assignSelectedItems")
    var selectedItems: List<ElreRaSubTask>
        get() = getSelectedItems()
        set(value) = setSelectedItems(value)

    inner class SelectableSubTaskViewHolder(adapter: SelectableSubTaskAdapter, private val binding: CheckedItemBinding) : BaseViewHolder<ElreRaSubTask>(adapter, binding.root) {
        init {
            // compact is fixed for the adapter's lifetime, so the styling is applied once per
            // holder here instead of on every bind.
            if (compact) {
                // 紧凑样式：调整上外边距、背景和左内边距，并隐藏分隔线
                itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = KeyboardUtils.dpToPx(10f)
                }
                itemView.setBackgroundResource(R.drawable.bg_white_corner_8dp)
                // Only the left padding is replaced; top, right and bottom keep the values from
                // the layout.
                itemView.setPadding(KeyboardUtils.dpToPx(16f), itemView.paddingTop, itemView.paddingRight, itemView.paddingBottom)
                binding.dividerView.visibility = View.GONE
            }
        }

        override fun bind(data: ElreRaSubTask) {
            binding.checkBox.isChecked = selectedItemsList.contains(data)
            binding.detailText.text = ResourceUtils.getFormattedString(R.string.third_task_no_format, data.thirdTaskNo.takeUnless { it.isNullOrEmpty() } ?: "-")
            binding.titleText.text = ResourceUtils.getFormattedString(R.string.car_type_format, data.carTypeName.takeUnless { it.isNullOrEmpty() } ?: "-")
            binding.footerText.text = ResourceUtils.getFormattedString(R.string.task_footer_time, data.workBeginTime.takeUnless { it.isNullOrEmpty() } ?: "-")
            binding.valueText.text = data.loadingAddress.takeUnless { it.isNullOrEmpty() } ?: "-"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableSubTaskViewHolder {
        val binding = CheckedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableSubTaskViewHolder(this, binding)
    }

    // Selection related
    fun selectItem(item: ElreRaSubTask) {
        // There is no duplicate check, so selecting the same item twice stores two entries, and
        // one deselectItem call removes only one of them.
        selectedItemsList.add(item)
        notifyDataSetChanged()
    }

    /**
     * The selection is replaced by copying the given list's elements, so later changes to value do
     * not affect it.
     */
    fun setSelectedItems(value: List<ElreRaSubTask>) {
        this.selectedItemsList.clear()
        this.selectedItemsList.addAll(value)
        notifyDataSetChanged()
    }

    fun deselectItem(item: ElreRaSubTask) {
        selectedItemsList.remove(item)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItemsList.clear()
        notifyDataSetChanged()
    }

}
