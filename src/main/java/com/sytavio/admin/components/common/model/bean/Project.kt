/*
 * Holds one project record read from or sent as JSON, with snake_case keys mapped by Gson
 * annotations; all fields are nullable, and a project can be shown as a named list item.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.sytavio.admin.common.bean.BaseBean
import item.ItemNameProvider

data class Project(
    @SerializedName("project_id")
    val projectId: String? = null,
    @SerializedName("project_name")
    var projectName: String? = null,
    @SerializedName("contact_id")
    var contactId: String? = null,
    @SerializedName("project_cargo_types")
    var projectCargoTypes: String? = null,
    @SerializedName("locate_city_adcode")
    var locateCityAdcode: Int? = null,
    @SerializedName("overall_project_type")
    val overallProjectType: Int? = 0,
) : BaseBean() ,ItemNameProvider{
    /**
     * Supplies the label for list display; it is null when projectName is unset.
     */
    override fun getItemName(): String? {
        return projectName
    }


}
