package ui.badge

import android.widget.TextView

/**
 * 将数量展示在 [TextView] 上。
 *
 * 根据传入的数量映射和指定的键，设置文本显示对应的数量。
 */
object TextCountBinder {

    /**
     * Set text to count for 'key' if present, else 0
     */
    fun showCountFor(
        textView: TextView,
        map: Map<Int, Int>?,
        key: Int
    ) {
        // A null map or an absent key shows "0". For example, {1=5} with key 2 shows "0".
        val count = map
            ?.filterKeys { it == key }
            ?.values
            ?.firstOrNull()
            ?: 0
        textView.text = count.toString()
    }
}
