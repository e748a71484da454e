package com.sytavio.admin.common.bean

import java.io.Serializable

/**
 * The server's envelope: code 0 means success, any other code carries a message.
 */
data class ResponseData<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null
) : Serializable
