/*
 * Address suggestion item built by Gson from region_id and region_name and exposed through
 * SelectableItem so selection lists can show it; id and name simply forward to those two fields.
 */
package com.sytavio.admin.components.approve.bean

import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.common.model.bean.SelectableItem
import com.google.gson.annotations.SerializedName

//地址 联想
data class RegionSuggest(
    // 地址ID
    @SerializedName("region_id")
    val regionId: Int,
    // 地址名称
    @SerializedName("region_name")
    val regionName: String
) : BaseBean(), SelectableItem {
    companion object {
        private const val serialVersionUID = -3517764413209480482L
    }

    override val id: Int
        get() = regionId
    override val name: String
        get() = regionName

    /**
     * Returns the SelectableItem default unchanged.
     */
    override val isGroupItem: Boolean get() {
        return super.isGroupItem
    }
}
