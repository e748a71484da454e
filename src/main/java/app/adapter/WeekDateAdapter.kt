/*
 * Builds a two-row calendar strip covering today and the six days before it. The first seven items
 * are weekday names and the next seven are formatted dates, both running from today backwards.
 * getItemViewType splits positions by seven, so the first row uses header cells and the second
 * uses checkable day cells. selectedDate decides which day cell is checked, and setting it
 * refreshes the whole list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.config.DateFormats
import app.ui.binding.CheckableItemBinding
import app.ui.binding.TextItemBinding
import com.sytavio.admin.R
import recycler.BaseListAdapter
import recycler.BaseViewHolder
import java.util.Calendar

class WeekDateAdapter(context: Context): BaseListAdapter<String, BaseViewHolder<String>>(context) {

    private var _selectedDate = ""

    var selectedDate: String
        get() = _selectedDate
        set(value) {
            _selectedDate = value
            notifyDataSetChanged()
        }

    init {
        val weeks = context.resources.getStringArray(R.array.week_of_day_array)
        val c = Calendar.getInstance()
        val weekNames = ArrayList<String>()
        val dateValues = ArrayList<String>()
        for (i in 0 until 7) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives an index from 0 to 6
            // into week_of_day_array.
            val weekIndex = c[Calendar.DAY_OF_WEEK] - 1
            weekNames.add(weeks[weekIndex])
            dateValues.add(DateFormats.dateFormat.format(c.time))
            // Stepping back one day per loop fills both lists in the same order, so index i names
            // and dates the same day.
            c.add(Calendar.DAY_OF_YEAR, -1)
        }

        // The last value is six days before today, so the oldest date starts selected. The
        // setter's refresh runs before any items are added.
        selectedDate = dateValues.last()

        addItems(weekNames.toList())
        addItems(dateValues.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
        return if (viewType == 0)
            HeaderViewHolder(this, TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else
            DayViewHolder(this, CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // One row of seven items per view type: week names first, then dates
    override fun getItemViewType(position: Int): Int {
        return position / 7
    }

    inner class HeaderViewHolder(adapter: WeekDateAdapter, private val binding: TextItemBinding): BaseViewHolder<String>(adapter, binding.root) {
        init {
            // Header cells are disabled, so they do not act as selectable items.
            itemView.isEnabled = false
        }

        /**
         * Assumes the inflated root is itself a TextView; otherwise the cast throws.
         */
        override fun bind(data: String) {
            (itemView as TextView).text = data
        }
    }

    inner class DayViewHolder(adapter: WeekDateAdapter, private val binding: CheckableItemBinding): BaseViewHolder<String>(adapter, binding.root) {


        override fun bind(data: String) {
            // Positions 7 and 8 are the first two date cells, today and yesterday, and they stay
            // disabled. Only positions 9 to 13 are enabled.
            itemView.isEnabled = adapterPosition > 8
            binding.optionCheck.isEnabled = adapterPosition > 8
            // Shows the formatted date from index 8 on, dropping its first eight characters.
            binding.optionCheck.text = data.substring(8)
            // The cell is checked by plain string equality with selectedDate.
            binding.optionCheck.isChecked = data == selectedDate
        }
    }

    companion object

}
