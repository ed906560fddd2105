/*
 * Builds the flat list of rows a user picks a graph from: an optional module header row, then one
 * row per measure type, each labelled from string resources. Header rows are marked by an empty id
 * and the Unknown data type, and the regrouping pass in buildItems splits the list on that marker.
 * Rows compare and hash by all five fields, so two rows built from the same inputs are equal.
 */
package com.dordatix.graph.models

import android.content.Context
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.zallevex.R

/**
 * Measure rows carry the caller's id and their own data type, while a header row has an empty id
 * and the Unknown type; both kinds share the same moduleName.
 */
class GraphTypeListItem(
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val icon: Int,
    @JvmField val dataType: GraphDataType,
    @JvmField val moduleName: String
) {
    companion object {
        /**
         * Works in three steps: add an optional header, add one labelled row per entry of
         * dataTypes in input order, then regroup the rows that sit between headers; a new list is
         * built and returned on every call.
         */
        fun buildItems(
            id: String,
            name: String?,
            moduleName: String?,
            icon: Int,
            dataTypes: List<GraphDataType>,
            context: Context,
            displayedModuleCount: Int
        ): ArrayList<GraphTypeListItem> {
            val items = arrayListOf<GraphTypeListItem>()
            val resources = context.resources
            // Fallback chain, e.g. name null and moduleName "Kitchen" gives "Kitchen"; if both are
            // null, the default module string resource is used.
            val displayModuleName =
                name ?: moduleName ?: context.getString(R.string.GRP_DEFAULT_MODULE_NAME)

            // A header row is added only when more than one module is on screen; with a count of 0
            // or 1 the list holds measure rows alone.
            if (displayedModuleCount > 1) {
                items.add(
                    GraphTypeListItem(id = "",
                        name = displayModuleName,
                        icon = icon,
                        dataType = GraphDataType.Unknown(),
                        moduleName = displayModuleName)
                )
            }

            dataTypes.forEach {
                // Temperature and CoolingTemperature share one label, and so do the two gas sums
                // and the two electric sums; any type without a branch here, such as
                // TemperatureMin or HealthIndex, gets an empty name.
                val displayedName = when (it) {
                    is GraphDataType.Temperature -> resources.getString(R.string.GRP__TEMPERATURE)
                    is GraphDataType.CoolingTemperature -> resources.getString(R.string.GRP__TEMPERATURE)
                    is GraphDataType.Humidity -> resources.getString(R.string.GRP__HUMIDITY)
                    is GraphDataType.CO2 -> resources.getString(R.string.GRP__CO2)
                    is GraphDataType.Noise -> resources.getString(R.string.GRP__NOISE)
                    is GraphDataType.Pressure -> resources.getString(R.string.GRP__PRESSURE)
                    is GraphDataType.Rain -> resources.getString(R.string.GRP__RAIN)
                    is GraphDataType.Wind -> resources.getString(R.string.GRP__WIND)
                    is GraphDataType.HeatingPowerRequest -> resources.getString(R.string.GRP__HEATING_POWER_REQUEST)
                    is GraphDataType.SumEnergyGazHeating,
                    is GraphDataType.SumEnergyGazHotWater -> resources.getString(R.string.GRP__GAZ)
                    is GraphDataType.SumEnergyElecHotWater,
                    is GraphDataType.SumEnergyElecHeating -> resources.getString(R.string.GRP__ELECTRIC)
                    else -> ""
                }

                items.add(
                    GraphTypeListItem(
                        id = id,
                        name = displayedName,
                        icon = icon,
                        dataType = it,
                        moduleName = displayModuleName
                    )
                )
            }

            // Sort the measures of each module section; a section holding a single
            // measure loses its header item.
            val finalItems = arrayListOf<GraphTypeListItem>()
            val measureItems = arrayListOf<GraphTypeListItem>()
            items.forEach {
                // Header detection relies on GraphDataType.equals comparing class, name and
                // channel, so any Unknown instance matches, including an Unknown passed in through
                // dataTypes.
                if (it.dataType == GraphDataType.Unknown()) {
                    // Exactly one measure has piled up since the previous header: the last element
                    // of finalItems, which the header branch left as that header, is dropped, then
                    // the lone measure and the current header follow.
                    if (measureItems.size == 1) {
                        finalItems.removeAt(finalItems.size - 1)
                        finalItems.addAll(measureItems.sortedBy {
                            if (it.dataType == GraphDataType.Humidity()) 0 else 1
                        })
                        measureItems.clear()
                        finalItems.add(it)
                    } else {
                        finalItems.addAll(measureItems.sortedBy {
                            it.name
                        })
                        measureItems.clear()
                        finalItems.add(it)
                    }
                } else {
                    measureItems.add(it)
                }
            }
            // Flushes the measures after the last header, sorted by display name; because the
            // header is added before any measure, every measure row from a call ends up here.
            // Unlabelled rows have name "" and so sort ahead of labelled ones.
            finalItems.addAll(measureItems.sortedBy {
                it.name
            })
            return finalItems
        }
    }

    /**
     * Data types compare by their own equals, so two rows with different instances of the same
     * type class are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphTypeListItem) return false

        return id == other.id &&
                name == other.name &&
                icon == other.icon &&
                dataType == other.dataType &&
                moduleName == other.moduleName
    }

    /**
     * Uses the same five fields as equals, with a null name contributing 0, so equal rows always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + moduleName.hashCode()
        return result
    }

    override fun toString(): String {
        return "GraphTypeListItem(id=$id, name=$name, icon=$icon, dataType=$dataType, moduleName=$moduleName)"
    }


}
