/*
 * Lists main-line sub-tasks and hands all row rendering to MainLineSubTaskBinder, passing it the
 * listener given to this adapter so that row actions can reach the caller.
 */
package app.mainline.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemRowBinding3
import com.sytavio.admin.components.mainline.bean.MainLineSubTask
import mainline2.MainLineSubTaskBinder
import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * 干线子任务列表 Adapter
 */
class MainLineSubTaskAdapter(
    context: Context,
    val onItemActionListener: OnItemActionListener
) : BaseListAdapter<MainLineSubTask, MainLineSubTaskAdapter.MainLineSubTaskViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainLineSubTaskViewHolder {
        val binding = ItemRowBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainLineSubTaskViewHolder(this, binding)
    }

    inner class MainLineSubTaskViewHolder(
        adapter: MainLineSubTaskAdapter,
        private val binding: ItemRowBinding3
    ) : BaseViewHolder<MainLineSubTask>(
        adapter, binding.root
    ) {
        override fun bind(data: MainLineSubTask) {
            // The binder receives the row binding, the sub-task and the listener, and it decides
            // what the row shows and which actions are wired.
            MainLineSubTaskBinder.bind(binding, data, onItemActionListener)
        }
    }

    /**
     * Callback for four per-row actions, and each one receives a MainLineSubTask.
     */
    interface OnItemActionListener {
        fun onView(mainLineSubTask: MainLineSubTask)
        fun onEdit(mainLineSubTask: MainLineSubTask)
        fun onCancel(mainLineSubTask: MainLineSubTask)
        fun onConfirm(mainLineSubTask: MainLineSubTask)
    }
}
