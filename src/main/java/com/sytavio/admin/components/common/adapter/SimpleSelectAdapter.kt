/*
 * Adapts a list of ItemNameProvider items into rows that show only each item's name in one text
 * view. The primary constructor hands the click listener to the base adapter during init.
 * onCreateViewHolder inflates a row, and the holder's bind fills in the name.
 */
package com.sytavio.admin.components.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SingleTextBinding
import item.ItemNameProvider
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class SimpleSelectAdapter(context: Context, itemClickListener: BaseListAdapter.OnItemClickListener) : BaseListAdapter<ItemNameProvider, SimpleSelectAdapter.SimpleSelectViewHolder>(context)
{
    init
    {
        setOnItemClickListener(itemClickListener)
    }

    /**
     * Wraps a Kotlin lambda in the listener interface so callers can pass a function, forwarding
     * each click's view and position to it unchanged.
     */
    constructor(context: Context, listener : (view: View, position: Int) -> Unit):this(context,object : BaseListAdapter.OnItemClickListener
    {
        override fun onItemClick(view: View, position: Int)
        {
            listener(view, position)
        }
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleSelectViewHolder = SimpleSelectViewHolder(this,SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class SimpleSelectViewHolder(adapter: BaseListAdapter<ItemNameProvider, SimpleSelectViewHolder>, private val binding: SingleTextBinding) : BaseViewHolder<ItemNameProvider>(adapter, binding.root)
    {
        override fun bind(data: ItemNameProvider) {
            binding.titleLabel.text = data.getItemName()
        }
    }
}
