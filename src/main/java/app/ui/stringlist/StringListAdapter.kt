/*
 * Shows strings as single-TextView rows inflated from TextItemBinding, one row per list entry.
 */
package app.ui.stringlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.TextItemBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class StringListAdapter(context: Context) :
    BaseListAdapter<String, StringListAdapter.StringViewHolder>(context) {

    inner class StringViewHolder(adapter: StringListAdapter, private val binding: TextItemBinding) :
        BaseViewHolder<String>(adapter, binding.root) {
        /**
         * The root view of TextItemBinding must be a TextView for this cast; any other root type
         * fails with ClassCastException when a row is bound.
         */
        override fun bind(data: String) {
            (itemView as TextView).text = data
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val binding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StringViewHolder(this, binding)
    }

}
