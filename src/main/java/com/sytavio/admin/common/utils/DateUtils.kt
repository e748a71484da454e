/*
 * Builds date strings with SimpleDateFormat under the China locale. Each call creates a new
 * formatter. Conversion parses with one pattern and formats with another, and yields null on any
 * null argument or parse failure.
 */
package com.sytavio.admin.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * 根据日期与时间字符串，拼接成日期时间字符串
     */
    fun joinDateTime(date: String, time: String): String {
        // An empty date returns the empty string and drops the time; otherwise date d and time t
        // are joined as "d t" with one space.
        return if (date.isEmpty()) date else "$date $time"
    }

    /**
     * 当前日期字符串
     */
    fun currentDate(): String {
        return createFormatter("yyyy-MM-dd").format(Date())
    }

    /**
     * 创建SimpleDateFormat
     */
    fun createFormatter(format: String): SimpleDateFormat {
        return SimpleDateFormat(format, Locale.CHINA)
    }

    fun getDateFormat(format: String): SimpleDateFormat = createFormatter(format)

    /**
     * 格式化时间
     */
    fun convertDateFormat(dateStr: String?, srcFormat: String?, dstFormat: String?): String? {
        if (dateStr == null || srcFormat == null || dstFormat == null) return null
        var date: Date? = null
        try {
            date = createFormatter(srcFormat).parse(dateStr)
        } catch (e: ParseException) {
            LogUtils.logError(e)
        }
        return if (date != null) {
            createFormatter(dstFormat).format(date)
        } else {
            null
        }
    }

}
