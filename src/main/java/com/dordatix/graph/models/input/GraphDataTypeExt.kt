/*
 * Maps a data type to the localized title shown for its graph, or an empty string for types with
 * no title. Energy sums are titled by use (hot water or heating), whereas the list labels in
 * GraphTypeListItem name them by source (gas or electric).
 */
package com.dordatix.graph.models.input

import android.content.Context
import com.dordatix.zallevex.R

/**
 * HeatingPowerRequest shares the operation-time title with the boiler sums. Only Temperature
 * itself gets the measured-temperature title, so CoolingTemperature and the min and max variants
 * fall through to "", as do the cooler and Upscaled wind types.
 */
fun GraphDataType.getDataTypeTitle(context: Context): String {
    return when (this) {
        is GraphDataType.HeatingPowerRequest,
        is GraphDataType.SumBoilerOff,
        is GraphDataType.SumBoilerOn -> context.getString(R.string.GRP__OPERATION_TIME_TITLE)
        is GraphDataType.SetpointTemperature -> context.getString(R.string.GRP__SET_POINT_TEMPERATURE_TITLE)
        is GraphDataType.Temperature -> context.getString(R.string.GRP__MEASURED_TEMPERATURE_TITLE)
        is GraphDataType.SumEnergyElecHotWater,
        is GraphDataType.SumEnergyGazHotWater -> context.getString(R.string.GRP__HOT_WATER_TITLE)
        is GraphDataType.SumEnergyElecHeating,
        is GraphDataType.SumEnergyGazHeating -> context.getString(R.string.GRP__HEATING_TITLE)

        is GraphDataType.Humidity -> context.getString(R.string.GRP__HUMIDITY)
        is GraphDataType.Noise -> context.getString(R.string.GRP__NOISE)
        is GraphDataType.CO2 -> context.getString(R.string.GRP__CO2)
        is GraphDataType.Pressure -> context.getString(R.string.GRP__PRESSURE)
        is GraphDataType.Rain -> context.getString(R.string.GRP__RAIN)
        is GraphDataType.Wind -> context.getString(R.string.GRP__WIND)
        else -> ""
    }
}
