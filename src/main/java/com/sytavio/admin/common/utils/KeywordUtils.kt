package com.sytavio.admin.common.utils

/**
 * 关键字判断
 */
object KeywordUtils {

    /**
     * A mainland mobile number: 1 followed by ten digits.
     */
    @JvmStatic
    fun isPhone(keyword: String): Boolean = keyword.isPhoneNumber()
}
