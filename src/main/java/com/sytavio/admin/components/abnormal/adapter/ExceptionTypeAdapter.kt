/*
 * Shows exception types as sections, each with its description above a three-column grid of its
 * child types. Every section builds its own nested ChildTypeAdapter from that type's children and
 * passes the same two-argument listener down. A tap on any child therefore reaches the caller as
 * that child's code and desc.
 */
package com.sytavio.admin.components.abnormal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ListEmptyBinding
import com.sytavio.admin.components.common.model.bean.ExceptionType
import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * 异常类型列表
 */
class ExceptionTypeAdapter(
    context: Context,
    data: List<ExceptionType>,
    private val secondItemClickListener: (type: String, name: String) -> Unit
) : BaseListAdapter<ExceptionType, ExceptionTypeAdapter.ExceptionTypeViewHolder>(context, data) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExceptionTypeViewHolder {
        val binding = ListEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExceptionTypeViewHolder(this, binding, secondItemClickListener)
    }

    class ExceptionTypeViewHolder(
        adapter: BaseListAdapter<ExceptionType, ExceptionTypeViewHolder>,
        private val binding: ListEmptyBinding,
        private val secondItemClickListener: (type: String, name: String) -> Unit
    ) :
        BaseViewHolder<ExceptionType>(adapter, binding.root) {
        override fun bind(data: ExceptionType) {
            with(binding) {
                emptyText.text = data.desc
                // A new GridLayoutManager and adapter are created on every bind, so a recycled
                // section drops the previous type's children and shows only the current ones.
                secondTypeRecycler.layoutManager = GridLayoutManager(itemView.context, 3)
                secondTypeRecycler.adapter = ChildTypeAdapter(
                    itemView.context,
                    data.children,
                    secondItemClickListener
                )
            }
        }

    }
}
