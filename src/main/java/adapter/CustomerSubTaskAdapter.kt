package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import app.ui.binding.CheckedItemBinding2
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * 客户子任务选择列表 (assign, batch recall, sub-task select). addItem/removeItem select and
 * deselect a row; the rows themselves are set with setItems. In compact mode each row is a card.
 */
class CustomerSubTaskAdapter(
    context: Context,
    onItemClickListener: BaseListAdapter.OnItemClickListener,
    private val compact: Boolean = false
) : BaseListAdapter<CustomerSubTask, CustomerSubTaskAdapter.ViewHolder>(context) {

    /**
     * Matched with contains/remove, so it relies on CustomerSubTask equality. Replacing the rows
     * does not clear it.
     */
    private val selection: MutableList<CustomerSubTask> = mutableListOf()

    init {
        setOnItemClickListener(onItemClickListener)
    }

    /**
     * The backing list itself, so later selection changes show through it.
     */
    @get:JvmName("selectedItemsList")
    val selectedItems: List<CustomerSubTask>
        get() = selection

    fun getSelectedItems(): List<CustomerSubTask> = selection

    /**
     * The first selected row in list order (its car type rules what else may be selected).
     */
    fun findFirstSelectedItem(): CustomerSubTask? = items.firstOrNull { isSelected(it) }

    fun isSelected(item: CustomerSubTask): Boolean = selection.contains(item)

    /**
     * Only the counts are compared; an empty list is never all selected.
     */
    val isAllSelected: Boolean
        get() = items.isNotEmpty() && selection.size == items.size

    fun selectAll() {
        selection.clear()
        selection.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Copies the given elements; the caller's list object is not kept.
     */
    fun replaceSelection(list: List<CustomerSubTask>) {
        selection.clear()
        selection.addAll(list)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selection.clear()
        notifyDataSetChanged()
    }

    /** Selects the row. */
    override fun addItem(item: CustomerSubTask) {
        selection.add(item)
        notifyDataSetChanged()
    }

    /** Deselects the row. */
    override fun removeItem(item: CustomerSubTask) {
        selection.remove(item)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CheckedItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(this, binding)
    }

    inner class ViewHolder(
        adapter: CustomerSubTaskAdapter,
        private val binding: CheckedItemBinding2
    ) : BaseViewHolder<CustomerSubTask>(adapter, binding.root) {

        init {
            if (compact) {
                itemView.run {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = KeyboardUtils.dpToPx(10f)
                    }
                    setBackgroundResource(R.drawable.bg_white_corner_8dp)
                    setPadding(KeyboardUtils.dpToPx(16f), paddingTop, paddingRight, paddingBottom)
                }
                binding.dividerView.visibility = View.GONE
            }
        }

        override fun bind(data: CustomerSubTask) {
            // Read on every bind, so a recycled row shows its own state; empty fields show "-".
            binding.checkBox.isChecked = isSelected(data)
            binding.detailText.text = ResourceUtils.getFormattedString(
                R.string.label_feeder_task_no,
                if (data.thirdTaskNo.isNullOrEmpty()) "-" else data.thirdTaskNo
            )
            binding.titleText.text = ResourceUtils.getFormattedString(
                R.string.label_car_model,
                if (data.carTypeName.isNullOrEmpty()) "-" else data.carTypeName
            )
            binding.footerText.text = ResourceUtils.getFormattedString(
                R.string.label_work_begin_time,
                if (data.workBeginTime.isNullOrEmpty()) "-" else data.workBeginTime
            )
            binding.valueText.text =
                if (data.loadingAddress.isNullOrEmpty()) "-" else data.loadingAddress
        }
    }
}
