/*
 * Limits an EditText to a decimal amount. It allows at most decimalPlaces digits after the point,
 * no leading point, no leading zero unless a point follows, and no value above maxValue. One
 * listener remembers the last accepted text and puts it back when an edit breaks a rule. The
 * object only forwards to the extension function, for callers that pass the EditText as an
 * argument.
 */
package com.sytavio.admin.components.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil

/**
 * Call form of [addDecimalLimitWatcher] for callers that pass the EditText.
 */
object DecimalInputWatcher {
    fun addDecimalLimitWatcher(editText: EditText, decimalPlaces: Int, maxValue: Double?, minValue: Double?) =
        editText.addDecimalLimitWatcher(decimalPlaces, maxValue, minValue)
}

/**
 * 金额输入范围监听器
 */
fun EditText.addDecimalLimitWatcher(
    decimalPlaces: Int,
    maxValue: Double?,
    minValue: Double?
) {
    // With zero or negative places no listener is attached, so the field is not limited at all.
    if (decimalPlaces <= 0)
        return

    addTextChangedListener(object : TextWatcher {
        // Text last accepted and restored on rejection. It stays null until an edit is accepted.
        private var lastValid: CharSequence? = null

        override fun beforeTextChanged(
            s: CharSequence?, start: Int, count: Int, after: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {}

        override fun onTextChanged(
            s: CharSequence?, start: Int, before: Int, count: Int
        ) {
            // Empty or blank text is accepted as it is and becomes the restore point.
            if (s.isNullOrBlank()) {
                lastValid = s?.toString()
                return
            }

            // Text whose first non-space character is '.' is replaced with the formatted tip
            // string, and the cursor is moved to index 2 of that string.
            if (s.toString().trim()[0] == '.') {
                this@addDecimalLimitWatcher.setText(
                    ResourceUtil.getFormattedString(R.string.tip_error_and_enter_again, s)
                )
                this@addDecimalLimitWatcher.setSelection(2)
                return
            }

            // A leading 0 must be followed by '.', e.g. "0.5" passes while "05" reverts to the
            // last accepted text.
            if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                if (s.toString().substring(1, 2) != ".") {
                    // setText inside onTextChanged runs this listener again with the restored
                    // text, which passes. The cursor is then put where the rejected edit began.
                    this@addDecimalLimitWatcher.setText(lastValid)
                    this@addDecimalLimitWatcher.setSelection(start)
                    return
                }
            }

            if (s.toString().contains(".")) {
                // Digits after the point equal length − 1 − index of '.'. With decimalPlaces 2,
                // "1.234" gives 5 − 1 − 1 = 3 > 2, so it is rejected.
                if (s.length - 1 - s.toString().indexOf(".") > decimalPlaces) {
                    this@addDecimalLimitWatcher.setText(lastValid)
                    this@addDecimalLimitWatcher.setSelection(start)
                    return
                }
            }

            // Text that does not parse as a double, such as "-", is neither rejected nor stored as
            // the restore point.
            s.toString().toDoubleOrNull()?.let {
                // With maxValue 100, typing "101" reverts to "10". A null maxValue means there is
                // no upper bound.
                if (maxValue != null && it > maxValue) {
                    this@addDecimalLimitWatcher.setText(lastValid)
                    this@addDecimalLimitWatcher.setSelection(start)
                    return
                }

                lastValid = s.toString()
            }
        }

    })
}
