/*
 * Serializable base for data beans, with a fixed serialVersionUID.
 */
package com.sytavio.admin.common.bean

import java.io.Serializable

open class BaseBean : Serializable {
    companion object {
        private const val serialVersionUID = 7081116931535605360L
    }
}
