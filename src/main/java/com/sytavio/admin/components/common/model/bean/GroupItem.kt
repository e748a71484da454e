/*
 * Exposes a group id and name as a selectable entry that is flagged as a group.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean

data class GroupItem(private val groupId: Int? = null, private val groupName: String? = null) :
    BaseBean(), SelectableItem {
    /**
     * Throws if groupId is null.
     */
    override val id: Int get() = groupId!!


    override val name: String get() = groupName!!

    override val isGroupItem: Boolean get() = true
}
