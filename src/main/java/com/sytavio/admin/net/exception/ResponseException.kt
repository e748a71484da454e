/*
 * An IOException that carries a numeric code, defaulting to -1, and a non-null message that falls
 * back to "网络错误！" when null is given.
 */
package com.sytavio.admin.net.exception

import java.io.IOException

class ResponseException @JvmOverloads constructor(var code: Int = -1, msg: String? = "网络错误！") : IOException() {
    var msg: String

    init {
        this.msg = msg ?: "网络错误！"
    }
}
