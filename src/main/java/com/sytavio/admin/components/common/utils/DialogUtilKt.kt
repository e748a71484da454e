/*
 * Builds pop-up dialogs for choosing dates, picking one or many items from grids or lists,
 * searching with a delayed text callback, and browsing read-only lists. Each public function
 * creates a dialog, inflates its layout, attaches a RecyclerView or ListView adapter and wires
 * click listeners that hand the result to a caller callback and then dismiss. For the multi-select
 * dialogs, the adapter and the confirm listener share one mutable set. The date pickers build a
 * TimePickerView, bind its custom buttons to one shared listener, and then move its dialog to the
 * bottom of the screen.
 */
package com.sytavio.admin.components.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.DateFormats
import app.ui.binding.ListPanelBinding
import app.ui.binding.RecyclerPageBinding
import app.ui.binding.TitledListBinding

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.BasePickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ScreenUtil
import com.sytavio.admin.common.utils.formatDate
import com.sytavio.admin.common.widget.BottomDialog
import com.sytavio.admin.common.widget.ContainerDialog
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.common.adapter.MultipleSelectGridAdapter
import com.sytavio.admin.components.common.adapter.MultipleSelectListAdapter
import com.sytavio.admin.components.common.adapter.SingleSelectGridAdapter
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.SelectableItem
import com.sytavio.admin.components.task.bean.PacketDetail
import com.sytavio.admin.components.task.ui.adapter.CalendarAdapter
import com.sytavio.admin.components.task.ui.adapter.DisPointAdapter

import java.util.Calendar
import java.util.Date

/**
 * @showMultiDateDialog 日历多选日期弹出框
 */
@SuppressLint("InflateParams")
fun showMultiDateDialog(
    context: Context, date: Date?, selectedDates: Set<Date>,
    onConfirmDateSelected: ((Set<Date>)) -> Unit
) {
    val bottomDialog = BottomDialog(context)
    // The adapter works on this mutable copy, so the caller's selectedDates set is never modified
    // here.
    val datesSet = selectedDates.toMutableSet()
    val calendarAdapter = CalendarAdapter(datesSet, date)
    val viewBinding = RecyclerPageBinding.inflate(LayoutInflater.from(context))
    bottomDialog.setCancelOnTouchOutside(false)
    bottomDialog.addContent(viewBinding.root)
    // Seven columns, so the grid wraps after every seventh cell.
    viewBinding.listView.layoutManager = GridLayoutManager(context, 7)
    viewBinding.listView.adapter = calendarAdapter
    // coverImage moves forward a month and arrowImage moves back one.
    viewBinding.coverImage.setOnClickListener { showNextMonth(calendarAdapter, viewBinding, it) }
    viewBinding.arrowImage.setOnClickListener { showPreviousMonth(calendarAdapter, viewBinding, it) }
    // Sets the label once before any paging, so it shows the month the adapter starts on.
    updateMonthLabel(calendarAdapter, viewBinding)
    // titleText acts as cancel: it dismisses without calling onConfirmDateSelected.
    viewBinding.titleText.setOnClickListener {
        bottomDialog.dismiss()
    }
    viewBinding.dateText.setOnClickListener {
        // toSet hands over a snapshot, so later changes to datesSet do not reach what the callback
        // received.
        onConfirmDateSelected.invoke(datesSet.toSet())
        bottomDialog.dismiss()
    }
}

/**
 * Reads the adapter's own calendar, so the label always names the month the grid is drawing.
 */
private fun updateMonthLabel(calendarAdapter: CalendarAdapter, viewBinding: RecyclerPageBinding) {
    val time = calendarAdapter.calendar.time
    val newTitle = time.formatDate(DateFormats.monthFormat)
    viewBinding.countText.text = newTitle
}

private fun showNextMonth(calendarAdapter: CalendarAdapter, viewBinding: RecyclerPageBinding, view: View) {
    val currentCalendar = calendarAdapter.calendar
    // Calendar.add carries into the year, so moving forward from December gives January of the
    // next year, and moving back from January gives December of the previous year.
    currentCalendar.add(Calendar.MONTH, 1)
    // The Calendar was changed in place, and assigning it back goes through the adapter's setter
    // with that same object.
    calendarAdapter.calendar = currentCalendar
    updateMonthLabel(calendarAdapter, viewBinding)
    // Every cell changes when the month changes, so the whole grid is redrawn instead of single
    // items.
    calendarAdapter.notifyDataSetChanged()
}

private fun showPreviousMonth(calendarAdapter: CalendarAdapter, viewBinding: RecyclerPageBinding, view: View) {
    val currentCalendar = calendarAdapter.calendar
    currentCalendar.add(Calendar.MONTH, -1)
    calendarAdapter.calendar = currentCalendar
    updateMonthLabel(calendarAdapter, viewBinding)
    calendarAdapter.notifyDataSetChanged()
}


/**
 * @Description : 显示多选下拉表格
 */
@SuppressLint("InflateParams")
fun showMultipleSelectGridDialog(
    context: Context,
    dataSource: List<SelectableItem>,
    selectedItems: Set<SelectableItem>,
    spanCount: Int = 3,
    onCancelClick: (View) -> Unit = {},
    onConfirm: (Set<SelectableItem>) -> Unit,
) {
    // Copies the caller's set. onConfirm receives this same mutable set, not a snapshot.
    val mutableSelectedType = selectedItems.toMutableSet()
    val bottomDialog = BottomDialog(context)
    val viewBinding = TitledListBinding.inflate(LayoutInflater.from(context))
    bottomDialog.setCancelOnTouchOutside(false)
    bottomDialog.addContent(
        viewBinding.root
    )
    // subtitleText is the confirm action and titleText is the cancel action.
    viewBinding.subtitleText.setOnClickListener {
        onConfirm.invoke(mutableSelectedType)
        bottomDialog.dismiss()
    }
    viewBinding.titleText.setOnClickListener {
        onCancelClick.invoke(it)
        bottomDialog.dismiss()
    }
    //设置 分组 分组选择功能
    val gridLayoutManager = GridLayoutManager(context, spanCount)
    // Group items span a full row as headers, and other items take one cell. With spanCount 3 and
    // items [group, a, b, c, d], the rows are: group; a b c; d.
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Indexes dataSource directly, so the adapter's rows must match dataSource in count
            // and order.
            return if (dataSource[position].isGroupItem) spanCount else 1
        }
    }
    viewBinding.itemList.layoutManager = gridLayoutManager
    val multipleSelectGridAdapter =
        MultipleSelectGridAdapter(dataSource, mutableSelectedType)
    viewBinding.itemList.adapter = multipleSelectGridAdapter
}

/**
 * @showMultipleSelectListDialog 显示多选下拉列表
 *
 */
@SuppressLint("InflateParams")
fun showMultipleSelectListDialog(
    context: Context,
    dataSource: List<SelectableItem>,
    mutableSelectedType: MutableSet<SelectableItem>,
    onOkClick: (Set<SelectableItem>) -> Unit
) {
    // mutableSelectedType belongs to the caller and is passed to the adapter as is. Any change the
    // adapter makes is visible to the caller even when the dialog closes by an outside touch,
    // without onOkClick.
    val containerDialog = ContainerDialog(context)
    val multipleSelectListAdapter =
        MultipleSelectListAdapter(dataSource, mutableSelectedType)
    val viewBinding = ListPanelBinding.inflate(LayoutInflater.from(context))
    containerDialog.setTouchOutsideCancelable(true)
    containerDialog.addContent(viewBinding.root)
    viewBinding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    viewBinding.listView.adapter = multipleSelectListAdapter
    // titleView serves as the OK button and passes the shared set, not a copy.
    viewBinding.titleView.setOnClickListener {
        onOkClick.invoke(mutableSelectedType)
        containerDialog.dismiss()
    }
}

/**
 * @showDisPointDialog DisPoint 列表底部弹出框
 */
@SuppressLint("InflateParams")
fun showDisPointDialog(context: Context, dataSrc: List<PacketDetail.TaskInfo.DisPoint>?) {
    // A null or empty list returns at once, so no dialog is created.
    if (dataSrc.isNullOrEmpty()) return
    val bottomDialog = BottomDialog(context);
    val viewBinding = LayoutInflater.from(context).inflate(R.layout.pop_dis_layout, null)
    val recyclerView: RecyclerView = viewBinding.findViewById(R.id.recycle_view)
    recyclerView.run {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The list height is fixed at half the screen, which matches setHasFixedSize below. For
        // example, a screen height of 2000 gives 1000.
        layoutParams = layoutParams.apply { height = (ScreenUtil.screenHeight * 0.5).toInt() }
        setHasFixedSize(true)
        adapter = DisPointAdapter(context, dataSrc)
    }
    viewBinding.findViewById<View>(R.id.close_btn).setOnClickListener { bottomDialog.dismiss() }
    bottomDialog.setCancelOnTouchOutside(true)
    bottomDialog.addContent(viewBinding)
    // Unlike the other list dialogs above, this one shows itself.
    bottomDialog.show()
}

/**
 * @showSingleSelectGridDialog 显示单选下拉表格
 */
@SuppressLint("InflateParams")
fun showSingleSelectGridDialog(
    context: Context,
    dataSource: List<SelectableItem>,
    selectedItem: SelectableItem?,
    spanCount: Int = 3,
    onCancelClick: (View) -> Unit = {},
    onItemClick: (SelectableItem) -> Unit
) {
    val bottomDialog = BottomDialog(context)
    val viewBinding = TitledListBinding.inflate(LayoutInflater.from(context))
    bottomDialog.setCancelOnTouchOutside(false)
    bottomDialog.addContent(
        viewBinding.root
    )
    // Confirm is hidden because tapping an item ends the dialog through the adapter callback.
    viewBinding.subtitleText.visibility = View.GONE
    viewBinding.titleText.setOnClickListener {
        onCancelClick.invoke(it)
        bottomDialog.dismiss()
    }
    // Dismisses before reporting, so onItemClick runs after the dialog has closed.
    val singleSelectGridAdapter = SingleSelectGridAdapter(dataSource, selectedItem) {
        bottomDialog.dismiss()
        onItemClick.invoke(it)
    }
    //设置 分组 分组选择功能
    val gridLayoutManager = GridLayoutManager(context, spanCount)
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (dataSource[position].isGroupItem) spanCount else 1
        }
    }
    viewBinding.itemList.layoutManager = gridLayoutManager
    viewBinding.itemList.adapter = singleSelectGridAdapter
}

fun showSearchDialog(
    context: Context,
    title: String,
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    onTextChanged: ((String) -> Unit)
): MessageDialog {
    // Passes a null hint, so the default placeholder string is used.
    return showSearchDialogWithText(context, title, null, adapter, onTextChanged)
}

fun showSearchDialogWithText(
    context: Context,
    title: String,
    hintText: String?,
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    onTextChanged: ((String) -> Unit)
): MessageDialog {
    val dialog = MessageDialog.Builder(context)
        .setCustomLayoutId(R.layout.dialog_search_with_text)
        .show()
    val titleTV = dialog.findViewById<TextView>(R.id.title_view)
    val searchET = dialog.findViewById<EditText>(R.id.search_view)
    val listRV = dialog.findViewById<RecyclerView>(R.id.listView)
    val closeBtn = dialog.findViewById<ImageView>(R.id.iv_close)
    titleTV.text = title
    // A null or empty hint falls back to the placeholder resource.
    if (hintText.isNullOrEmpty()) {
        searchET.hint = context.getString(R.string.tip_placehodler_tag_name)
    } else {
        searchET.hint = hintText
    }
    // The pending delayed search is kept in the EditText's tag. Removing it on close or cancel
    // keeps onTextChanged from firing after the dialog is gone.
    closeBtn.setOnClickListener {
        (searchET.getTag() as Runnable?)?.let { searchET.removeCallbacks(it) }
        dialog.dismiss()
    }
    dialog.setOnCancelListener {
        (searchET.getTag() as Runnable?)?.let { searchET.removeCallbacks(it) }
    }
    //监听输入结果，延迟 200ms 回调，新输入会取消上一次未执行的回调
    searchET.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The text is captured now. Typing "a" and then "ab" within 200 ms removes the first
        // runnable, so only "ab" is delivered, 200 ms after the last change.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val searchText = s.toString()
            (searchET.getTag() as Runnable?)?.let { searchET.removeCallbacks(it) }
            val runnable = Runnable {
                onTextChanged.invoke(searchText)
            }
            // The tag holds only the newest runnable, which is what the close and cancel listeners
            // look up.
            searchET.setTag(runnable)
            searchET.postDelayed(runnable, 200)
        }

        override fun afterTextChanged(s: android.text.Editable?) {
        }
    })
    listRV.adapter = adapter
    return dialog
}

/**
 * @showPairListDialog 显示Pair列表弹出框
 */
@SuppressLint("InflateParams")
fun showPairListDialog(
    context: Context,
    data: List<PairBean>,
    adapter: BaseAdapter? = null,
    dismissOnSelect: Boolean = true,
    onSelect: (Int) -> Unit
): android.app.Dialog {
    val bottomDialog = BottomDialog(context)
    val inflater = LayoutInflater.from(context)
    val dialogView = inflater.inflate(R.layout.pop_pair_list, null)
    val listView: ListView = dialogView.findViewById(R.id.list_view)
    val closeButton: Button = dialogView.findViewById(R.id.btn_close)
    closeButton.setOnClickListener { bottomDialog.dismiss() }
    // Uses the caller's adapter when one is given. Otherwise a default adapter shows each PairBean
    // name, and it requires pop_pair_list_item's root view to be a TextView for the cast to
    // succeed.
    listView.adapter = adapter ?: object : BaseAdapter() {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val item = getItem(position)
            // Reuses convertView when the ListView recycles a row and inflates only when none is
            // given.
            val view = convertView ?: inflater.inflate(R.layout.pop_pair_list_item, null)
            (view as TextView).text = item.name
            return view
        }

        override fun getItem(position: Int) = data[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getCount() = data.size
    }
    // onSelect receives only the row position. With a custom adapter, that position indexes the
    // adapter's rows, not necessarily data.
    listView.setOnItemClickListener { parent, view, position, id ->
        onSelect.invoke(position)
        // With dismissOnSelect false, the dialog stays open for further picks until close is
        // pressed.
        if (dismissOnSelect) bottomDialog.dismiss()
    }
    val win = bottomDialog.getWindow()
    bottomDialog.addContent(dialogView)
    win?.run {
        val params = getAttributes()
        params.width = ScreenUtil.screenWidth
        // Integer arithmetic multiplies before dividing. A screen height of 2401 gives 7203 / 4 =
        // 1800.
        params.height = (ScreenUtil.screenHeight * 3 / 4);
        params.gravity = Gravity.BOTTOM
        params.alpha = 1.0f
        setAttributes(params)
        // Reports the new attributes to the dialog after setAttributes, so the size and gravity
        // take effect.
        bottomDialog.onWindowAttributesChanged(params)
    }
    return bottomDialog
}


/**
 * @Description : 选择日期，可限定可选日期范围
 */
fun showDatePickerDialog(
    context: Context,
    title: String,
    selectedDate: Calendar = Calendar.getInstance(),
    startDate: Calendar? = null,
    endDate: Calendar? = null,
    typeIndicator: BooleanArray = booleanArrayOf(true, true, true, true, true, true),
    onOkClick: (View) -> Unit = {},
    onCancelClick: (View) -> Unit = {},
    onTimeSelected: ((Date) -> Unit),
) {
    // lateinit because the click listener refers to the picker, which is built only afterwards.
    // The listener cannot run before build completes.
    lateinit var timePickerView: TimePickerView
    val onClickListener = View.OnClickListener { v ->
        if (!ClickThrottle.isNotRapidClick()) {
            return@OnClickListener
        }
        when (v.id) {
            R.id.btnSubmit -> {
                onOkClick.invoke(v)
                // returnData makes the picker deliver its current date to the lambda passed to
                // TimePickerBuilder, so onTimeSelected runs after onOkClick.
                timePickerView.returnData()
            }
            R.id.btnCancel -> {
                onCancelClick.invoke(v)
            }
        }
        // Both buttons end by dismissing the picker. Cancel never calls onTimeSelected.
        timePickerView.dismiss()
    }
    // The six typeIndicator flags go to setType and choose which picker columns appear. By default
    // all six are shown.
    timePickerView = TimePickerBuilder(context) { date: Date, _: View? ->
        onTimeSelected.invoke(date)
    }.setLayoutRes(R.layout.pickerview_custom_time) { layoutView: View ->
        bindPickerButtons(title, onClickListener, layoutView)
    }.isDialog(true)
        .setOutSideCancelable(false)
        .setDate(selectedDate)
        .setType(typeIndicator)
        .setRangDate(startDate, endDate)
        .build()
    // Must run after build, because the picker's dialog and container exist only then.
    applyBottomDialogLayout(timePickerView)
    timePickerView.show()
}

/**
 * @Description : 选择单个日期
 */
fun showDatePickerDialog(
    context: Context,
    title: String,
    selectedDate: Calendar = Calendar.getInstance(),
    typeIndicator: BooleanArray = booleanArrayOf(true, true, true, true, true, true),
    onOkClick: (View) -> Unit = {},
    onCancelClick: (View) -> Unit = {},
    onTimeSelected: ((Date) -> Unit),
) {
    // Delegates with null start and end dates, so no range is passed to the picker.
    return showDatePickerDialog(
        context,
        title,
        selectedDate,
        null,
        null,
        typeIndicator,
        onOkClick,
        onCancelClick,
        onTimeSelected
    )
}

/**
 * Submit and cancel share one listener, which branches on view id, so these ids must match the
 * ones in its when block.
 */
private fun bindPickerButtons(title: String, onClickListener: View.OnClickListener, layoutView: View) {
    val btnSubmit = layoutView.findViewById<TextView>(R.id.btnSubmit)
    val btnCancel = layoutView.findViewById<TextView>(R.id.btnCancel)
    layoutView.findViewById<TextView>(R.id.tvTitle).text = title
    btnSubmit.setOnClickListener(onClickListener)
    btnCancel.setOnClickListener(onClickListener)
}

fun applyBottomDialogLayout(pickerView: BasePickerView) {
    // A picker without a dialog returns unchanged.
    val targetDialog = pickerView.dialog ?: return
    // Replaces the container's layout params so it spans the full width, wraps its height and sits
    // at the bottom, with zero side margins.
    val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM
    )
    layoutParams.leftMargin = 0
    layoutParams.rightMargin = 0
    pickerView.dialogContainerLayout.layoutParams = layoutParams
    val window = targetDialog.window ?: return
    // Adds a slide animation and makes the window full width and bottom-aligned, so the picker
    // appears like a bottom sheet.
    window.setWindowAnimations(R.style.picker_view_slide_anim)
    val params = window.attributes
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    params.gravity = Gravity.BOTTOM
    window.attributes = params
}
