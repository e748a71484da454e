/*
 * A base holder that sets the adapter as click listener on its item view when it is created, so
 * taps reach BaseListAdapter.onClick. Subclasses fill the view in bind.
 */
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(
    adapter: BaseListAdapter<T, out BaseViewHolder<T>>,
    itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(adapter)
    }
    abstract fun bind(data: T)
}
