/*
 * Holds shared SimpleDateFormat objects with fixed patterns and the China locale, so every caller
 * using one name reuses the same object. dateFormat and simpleFormat are two separate objects with
 * one pattern.
 */
package app.config

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 应用统一的日期/时间格式化工具。
 * 集中管理项目中常用的 SimpleDateFormat 实例。
 */
object DateFormats {
    @JvmField
    val instance = this

    /** 时分格式：HH:mm */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)

    /** 年月格式：yyyy年MM月 */
    val monthFormat = SimpleDateFormat("yyyy年MM月", Locale.CHINA)

    /** 年月日格式：yyyy-MM-dd */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    /** 完整日期时间格式：yyyy-MM-dd HH:mm:ss */
    @JvmField
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /** 时分秒格式：HH:mm:ss */
    val timeSecondFormat = SimpleDateFormat("HH:mm:ss", Locale.CHINA)

    /** 日期格式（多个日期以逗号连接时用）：yyyy-MM-dd */
    val simpleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    // Function forms some callers use for the formats above.
    fun timeFormat(): SimpleDateFormat = timeFormat

    fun timeSecondFormat(): SimpleDateFormat = timeSecondFormat

    fun getDateFormat(): SimpleDateFormat = dateFormat

    fun getDateTimeFormat(): SimpleDateFormat = dateTimeFormat
}
