/*
 * Renders one month as a grid of day cells, seven per row, with blank cells before the first day
 * so weeks start on Monday. Assigning calendar recomputes the month length and first-weekday
 * offset that getItemCount and onBindViewHolder read. A day is enabled only between today and a
 * cap of today plus fourteen days or currentDate, whichever is earlier. Clicking a day flips its
 * activated state and adds it to, or removes it from, the shared selectedDays set, where dates are
 * matched by formatted string rather than exact instant.
 */
package com.sytavio.admin.components.task.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.DateFormats
import app.ui.binding.SimpleTextBinding
import com.sytavio.admin.common.utils.clearTimeOfDay
import com.sytavio.admin.common.utils.calendarApply as copy
import com.sytavio.admin.common.utils.formatDate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

/**
 * selectedDays belongs to the caller and is changed in place by clicks; a non-null currentDate can
 * only lower the upper bound of selectable days.
 */
class CalendarAdapter(private val selectedDays: MutableSet<Date>, currentDate: Date?) :
        RecyclerView.Adapter<CalendarAdapter.DayViewHolder>() {
    private var daysInMonth: Int = 0
    private var firstDayOffset: Int = 0
    /**
     * Reassigning calendar switches the shown month; the observer refreshes the derived fields,
     * but nothing here tells RecyclerView to redraw.
     */
    var calendar: Calendar by Delegates.observable(Calendar.getInstance(Locale.CHINA)) { _, _, newValue ->
        daysInMonth = newValue.getActualMaximum(Calendar.DAY_OF_MONTH)
        firstDayOffset = computeFirstWeekday(newValue)
    }
    private val minDate: Date
    private val maxDate: Date

    /**
     * Delegates.observable does not run its callback for the initial value, so the derived fields
     * are computed here for the starting month.
     */
    init {
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        firstDayOffset = computeFirstWeekday(calendar)
        val todayCalendar = Calendar.getInstance(Locale.CHINA).apply { clearTimeOfDay() }
        minDate = todayCalendar.time
        // Example: at midnight on the 1st this gives the 15th, unless currentDate is earlier, in
        // which case currentDate is used unchanged.
        todayCalendar.add(Calendar.DAY_OF_YEAR, 14)
        maxDate = if (currentDate == null || todayCalendar.timeInMillis <= currentDate.time) {
            todayCalendar.time
        } else {
            currentDate
        }
    }

    // Weekday of the month's first day, Monday = 1 ... Sunday = 7
    private fun computeFirstWeekday(calendar: Calendar): Int {
        // The time is saved and restored so the passed calendar, which is the live adapter
        // calendar, keeps its month and day.
        val saved = calendar.timeInMillis
        calendar.set(Calendar.DATE, 1)
        // DAY_OF_WEEK runs Sunday = 1 to Saturday = 7; subtracting one and turning Sunday's 0 into
        // 7 gives the Monday-first numbering.
        var dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (dayOfWeek <= 0) dayOfWeek += 7
        calendar.timeInMillis = saved
        return dayOfWeek
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Position offset - 1 holds day 1. Example: a month starting on Wednesday has offset 3, so
        // positions 0 and 1 are blank and position 2 shows day 1; positions past daysInMonth are
        // blank too.
        var day = position - firstDayOffset + 2
        if (position < firstDayOffset - 1 || day > daysInMonth) {
            day = -1
        }
        // Blank cells carry day -1, so they render with empty text and disabled.
        if (day <= 0) {
            holder.bind(day, false, false)
        } else {
            val time = calendar.copy { set(Calendar.DAY_OF_MONTH, day) }.time
            // The cell keeps calendar's time of day, so it must fall strictly after minDate
            // (today's midnight) and strictly before maxDate.
            val enabled = time.after(minDate) && time.before(maxDate)
            // Matching by formatted date lets stored dates with other times of day still highlight
            // the cell.
            val activated = selectedDays.any { formatDate(it, DateFormats.instance.dateFormat) == formatDate(time, DateFormats.instance.dateFormat) }
            holder.bind(day, enabled, activated)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding) { day, advance ->
            val time = calendar.copy { set(Calendar.DAY_OF_MONTH, day) }.clearTimeOfDay().time
            if (advance) {
                selectedDays.add(time)
            } else {
                selectedDays.removeAll { formatDate(it, DateFormats.instance.dateFormat) == formatDate(time, DateFormats.instance.dateFormat) }
            }
        }
    }

    override fun getItemCount(): Int {
        // Padding plus days, rounded up to whole weeks. Example: a 31-day month starting on Sunday
        // (offset 7) needs 37 cells, so 6 rows and 42 items.
        return 7 * ((daysInMonth + firstDayOffset - 1) / 7 + (if ((daysInMonth + firstDayOffset - 1) % 7 != 0) 1 else 0))
    }

    companion object

    class DayViewHolder(private val binding: SimpleTextBinding, private val itemClick: (Int, Boolean) -> Unit): RecyclerView.ViewHolder(binding.root) {

        private fun handleItemClick(day: Int, itemView: View) {
            // The flag is flipped before the callback runs, so the callback gets the new state:
            // true adds the day, false removes it.
            itemView.isActivated = !itemView.isActivated
            itemClick(day, itemView.isActivated)
        }

        private fun resetView() {
            binding.title.text = ""
            binding.title.isEnabled = false
            binding.title.isActivated = false
        }

        fun bind(day: Int, enabled: Boolean, activated: Boolean) {
            // Holders are recycled, so text, enabled and activated state are reset and rewritten
            // on every bind.
            resetView()
            binding.title.text = if (day < 0) "" else day.toString()
            binding.title.isEnabled = enabled
            binding.title.isActivated = activated
            if (day >= 0) {
                binding.title.setOnClickListener {
                    handleItemClick(day, it)
                }
            }
        }
    }
}
