/*
 * Turns plain strings into styled SpannableStrings for display. highlightColorTags reduces each
 * {text$$#RRGGBB$$} tag to its inner text and colours that text. It makes two passes with the same
 * regex: the first rebuilds the string without tag markup, and the second places colour spans on
 * that result at positions shifted by the markup already removed. linkifyPhoneNumbers attaches a
 * click span to each phone-like digit run, and that span dials the number through the application
 * context when tapped.
 */
package com.sytavio.admin.common.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.widget.NoUnderlineSpan
import java.util.regex.Pattern

/**
 * 描述： 文本格式化
 */

object TextFormatter {
    @JvmField
    val instance = this

    /**
     * 将{文字$$#RRGGBB$$}形式的标签替换为其中的文字，并按颜色码给文字着色
     * @param sourceText 含颜色标签的原始文本
     * @return SpannableString 返回需要修改的 SpannableString
     */
    fun highlightColorTags(sourceText: String): SpannableString {
        var string = SpannableString(sourceText)
        // 使用正则表达式查找所有文字及相关的颜色码
        val pattern =
            Pattern.compile("\\{([^\\$]*)\\$\\$(#[A-Fa-f0-9]{6})\\$\\$\\}")
        val matcher = pattern.matcher(sourceText)
        // 已去掉的标签字符数
        var offset = 0
        while (matcher.find()) {
            val text = matcher.group(1) // 提取文字

            // Match positions refer to sourceText, so subtracting the markup removed so far maps
            // them into the shortened string. For example, in "a{hi$$#FF0000$$}b" the 15-character
            // tag becomes "hi", offset grows by 13, and a tag starting at source index 17 would
            // map to index 4.
            val start = matcher.start() - offset
            val end = matcher.end() - offset
            string = SpannableString(string.toString().substring(0, start) + text + string.toString().substring(end))
            offset += matcher.group().length - text.length
        }
        // The second pass starts again from sourceText, so the offset is reset and the same shifts
        // are rebuilt; the spans must land on the already stripped string.
        offset = 0
        val m = pattern.matcher(sourceText)
        while (m.find()) {
            val realText = m.group(1) // 提取文字
            LogUtils.logInfo("showPromptDialog1 == $realText")
            val color = m.group(2) // 提取颜色码
            LogUtils.logInfo("showPromptDialog2 == $color")

            /*
             * 获取需要改变字体颜色的起始位置，并将颜色进行转换
             */
            val start = m.start() - offset
            offset += m.group().length - realText.length
            LogUtils.logInfo("showPromptDialog3 == start == $start")
            LogUtils.logInfo("showPromptDialog3 == text == ${realText.length}")
            val colorInt = Color.parseColor(color)

            string.setSpan(
                ForegroundColorSpan(colorInt),
                start,
                start + realText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return string
    }

    /**
     * 自动linkify当前文本中的电话号码，点击后拨打

     * @param string 原始文本
     */
    fun linkifyPhoneNumbers(string: String): SpannableString {
        // Matches a 1 followed by ten digits. The span end is range.last + 1 because setSpan takes
        // an exclusive end.
        val phoneRegex = "1\\d{10}".toRegex()
        val spannableString: SpannableString = SpannableString(string)
        phoneRegex.findAll(string).forEach {
            spannableString.setSpan(PhoneClickableSpan(it), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    private class PhoneClickableSpan(private val match: MatchResult) : NoUnderlineSpan() {
        override fun onClick(widget: View) {
            DialUtils.dialPhone(MyApplication.getAppContext(), match.value)
        }
    }
}
