/*
 * Lists Handover2SubTask rows with a check box each, keeping the selection in a list separate from
 * the items. Every selection method changes selectedItems and calls notifyDataSetChanged. All
 * visible rows then rebind, and each row sets its check box from selectedItems.contains.
 * Membership uses equals, so any item equal to a selected one shows as checked. The selectable
 * flag only changes how rows look, once per holder at creation. Row taps reach the constructor's
 * listener through BaseListAdapter.onClick.
 */
package app.ui.stringlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CheckedItemBinding2
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ScreenUtil as DensityUtil
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class SelectableSubTaskAdapter(
    context: Context, onItemClickListener: BaseListAdapter.OnItemClickListener, private val selectable: Boolean = false
) : BaseListAdapter<Handover2SubTask, SelectableSubTaskAdapter.SelectableSubTaskViewHolder>(context) {

    /**
     * Registered at construction, so taps work from the first bind, with the tapped row's position
     * as bound.
     */
    init {
        setOnItemClickListener(onItemClickListener)
    }

    /**
     * The getter is renamed for the JVM so it does not clash with getSelectedItems() below. Both
     * would otherwise compile to the same Java method.
     */
    @get:JvmName("selectedItemsList")
    val selectedItems = mutableListOf<Handover2SubTask>()

    /**
     * Walks the items in list order, not in the order they were selected, so the earliest listed
     * selected item wins. It returns null if nothing is selected or the list is empty.
     */
    fun findFirstSelected(): Handover2SubTask? {
        return getItems().find { isSelected(it) }
    }

    /**
     * The first selected item (the name the screens use): the reference for same-car-type checks.
     */
    fun findFirstUnselected(): Handover2SubTask? = findFirstSelected()

    fun isSelectable(): Boolean {
        return this.selectable
    }

    fun isSelected(item: Handover2SubTask): Boolean {
        return selectedItems.contains(item)
    }

    /**
     * Only counts are compared, and an empty list never counts as all selected. The result is
     * right only while selectedItems holds each item once and nothing outside items.
     */
    fun isAllSelected(): Boolean {
        return getItems().isNotEmpty() && selectedItems.size == getItems().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableSubTaskViewHolder {
        val binding = CheckedItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectableSubTaskViewHolder(this, binding)
    }

    /**
     * Adds without checking for an existing entry, and deselectItem removes a single occurrence.
     */
    fun selectItem(item: Handover2SubTask) {
        selectedItems.add(item)
        notifyDataSetChanged()
    }

    fun deselectItem(item: Handover2SubTask) {
        selectedItems.remove(item)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole selection with the given list, whether or not those items are in the
     * adapter.
     */
    fun setSelectedItems(items: List<Handover2SubTask>) {
        selectedItems.clear()
        selectedItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Copies the items present now. Items added later start unselected.
     */
    fun selectAll() {
        selectedItems.clear()
        selectedItems.addAll(getItems())
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so a caller's changes alter the selection without any row refresh
     * until the next notify.
     */
    fun getSelectedItems(): MutableList<Handover2SubTask> {
        return selectedItems
    }

    inner class SelectableSubTaskViewHolder(
        adapter: SelectableSubTaskAdapter,
        private val binding: CheckedItemBinding2
    ) : BaseViewHolder<Handover2SubTask>(adapter, binding.root) {
        init {
            // selectable is fixed for the adapter, so this styling runs once per holder. The cast
            // holds because views inflated against a RecyclerView parent get
            // RecyclerView.LayoutParams, which extend MarginLayoutParams.
            if (isSelectable()) {
                binding.dividerView.visibility = View.GONE
                itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = DensityUtil.dpToPx(10.0f)
                }
                itemView.setBackgroundResource(R.drawable.reuse_card_first_bg)
                // Only the left padding changes. The other three sides keep the values the view
                // already has.
                val paddingLeft = DensityUtil.dpToPx(16.0f)
                itemView.setPadding(
                    paddingLeft,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    itemView.paddingBottom
                )
            }
        }

        override fun bind(data: Handover2SubTask) {
            // Set on every bind because recycled holders may still show the previous item's state.
            binding.checkBox.isChecked = selectedItems.contains(data)
            binding.detailText.text = ResourceUtil.getFormattedString(R.string.sub_task_no_format,
                    if (data.thirdTaskNo.isNullOrEmpty()) "-" else data.thirdTaskNo)
            binding.titleText.text = ResourceUtil.getFormattedString(
                R.string.vehicle_model, if (data.carTypeName.isNullOrEmpty()) "-" else data.carTypeName)
            binding.footerText.text = ResourceUtil.getFormattedString(R.string.scheduled_departure, if (data.workBeginTime.isNullOrEmpty()) "-" else data.workBeginTime)
            binding.valueText.text = if (data.loadingAddress.isNullOrEmpty()) "-" else data.loadingAddress
        }
    }
}
