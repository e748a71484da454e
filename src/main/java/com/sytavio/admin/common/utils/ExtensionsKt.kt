/*
 * Kotlin extensions, with plain-function wrappers, for dates, text checks, car-type request
 * strings and opening the vehicle type picker. The wrappers formatDateOf and obtainRequestStringOf
 * only delegate to the matching extensions under those JVM names. The date helpers either keep
 * only the date of a Calendar (clearTimeOfDay) or keep only its time of day (keepTimeOfDay,
 * startOfDay).
 */
@file:JvmName("ExtensionsKt")

package com.sytavio.admin.common.utils

import android.app.Activity
import com.sytavio.admin.components.bidding.VehicleTypeSelectActivity
import com.sytavio.admin.components.clue.model.bean.Value
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.PairBean
import java.math.BigDecimal
import com.sytavio.admin.common.utils.ResourceUtils as ResUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Runs block on a fresh Calendar set to the same instant, so the receiver itself is left
 * unchanged.
 */
fun Calendar.calendarApply(block: Calendar.() -> Unit): Calendar {
    val calendar = this
    return Calendar.getInstance().apply {
        timeInMillis = calendar.timeInMillis
        block()
    }
}

fun Date.formatDate(format: SimpleDateFormat): String = format.format(this)

/** The plain-call form the assign and create-task screens use. */
@JvmName("formatDateOf")
fun formatDate(date: Date, format: SimpleDateFormat): String = date.formatDate(format)

fun CharSequence.isValidLengthText(): Boolean {
    // Both bounds come from integer resources, and the length must lie in min..max inclusive, so
    // if min is greater than max every text fails.
    val min = ResUtil.getInteger(2131361811)
    val max = ResUtil.getInteger(2131361810)
    return length in min..max
}

/**
 * 判断是不是手机号码
 */
fun CharSequence.isPhoneNumber(): Boolean = "^1\\d{10}".toRegex().matches(this)

fun Map<String, PairBean>?.toPairList(): List<PairBean> {
    return this?.values?.toList() ?: listOf()
}

/**
 * 将车类型集合转换为请求参数字符串
 */
/** The plain-call form the assign and create-task screens use. */
@JvmName("obtainRequestStringOf")
fun obtainRequestString(list: List<CarType>): String = list.obtainRequestString()

/**
 * Builds the body of a JSON-like object without its outer braces. For car type 5 with attribute 2
 * holding values 7 and 8, and attribute 3 holding none, the result is "5":{"2":[7,8],"3":[]}. Null
 * or empty attributes give "5":{}, and an empty list gives "". reduce is only reached on non-empty
 * lists, because it throws on empty ones.
 */
fun List<CarType>.obtainRequestString(): String {
    return if (isNotEmpty()) {
        map { carType ->
            val group = carType.attributes?.let { attributes ->
                if (attributes.isNotEmpty()) {
                    attributes.map { attr ->
                        val values = if (attr.values.isNotEmpty()) {
                            attr.values.map { it.valueId.toString() }.reduce { acc, it -> "$acc,$it" }
                        } else {
                            ""
                        }
                        "\"${attr.attrId}\":[$values]"
                    }.reduce { acc, it -> "$acc,$it" }
                } else {
                    ""
                }
            } ?: ""

            "\"${carType.carTypeId}\":{$group}"
        }.reduce { acc, it -> "$acc,$it" }
    } else {
        ""
    }
}

/**
 * [requestCode] 请求码
 * [multiple] 是否多选，默认为 true
 * [vehicleName] 当前车型，默认为空
 * [maxCount] 车型最大选择数，默认为0
 * [selectedValues] 当前已经选择的车型集合，默认为空的集合
 */
fun Activity.openVehicleTypeSelect(
    requestCode: Int,
    multiple: Boolean = true,
    vehicleName: String = "",
    maxCount: Int = 0,
    selectedValues: List<Value> = arrayListOf()
) {
    VehicleTypeSelectActivity.start(this, requestCode, multiple, vehicleName, maxCount, selectedValues)
}


/**
 * 将[BigDecimal]类型转化为毫秒
 */
fun BigDecimal?.toMillisString(): String? {
    // Converts seconds to whole milliseconds by truncating: 1.2345 becomes 1234.5 and then "1234".
    // A null receiver gives null.
    return this?.multiply(1000.toBigDecimal())
        ?.toBigInteger()
        ?.toString(10)
}

/**
 * 去掉日期部分，只保留当天的时分秒毫秒
 */
fun Date.startOfDay(): Date {
    // Works on a new Calendar, so the receiver Date is untouched. Through keepTimeOfDay the result
    // drops the date and keeps only the time of day.
    return Calendar.getInstance().apply {
        time = this@startOfDay
        keepTimeOfDay()
    }.time
}

/**
 * 将时间重置为0后，只加回当前的时分秒毫秒
 */
fun Calendar.keepTimeOfDay(): Calendar {
    // Reads the time fields, resets to epoch instant 0 and adds them back, so 14:30:15.250 becomes
    // 52215250 ms.
    val h = get(Calendar.HOUR_OF_DAY)
    val m = get(Calendar.MINUTE)
    val s = get(Calendar.SECOND)
    val ml = get(Calendar.MILLISECOND)
    timeInMillis = 0
    add(Calendar.HOUR_OF_DAY, h)
    add(Calendar.MINUTE, m)
    add(Calendar.SECOND, s)
    add(Calendar.MILLISECOND, ml)
    return this
}

/**
 * 清除当前时间点，保留日期
 */
fun Calendar.clearTimeOfDay(): Calendar {
    // Changes the receiver in place, setting it to local midnight of the same date, and returns it
    // for chaining.
    apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return this
}
