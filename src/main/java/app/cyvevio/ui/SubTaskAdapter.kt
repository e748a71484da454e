/*
 * Lists FeederSubTask items in ItemRowBinding rows. Filling each row, and wiring its actions to
 * the owner's OnItemActionListener, is handed to FeederSubTaskBinder.
 */
package app.cyvevio.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import feeder.task.ui.FeederSubTaskBinder
import com.sytavio.admin.components.cyvevio.bean.FeederSubTask
import app.ui.binding.ItemRowBinding3 as ItemRowBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class SubTaskAdapter(context: Context, val onItemActionListener: SubTaskAdapter.OnItemActionListener) : BaseListAdapter<FeederSubTask, SubTaskAdapter.SubTaskViewHolder>(context) {
    inner class SubTaskViewHolder(adapter: SubTaskAdapter, private val binding: ItemRowBinding) : BaseViewHolder<FeederSubTask>(adapter, binding.root) {
        override fun bind(data: FeederSubTask) {
            // The listener is passed on every bind, so all the row's action callbacks reach the
            // one listener the adapter was built with.
            FeederSubTaskBinder.bindView(binding, data, onItemActionListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTaskViewHolder {
        val rowBinding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubTaskViewHolder(this, rowBinding)
    }

    /**
     * The owner implements these four callbacks; which controls in the row call them is decided in
     * FeederSubTaskBinder.
     */
    interface OnItemActionListener {
        fun onEdit(subTask: FeederSubTask)

        fun onDelete(subTask: FeederSubTask)

        fun onRecall(subTask: FeederSubTask)

        fun onDetail(subTask: FeederSubTask)
    }
}
