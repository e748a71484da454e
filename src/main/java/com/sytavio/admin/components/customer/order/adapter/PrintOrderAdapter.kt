/*
 * Shows a list of print-order rows and tracks which beans the user has picked. While selectMode is
 * on, an item click adds or removes that bean in the private selection list and redraws the whole
 * list. removeSelectedBean drops one bean in the same way. Each ViewHolder reads the shared
 * selection and selectMode when it binds, so the checkbox, printed marker and header follow the
 * adapter state. The checkbox's visibility comes from selectMode when a holder is built, so
 * changing selectMode later does not show or hide it on existing holders.
 */
package com.sytavio.admin.components.customer.order.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DetailRowBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.customer.order.bean.PrintOrderBean
import java.util.Collections
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class PrintOrderAdapter(context: Context) : BaseListAdapter<PrintOrderBean, PrintOrderAdapter.ViewHolder>(context) {
    /**
     * Membership checks here use the beans' equality, so two equal beans count as one selected
     * item.
     */
    private val selectedList = mutableListOf<PrintOrderBean>()

    /**
     * This is a read-only view backed by selectedList, so callers see later toggles but cannot
     * change the selection themselves.
     */
    val selectedBeans: List<PrintOrderBean>
        get() = Collections.unmodifiableList(selectedList)

    var selectMode: Boolean = false

    init {
        setItemClickListener { _, position ->
            if (selectMode) {
                getItem(position)?.let {
                    if (it in selectedList) {
                        selectedList.remove(it)
                    } else {
                        selectedList.add(it)
                    }
                    // Every row is redrawn so that each checkbox matches the new selection.
                    notifyDataSetChanged()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeSelectedBean(bean: PrintOrderBean) {
        if (bean in selectedList) {
            selectedList.remove(bean)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            this,
            DetailRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ViewHolder(
        adapter: PrintOrderAdapter,
        private val binding: DetailRowBinding
    ) : BaseViewHolder<PrintOrderBean>(adapter, binding.root) {

        // The pattern is anchored at both ends, so only a whole value shaped yyyy-MM-dd HH:mm:ss
        // is rewritten. Any other text passes through unchanged, including the empty string used
        // for a null time.
        private val datePattern = Regex("^(\\d{4})-(\\d{2})-(\\d{2}) (\\d{2}):(\\d{2}):(\\d{2})$")
        private val dateFormat = "%s.%s.%s %s:%s"

        init {
            binding.checkedItem.visibility =
                when (selectMode) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(data: PrintOrderBean) {
            binding.checkedItem.isChecked = data in selectedList
            binding.value.text = data.waybillNo
            binding.detail.visibility = when (selectMode && data.printed) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // Shortens the loaded time to "yyyy.MM.dd HH:mm"
            binding.subtitle.text = ResourceUtil.getFormattedString(
                R.string.top_two_detail,
                (data.loadedTime ?: "").replace(datePattern) {
                    // A match holds the whole text plus six groups. Only groups one to five are
                    // used, so the seconds are dropped.
                    if (it.groupValues.size >= 7) dateFormat.format(
                        it.groupValues[1],
                        it.groupValues[2],
                        it.groupValues[3],
                        it.groupValues[4],
                        it.groupValues[5]
                    ) else ""
                }
            )
            // Recycled holders keep their old state, so each branch sets the divider, status and
            // title explicitly. A primary row gets a divider unless it sits at position 0.
            if (data.isPrimaryOrder()) {
                binding.divider.visibility = when {
                    adapterPosition != 0 -> View.VISIBLE
                    else -> View.GONE
                }
                binding.status.visibility = View.VISIBLE
                binding.title.text = "${data.cargoType} ${data.cargoAmount}"
            } else {
                binding.divider.visibility = View.GONE
                binding.status.visibility = View.GONE
                binding.title.text = null
            }
        }

    }
}
