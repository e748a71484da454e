/*
 * Lists the points of a task, one row each, built from the given points at construction. Each row
 * shows an icon chosen by the point's load type. Next to the icon is the point's address, joined
 * from its parts.
 */
package com.sytavio.admin.components.task.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sytavio.admin.components.task.bean.PacketDetail
import app.ui.binding.IconTitleItemBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class DisPointAdapter(context: Context, points: List<PacketDetail.TaskInfo.DisPoint>) :
    BaseListAdapter<PacketDetail.TaskInfo.DisPoint, DisPointAdapter.DisPointViewHolder>(context) {
    /**
     * The points are set here, so the list is filled before the first bind and this adapter needs
     * no later setItems call.
     */
    init {
        setItems(points)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisPointViewHolder {
        val binding = IconTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DisPointViewHolder(this, binding)
    }

    class DisPointViewHolder(
        adapter: BaseListAdapter<PacketDetail.TaskInfo.DisPoint, DisPointViewHolder>,
        private val binding: IconTitleItemBinding
    ) : BaseViewHolder<PacketDetail.TaskInfo.DisPoint>(adapter, binding.root) {
        /**
         * 根据装卸货类型获取资源id
         */
        private fun getLoadTypeIcon(loadType: Int?): Int {
            // Load types 10, 20 and 30 each map to their own drawable resource. A null or any
            // other value returns 0.
            return if (loadType != null && loadType == 10) {
                2131230981
            } else if (loadType != null && loadType == 20) {
                2131230982
            } else if (loadType != null && loadType == 30) {
                2131230980
            } else {
                0
            }
        }

        override fun bind(data: PacketDetail.TaskInfo.DisPoint) {
            binding.icon.setImageResource(getLoadTypeIcon(data.loadType))
            // The address parts are concatenated with no separator, and each null part adds
            // nothing. For example, province "A", a null city, district "C" and detail "D" give
            // "ACD".
            binding.title.text = ("" + (data.province ?: "")
                    + (data.city ?: "") + (data.district ?: "")
                    + (data.addressDetail ?: ""))
        }
    }
}
