package com.sytavio.admin.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Paging of a list answer: the page returned, its size, the item total and the page count.
 */
data class Pagination(
    var page: Int = 1,
    var size: Int = 0,
    var total: Int = 0,
    @SerializedName("total_page")
    var totalPage: Int = 0,
) : Serializable
