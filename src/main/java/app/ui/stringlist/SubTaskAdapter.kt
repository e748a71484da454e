/*
 * Displays Handover2SubTask rows inflated from ItemRowBinding3. All text filling and action wiring
 * is left to HandoverItemBinder.bind, which receives the adapter's SubTaskActionListener on every
 * bind. The adapter itself keeps no per-row state.
 */
package app.ui.stringlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.handover2.HandoverItemBinder
import app.ui.binding.ItemRowBinding3
import com.sytavio.admin.components.handover2.bean.Handover2SubTask
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class SubTaskAdapter(
        context: Context,
        onItemActionListener: SubTaskActionListener
) : BaseListAdapter<Handover2SubTask, SubTaskAdapter.SubTaskViewHolder>(context) {
    /**
     * Stored once and handed unchanged to the binder for each row, so every row reports to the
     * same listener.
     */
    val listener = onItemActionListener

    /**
     * Four callbacks, each given the row's subtask: view, edit, delete and select.
     */
    interface SubTaskActionListener {
        fun onView(item: Handover2SubTask)
        fun onEdit(item: Handover2SubTask)
        fun onDelete(item: Handover2SubTask)
        fun onSelect(item: Handover2SubTask)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTaskViewHolder {
        val binding = ItemRowBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubTaskViewHolder(this, binding)
    }

    inner class SubTaskViewHolder(adapter: SubTaskAdapter, private val binding: ItemRowBinding3)
        : BaseViewHolder<Handover2SubTask>(adapter, binding.root) {
        /**
         * Re-run on every recycle, so the binder must set all of the row's views each time.
         */
        override fun bind(data: Handover2SubTask) {
            HandoverItemBinder.bind(binding, data, listener)
        }
    }
}
