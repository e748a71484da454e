/*
 * Supplies recycler rows for customer sub-tasks. Each row inflates a ConstraintFormBinding, and
 * bind hands that binding, the sub-task and the adapter's listener to CustomerTaskBinder to fill
 * the row. The listener given at construction is shared by every holder through the inner class.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ConstraintFormBinding
import binder.CustomerTaskBinder
import com.sytavio.admin.components.customertask.bean.CustomerSubTask
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class CustomerTaskAdapter(context: Context, val onItemActionListener: OnItemActionListener) : BaseListAdapter<CustomerSubTask, CustomerTaskAdapter.CustomerTaskViewHolder>(context) {

    /**
     * Passing false for attachToParent lets the RecyclerView attach the row itself; the parent
     * only supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerTaskViewHolder =
        CustomerTaskViewHolder(
            this,
            ConstraintFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    inner class CustomerTaskViewHolder(
        adapter: CustomerTaskAdapter,
        private val binding: ConstraintFormBinding
    ) : BaseViewHolder<CustomerSubTask>(adapter, binding.root) {
        override fun bind(data: CustomerSubTask) = CustomerTaskBinder.bind(binding, data, onItemActionListener)
    }

    /**
     * The adapter calls none of these itself; it only forwards the listener to CustomerTaskBinder
     * on each bind.
     */
    interface OnItemActionListener {
        fun onPrimaryAction(subTask: CustomerSubTask)
        fun onSecondaryAction(subTask: CustomerSubTask)
        fun onThirdAction(subTask: CustomerSubTask)
        fun onFourthAction(subTask: CustomerSubTask)
    }
}
