/*
 * One page of results: a list, a timestamp and Pagination, each nullable and defaulting to null.
 */
package com.sytavio.admin.common.bean

import java.io.Serializable

data class ListData<T>(
    var list: List<T>? = null,
    var timestamp: String? = null,
    var pagination: Pagination? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 6455325027846423690L
    }
}
