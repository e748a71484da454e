/*
 * Contact details whose fields are all nullable and null by default.
 */
package com.sytavio.admin.common.bean

data class Contact(
    val name: String? = null,
    val mobile: String? = null,
    val address: String? = null
) : BaseBean()
