/*
 * Shows main-line sub-tasks with a checkbox each and keeps a separate list of selected sub-tasks
 * next to the adapter's items. The selection methods change only that list and then redraw every
 * row with notifyDataSetChanged, and bind reads the list to tick each checkbox. A compact flag is
 * fixed at construction and restyles each row when its holder is created.
 */
package app.mainline.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.CheckedItemBinding2
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * 干线子任务选择列表
 */
class SubTaskSelectAdapter(
    context: Context,
    onItemClickListener: BaseListAdapter.OnItemClickListener,
    private val compact: Boolean = false
) : BaseListAdapter<MainLineSubTask, SubTaskSelectAdapter.SubTaskSelectViewHolder>(context) {
    
    /**
     * Held apart from items, and entries stay until one of the selection methods below removes
     * them.
     */
    private val selectedItems: MutableList<MainLineSubTask> = mutableListOf()
    
    init {
        setItemClickListener(onItemClickListener)
    }
    
    val isCompactMode: Boolean
        get() = compact
    
    /**
     * Returns the internal list itself, typed as read-only, so it reflects later selection
     * changes.
     */
    fun getSelectedItems(): List<MainLineSubTask> {
        return selectedItems
    }
    
    /**
     * Walks items in list order, so it returns the first selected entry as displayed, not the one
     * selected first. It returns null when nothing in items is selected.
     */
    val firstSelected: MainLineSubTask?
        get() {
            for (item in items) {
                if (isSelected(item)) {
                    return item
                }
            }
            return null
        }
    
    fun isSelected(item: MainLineSubTask): Boolean {
        return selectedItems.contains(item)
    }
    
    /**
     * Compares counts only. With three items and three selected entries this is true, and an empty
     * list is never all selected.
     */
    @get:JvmName("isAllSelectedValue")
    val isAllSelected: Boolean
        get() = items.isNotEmpty() && selectedItems.size == items.size

    /** Function form of isAllSelected, as the select screen calls it. */
    fun isAllSelected(): Boolean = isAllSelected

    /** The name the screens call: the first selected sub-task (its car type rules the selection). */
    fun findFirstUnselected(): MainLineSubTask? = firstSelected
    
    fun selectAll() {
        selectedItems.clear()
        selectedItems.addAll(items)
        notifyDataSetChanged()
    }
    
    fun setSelectedItems(value: List<MainLineSubTask>) {
        selectedItems.clear()
        selectedItems.addAll(value)
        notifyDataSetChanged()
    }
    
    /**
     * Adds the item to the selection rather than to the items, without calling the base method.
     */
    override fun addItem(item: MainLineSubTask) {
        selectedItems.add(item)
        notifyDataSetChanged()
    }
    
    /**
     * Removes the item from the selection only. Removing an unselected item changes nothing but
     * still redraws.
     */
    override fun removeItem(item: MainLineSubTask) {
        selectedItems.remove(item)
        notifyDataSetChanged()
    }
    
    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTaskSelectViewHolder {
        val binding = CheckedItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubTaskSelectViewHolder(this, binding)
    }
    
    inner class SubTaskSelectViewHolder(
        adapter: SubTaskSelectAdapter,
        private val binding: CheckedItemBinding2
    ) : BaseViewHolder<MainLineSubTask>(adapter, binding.root) {
        
        init {
            if (isCompactMode) {
                itemView.run {
                    // Treats the inflated row's layout params as margin params, and the 10 dp top
                    // margin spaces compact rows apart.
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply { 
                        topMargin = KeyboardUtils.dpToPx(10f) 
                    }
                    setBackgroundResource(2131231060)
                    // Only the left padding changes, to 16 dp, and the other sides keep their
                    // inflated values.
                    setPadding(
                        KeyboardUtils.dpToPx(16f),
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                }
                binding.dividerView.isVisible = false
            }
        }
        
        override fun bind(data: MainLineSubTask) {
            // Same check as isSelected, so the checkbox matches selectedItems after each
            // notifyDataSetChanged.
            val selected = getSelectedItems().contains(data)
            binding.checkBox.isChecked = selected
            
            binding.detailText.text = ResourceUtil.getFormattedString(
                2131689811,
                if (data.thirdTaskNo.isNullOrEmpty()) "-" else data.thirdTaskNo
            )
            
            binding.titleText.text = ResourceUtil.getFormattedString(
                2131689795,
                if (data.carTypeName.isNullOrEmpty()) "-" else data.carTypeName
            )
            
            binding.footerText.text = ResourceUtil.getFormattedString(
                2131689850,
                if (data.workBeginTime.isNullOrEmpty()) "-" else data.workBeginTime
            )
            
            binding.valueText.text = if (data.loadingAddress.isNullOrEmpty()) "-" else data.loadingAddress
        }
    }
}
