/*
 * Lists FeederSubTask items as rows with checkboxes and keeps the selection in its own list, apart
 * from the displayed items. Each select, deselect, selectAll, clearSelection or setSelectedTasks
 * call changes that list and then calls notifyDataSetChanged. bind then redraws every checkbox
 * from isSelected. When isSelectable is true, each row is restyled once, as its holder is built.
 */
package app.cyvevio.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import app.ui.binding.CheckedItemBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class SelectableSubTaskAdapter(context: Context, onItemClickListener: BaseListAdapter.OnItemClickListener, val isSelectable: Boolean = false) : BaseListAdapter<FeederSubTask, SelectableSubTaskAdapter.SelectableViewHolder>(context) {
    /**
     * Matched against items with contains, so selection follows FeederSubTask equality, not list
     * position.
     */
    private val selectedTasks = ArrayList<FeederSubTask>()

    init {
        // Passes the caller's click listener to the base adapter's itemClickListener field.
        itemClickListener = onItemClickListener
    }

    inner class SelectableViewHolder(adapter: SelectableSubTaskAdapter, private val binding: CheckedItemBinding) : BaseViewHolder<FeederSubTask>(adapter, binding.root) {
        init {
            // Runs once per holder, and isSelectable is fixed when the adapter is built, so all
            // rows get the same style. The selectable style adds a top margin, a framed background
            // and left padding, and hides the divider.
            if (isSelectable) {
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = KeyboardUtils.dpToPx(10f)
                itemView.layoutParams = params
                itemView.setBackgroundResource(R.drawable.corner_frame)
                itemView.setPadding(KeyboardUtils.dpToPx(16f), itemView.paddingTop, itemView.paddingRight, itemView.paddingBottom)
                binding.dividerView.visibility = View.GONE
            }
        }

        override fun bind(data: FeederSubTask) {
            // The checkbox comes from the selection list on each bind, so a recycled row shows the
            // state of its current item.
            binding.checkBox.isChecked = isSelected(data)
            binding.detailText.text = ResourceUtil.getFormattedString(R.string.text_s_detail_value, data.thirdTaskNo?.ifEmpty { "-" } ?: "-")
            binding.titleText.text = ResourceUtil.getFormattedString(R.string.text_s_title_value, data.carTypeName?.ifEmpty { "-" } ?: "-")
            binding.footerText.text = ResourceUtil.getFormattedString(R.string.text_s_footer_value, data.workBeginTime?.ifEmpty { "-" } ?: "-")
            binding.valueText.text = data.loadingAddress?.ifEmpty { "-" } ?: "-"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val checkedItemBinding = CheckedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableViewHolder(this, checkedItemBinding)
    }

    fun isSelected(item: FeederSubTask): Boolean = this.selectedTasks.contains(item)

    fun select(item: FeederSubTask) {
        this.selectedTasks.add(item)
        // A full data-set refresh rebinds every visible row, so the checkbox of the item that
        // changed is redrawn too.
        notifyDataSetChanged()
    }

    fun deselect(item: FeederSubTask) {
        this.selectedTasks.remove(item)
        notifyDataSetChanged()
    }

    fun selectAll() {
        // Clearing first means items that were already selected are not added a second time.
        this.selectedTasks.clear()
        this.selectedTasks.addAll(items)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        this.selectedTasks.clear()
        notifyDataSetChanged()
    }

    /**
     * Scans items in display order, so it returns the first selected row on screen, not the first
     * one the user chose. It returns null when nothing is selected.
     */
    fun findFirstSelected(): FeederSubTask? = items.firstOrNull { isSelected(it) }

    /**
     * The name the screens call: the first selected sub-task (its car type rules the selection).
     */
    fun findFirstUnselected(): FeederSubTask? = findFirstSelected()

    /**
     * Only the counts are compared; an empty item list is never all selected.
     */
    fun isAllSelected(): Boolean = items.isNotEmpty() && selectedTasks.size == items.size

    /**
     * Returns the adapter's own list, so later selection changes show up through this reference.
     */
    fun getSelectedTasks(): List<FeederSubTask> = selectedTasks

    fun setSelectedTasks(value: List<FeederSubTask>) {
        this.selectedTasks.clear()
        this.selectedTasks.addAll(value)
        notifyDataSetChanged()
    }
}
