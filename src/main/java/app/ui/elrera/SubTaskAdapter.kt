/*
 * Binds sub-tasks into ConstraintFormBinding2 rows, imported under the alias
 * ConstraintFormBinding, and leaves all field filling and click wiring to RalmetixItemBinder.
 * Apart from inflating rows, the adapter only passes the single listener it was given at
 * construction into every bind.
 */
package app.ui.elrera

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.elrera.RalmetixItemBinder
import app.ui.binding.ConstraintFormBinding2 as ConstraintFormBinding
import com.sytavio.admin.components.elreRa.bean.ElreRaSubTask
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class SubTaskAdapter(
    context: Context,
    val onItemActionListener: OnItemActionListener,
) :
    BaseListAdapter<ElreRaSubTask, SubTaskAdapter.SubTaskViewHolder>(context) {

    /**
     * Both callbacks are handed to RalmetixItemBinder on every bind. Which views fire them is
     * decided there, not here.
     */
    interface OnItemActionListener {
        fun onItemClicked(task: ElreRaSubTask)
        fun onItemChecked(task: ElreRaSubTask)
    }

    inner class SubTaskViewHolder(adapter: SubTaskAdapter, private val binding: ConstraintFormBinding) :
        BaseViewHolder<ElreRaSubTask>(adapter, binding.root) {
        override fun bind(data: ElreRaSubTask) {
            // The same listener instance is passed for every row, so a callback can tell rows
            // apart only by its task argument.
            RalmetixItemBinder.bind(binding, data, onItemActionListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTaskViewHolder {
        val binding =
            ConstraintFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubTaskViewHolder(this, binding)
    }
}
