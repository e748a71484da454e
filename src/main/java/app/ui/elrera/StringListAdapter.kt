/*
 * Shows a plain list of strings, one TextView row per string, with rows inflated from
 * TextItemBinding.
 */
package app.ui.elrera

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
         * The cast requires TextItemBinding's root view to be a TextView; any other root type
         * throws ClassCastException on the first bind.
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
