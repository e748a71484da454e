/*
 * Read-only id, name and selection flag that selectable list items, such as City, expose.
 */
package com.sytavio.admin.common.bean

import java.io.Serializable

interface IListItem : Serializable {

    val id: String

    val name: String

    val isSelected: Boolean
}
