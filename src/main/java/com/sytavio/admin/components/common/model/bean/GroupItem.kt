package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean

data class GroupItem(private val id: Int? = null, private val name: String? = null) :
    BaseBean(), SelectableItem {
    /**
     * Throws when id is null; getName likewise throws for a null name.
     */
    override fun getId(): Int = id!!


    override fun getName(): String = name!!

    override fun isGroupItem(): Boolean = true
}
