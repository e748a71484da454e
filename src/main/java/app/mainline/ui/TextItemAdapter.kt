/*
 * Shows a list of plain strings, one string per row.
 */
package app.mainline.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.TextItemBinding2
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class TextItemAdapter(context: Context) : BaseListAdapter<String, TextItemAdapter.TextItemViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder =
        TextItemViewHolder(this, TextItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class TextItemViewHolder(adapter: TextItemAdapter, private val binding: TextItemBinding2) : BaseViewHolder<String>(adapter, binding.root) {
        // itemView is cast to TextView, so the root view of TextItemBinding2 must be a TextView;
        // otherwise bind throws a ClassCastException.
        override fun bind(data: String) {
            (itemView as TextView).text = data
        }
    }
}
