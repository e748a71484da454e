/*
 * Models a car type with attribute values and rebuilds one from a JSON selection of attribute
 * values. The name property renders the type with its values, and fromJson finds the type in a
 * given list and keeps only the selected values.
 */
package com.sytavio.admin.components.common.model.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.components.clue.model.bean.Attribute
import item.ItemNameProvider
import com.google.gson.reflect.TypeToken

data class CarType(
    @SerializedName("car_type_id")
    val carTypeId: Int,
    @SerializedName("car_type_name")
    val carTypeName: String? = null,
    val attributes: List<Attribute>? = null
) : BaseBean(), ItemNameProvider, SelectableItem {
    override val id: Int
        get() = carTypeId

    override fun getItemName(): String? = carTypeName

    /**
     * Joins the value names of all attributes in order, so "Van" with values "4.2m" and "10t"
     * gives "Van(4.2m,10t)"; null, empty or valueless attributes give only the type name, or ""
     * when that is null.
     */
    override val name: String
        get() = attributes?.takeIf { it.isNotEmpty() }?.let {
            val valueNames = it.flatMap { item ->
                item.values.map { value -> value.valueName }
            }
            val lengthAndCapacityNames = valueNames.joinToString(",")
            val name = if (valueNames.isNotEmpty()) "($lengthAndCapacityNames)" else ""
            "${carTypeName ?: ""}$name"
        } ?: carTypeName ?: ""

    companion object {
        /**
         * Parses `{carTypeId: {attrId: [valueId, ...]}}` and returns the matching car type
         * with only the listed attribute values kept.
         */
        @JvmStatic
        fun fromJson(attrJson: String?, allCarTypes: List<CarType>): CarType? {
            // Null or blank input returns null.
            return attrJson?.takeIf { json -> json.isNotBlank() }?.let {
                val map: Map<String, Map<String, List<Double>>> = Gson().fromJson(
                    attrJson,
                    object : TypeToken<Map<String, Map<String, List<Double>>>>() {}.type
                )
                // Only the first top-level key is read, and toInt needs it to be an integer
                // string.
                val carTypeId = map.keys.first()
                // With no matching car type, the result keeps the id but has a null name and null
                // attributes.
                val carType = carTypeId.let { allCarTypes.firstOrNull { it.carTypeId.toString() == carTypeId } }
                val valuesInfo = map[carTypeId]
                CarType(
                    carTypeId.toInt(),
                    carType?.carTypeName,
                    carType?.attributes?.map { attribute ->
                        attribute.copy(
                            values = attribute.values.filter {
                                // The ids are read as doubles and truncated to Int before matching
                                // valueId, so {"12":{"3":[5.0]}} keeps attribute 3's value 5; an
                                // attribute absent from the selection keeps no values.
                                valuesInfo?.get(it.attrId.toString())?.map { it.toInt() }
                                    ?.contains(it.valueId) ?: false
                            }
                        )
                    }
                )
            }
        }
    }
}
