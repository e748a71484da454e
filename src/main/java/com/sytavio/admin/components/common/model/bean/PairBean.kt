/*
 * Holds a dictionary entry of a code and a description, optionally with nested sub-entries, and
 * Gson reads the description from either desc or name.
 */
package com.sytavio.admin.components.common.model.bean

import com.sytavio.admin.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 字典bean
 *
 */
data class PairBean(
    val code: Int? = null,
    @SerializedName(value = "desc", alternate = ["name"])
    val desc: String? = null,
    @SerializedName("sub_type")
    val subType: List<PairBean>? = null
) : BaseBean(), SelectableItem {
    // Not part of equals/hashCode/toString/copy
    @SerializedName("is_scrap")
    var isScrap: Int? = null

    /**
     * Entries without a code report -1.
     */
    override val id: Int get() = code ?: -1

    var parent: String? = null

    var prefix: String? = null

    /**
     * Prefix "A" and desc "B" give "A - B", while a blank prefix gives desc alone.
     */
    override val name: String get() {
        return if (prefix.isNullOrBlank()) {
            desc ?: ""
        } else {
            "$prefix - ${desc ?: ""}"
        }
    }

    /**
     * Only an isScrap of exactly 1 counts.
     */
    fun isScrapped(): Boolean = (isScrap != null && isScrap == 1)

    companion object {
        private const val serialVersionUID = 9082329605029558780L
    }
}
