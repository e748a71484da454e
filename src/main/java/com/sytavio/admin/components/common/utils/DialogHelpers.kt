/*
 * Thin wrappers that fill in defaults or reshape arguments before calling the underlying date
 * picker, grid, list, pair list, search and picker-layout functions. Date pickers start from the
 * given calendar or from the current time and pass null bounds unless bounds are given.
 * ALL_COLUMNS is a getter, so each default argument gets its own fresh array and a caller that
 * changes it affects no one else. Several wrappers have identical bodies and differ only in name.
 */
package com.sytavio.admin.components.common.utils

import android.app.Dialog
import android.content.Context
import android.widget.BaseAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.BasePickerView
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.SelectableItem
import java.util.Calendar
import java.util.Date

/**
 * The dialog helpers of DialogUtilKt under the names and call forms the screens use.
 */

/** All six picker columns: year, month, day, hour, minute, second. */
private val ALL_COLUMNS get() = booleanArrayOf(true, true, true, true, true, true)

/**
 * @Description : 选择单个日期（Context 扩展形式），selectedDate 为空时从当前时间开始
 */
fun Context.showSingleDatePickerDialog(
    title: String,
    selectedDate: Calendar? = null,
    type: BooleanArray = ALL_COLUMNS,
    onConfirm: (Date) -> Unit
) {
    // A null selectedDate starts the picker at the current time. Both bounds are null, and the two
    // lambdas before onConfirm are empty, so the caller only hears about a confirmed date.
    showDatePickerDialog(this, title, selectedDate ?: Calendar.getInstance(), null, null, type, {}, {}, onConfirm)
}

/**
 * @Description : 选择单个日期
 */
@JvmName("showSingleDatePickerDialogFor")
fun showSingleDatePickerDialog(
    context: Context,
    title: String,
    selectedDate: Calendar? = null,
    type: BooleanArray = ALL_COLUMNS,
    onConfirm: (Date) -> Unit
) {
    // @JvmName is needed because this function and the extension above compile to the same JVM
    // signature (Context, String, Calendar, boolean[], callback); Kotlin callers see both under
    // one name.
    context.showSingleDatePickerDialog(title, selectedDate, type, onConfirm)
}

/**
 * @Description : 选择单个日期，从当前时间开始
 */
fun showSingleDatePickerDialogWithDefaults(
    activity: Context,
    title: String,
    type: BooleanArray = ALL_COLUMNS,
    onConfirm: (Date) -> Unit
) {
    // Passes a null date, so the picker opens at the current time.
    activity.showSingleDatePickerDialog(title, null, type, onConfirm)
}

/**
 * @Description : 选择日期时间，string_type 为各列是否显示
 */
fun showDateTimePicker(
    activity: Context,
    title: String,
    string_type: BooleanArray = ALL_COLUMNS,
    onConfirm: (Date) -> Unit
) {
    // string_type is passed through as the column flags; the body matches
    // showSingleDatePickerDialogWithDefaults.
    activity.showSingleDatePickerDialog(title, null, string_type, onConfirm)
}

/**
 * @Description : 在 [minDate, maxDate] 范围内选择日期，从当前时间开始
 */
fun showDateRangePickerDialogWithDefaults(
    context: Context,
    title: String,
    minDate: Calendar? = null,
    maxDate: Calendar? = null,
    type: BooleanArray = ALL_COLUMNS,
    onConfirm: (Date) -> Unit
) {
    // Unlike the single-date wrappers, the start is the current time whatever bounds are given.
    showDatePickerDialog(context, title, Calendar.getInstance(), minDate, maxDate, type, {}, {}, onConfirm)
}

/**
 * @Description : 多选网格，默认已选 defaultSelected
 */
fun showMultipleSelectGridDialogWithDefaults(
    context: Context,
    items: List<SelectableItem>,
    defaultSelected: Collection<SelectableItem>,
    spanCount: Int = 3,
    onConfirm: (Set<SelectableItem>) -> Unit
) {
    // toSet makes a new set, so duplicates in defaultSelected collapse and later changes to the
    // caller's collection do not reach this call.
    showMultipleSelectGridDialog(context, items, defaultSelected.toSet(), spanCount, onConfirm = onConfirm)
}

/**
 * @Description : 多选网格（两列）
 */
fun showMultiSelectDialog(
    activity: Context,
    data: List<SelectableItem>,
    selectedList: Collection<SelectableItem>,
    onConfirm: (Set<SelectableItem>) -> Unit
) {
    // Fixes the span count at 2 instead of the default 3.
    showMultipleSelectGridDialogWithDefaults(activity, data, selectedList, 2, onConfirm)
}

/**
 * @Description : 多选列表（Context 扩展形式）
 */
fun Context.showMultipleSelectListDialog(
    dataSource: List<SelectableItem>,
    selectedItems: Set<SelectableItem>,
    onOkClick: (Set<SelectableItem>) -> Unit
) {
    // The underlying function receives a mutable copy, which leaves the caller's set untouched by
    // it. The four-argument call resolves to that function, not to this extension.
    showMultipleSelectListDialog(this, dataSource, selectedItems.toMutableSet(), onOkClick)
}

/**
 * @Description : 单选列表（单列网格），点选即确认
 */
fun showSingleSelectListDialog(
    context: Context,
    items: List<SelectableItem>,
    selectedItem: SelectableItem?,
    spanCount: Int = 1,
    onConfirm: (SelectableItem) -> Unit
) {
    // A span count of 1 gives a single column; a tap reaches onConfirm through onItemClick.
    showSingleSelectGridDialog(context, items, selectedItem, spanCount, onItemClick = onConfirm)
}

/**
 * @Description : 单选网格，点选即确认
 */
fun showSingleSelectDialog(
    context: Context,
    items: List<SelectableItem>,
    selectedItem: SelectableItem?,
    spanCount: Int = 1,
    onConfirm: (SelectableItem) -> Unit
) {
    // Same body as showSingleSelectListDialog; both default to one column.
    showSingleSelectGridDialog(context, items, selectedItem, spanCount, onItemClick = onConfirm)
}

/**
 * @Description : 单选网格，点选即确认
 */
fun showSingleChoiceDialog(
    context: Context,
    items: List<SelectableItem>,
    selectedItem: SelectableItem?,
    spanCount: Int = 1,
    onConfirm: (SelectableItem) -> Unit
) {
    // Same call as the other single-select wrappers.
    showSingleSelectGridDialog(context, items, selectedItem, spanCount, onItemClick = onConfirm)
}

/**
 * @Description : 单选网格，点选即确认
 */
fun showSelectableItemDialog(
    context: Context,
    items: List<SelectableItem>,
    selectedItem: SelectableItem?,
    spanCount: Int = 1,
    onConfirm: (SelectableItem) -> Unit
) {
    // Same call as the other single-select wrappers.
    showSingleSelectGridDialog(context, items, selectedItem, spanCount, onItemClick = onConfirm)
}

/**
 * @Description : Pair 列表，回调所选位置
 */
fun showPairListDialogWithDefaults(context: Context, data: List<PairBean>, onSelect: (Int) -> Unit): Dialog {
    // Uses no custom adapter and dismisses on select; onSelect receives the tapped position.
    return showPairListDialog(context, data, null, true, onSelect)
}

/**
 * @Description : 单选文字列表，回调所选位置
 */
fun showSingleSelectTextDialog(context: Context, data: List<PairBean>, onSelect: (Int) -> Unit): Dialog {
    // Same call as showPairListDialogWithDefaults.
    return showPairListDialog(context, data, null, true, onSelect)
}

/**
 * @Description : Pair 列表，回调所选项
 */
fun showOptionDialog(activity: Context, data: List<PairBean>, onConfirm: (PairBean) -> Unit): Dialog {
    // Maps the position back to its PairBean, so data must be the list the dialog shows.
    return showPairListDialog(activity, data, null, true) { onConfirm(data[it]) }
}

/**
 * @Description : Pair 列表，回调所选项及其位置
 */
fun showPairListDialog(context: Context, data: List<PairBean>, onSelect: (PairBean, Int) -> Unit): Dialog {
    // The inner five-argument call resolves to the underlying function, not to this three-argument
    // overload; for example, position 2 becomes onSelect(data[2], 2).
    return showPairListDialog(context, data, null, true) { onSelect(data[it], it) }
}

/**
 * @Description : Pair 列表（Context 扩展形式），回调所选位置
 */
fun Context.showPairListDialog(
    data: List<PairBean>,
    adapter: BaseAdapter? = null,
    dismissOnSelect: Boolean = true,
    onSelect: (Int) -> Unit
): Dialog {
    // Forwards every argument, including a custom adapter and whether a selection closes the
    // dialog.
    return showPairListDialog(this, data, adapter, dismissOnSelect, onSelect)
}

/**
 * @Description : 搜索选择弹框（Context 扩展形式），输入停顿后回调关键字
 */
fun Context.showSearchDialog(
    title: String,
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    onTextChanged: ((String) -> Unit)
): MessageDialog {
    // Four arguments with a Context first select the underlying function, not this three-argument
    // extension.
    return showSearchDialog(this, title, adapter, onTextChanged)
}

/**
 * @Description : 搜索选择弹框，输入停顿后回调关键字
 */
fun showSearchSelectDialog(
    activity: Context,
    title: String,
    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    onTextChanged: ((String) -> Unit)
): MessageDialog {
    // Same call as the extension above, for callers without a Context receiver.
    return showSearchDialog(activity, title, adapter, onTextChanged)
}

/**
 * @Description : 选择器以底部弹框展示（扩展形式）
 */
fun BasePickerView.applyBottomDialogLayout() {
    // The explicit argument makes this call resolve to the one-argument function, so the extension
    // does not call itself.
    applyBottomDialogLayout(this)
}
