/*
 * Pickable entry contract: id, display name, and a group-header flag defaulting false.
 */
package com.sytavio.admin.components.common.model.bean

interface SelectableItem {
    val id: Int
    val name: String

    /**
     * 是否是组头
     */
    val isGroupItem: Boolean
        get() = false
}
