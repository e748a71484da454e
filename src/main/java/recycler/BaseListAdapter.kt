/*
 * A RecyclerView adapter base that owns the item list and turns item-view taps into position
 * callbacks. Each holder registers this adapter as its click listener. onBindViewHolder tags the
 * view with its position, and onClick reads that tag back for OnItemClickListener. Every list
 * change calls notifyDataSetChanged.
 */
package recycler

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, VH : BaseViewHolder<T>>(mContext: Context) : RecyclerView.Adapter<VH>(), View.OnClickListener {

    // Subclasses read context and items and set itemClickListener; items is read from outside too.
    protected val context = mContext
    @JvmField
    val items = mutableListOf<T>()
    @JvmField
    protected var itemClickListener: OnItemClickListener? = null

    constructor(context: Context, data: List<T>) : this(context) {
        setItems(data)
    }

    protected val context2: Context
        get() = context

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
        // Stores the position as of this bind, which onClick later reads back.
        holder.itemView.tag = position // 关键是这一步哦
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onClick(v: View) {
        // The cast expects a view that went through onBindViewHolder. The position reported is the
        // one from the last bind.
        itemClickListener?.onItemClick(v, v.tag as Int)
    }

    open fun addItem(item: T) {
        items.add(item)
        notifyDataSetChanged()
    }

    /**
     * A null list adds nothing, but observers are still notified.
     */
    fun addItems(list: List<T>?) {
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Clears first and then reuses addItems, so only one notify is issued.
     */
    fun setItems(data: List<T>) {
        this.items.clear()
        addItems(data)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    open fun removeItem(item: T) {
        items.remove(item)
        notifyDataSetChanged()
    }

    fun getItems(): MutableList<T> {
        return items
    }

    /**
     * Out-of-range indexes, including negative ones, return null instead of throwing.
     */
    fun getItem(i: Int): T? {
        return if (i in 0 until itemCount) {
            items[i]
        } else null
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setItemClickListener(listener: OnItemClickListener) = setOnItemClickListener(listener)

    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
