/*
 * Gathers graph settings once, in the constructor, from the inputs manager's preferences and
 * homes, and then answers color, config and formatter requests per data type. Units fall back to
 * fixed defaults when the preferences leave them null, and the dark mode flag picks which theme
 * config is kept. Configs and formatters live in maps that lookups also write to: a type seen for
 * the first time gets the default config or a newly built formatter stored, so later calls for it
 * return the same object.
 */
package com.dordatix.graph.models

import android.content.Context
import android.util.Pair
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.dordatix.base.model.user.PressureUnit
import com.dordatix.base.model.user.Unit
import com.dordatix.base.model.user.WindUnit
import com.dordatix.graph.GraphInputsManager
import com.dordatix.graph.formatter.CO2Formatter
import com.dordatix.graph.formatter.DefaultFormatter
import com.dordatix.graph.formatter.EnergyFormatter
import com.dordatix.graph.formatter.GraphFormatter
import com.dordatix.graph.formatter.HumidityFormatter
import com.dordatix.graph.formatter.NoiseFormatter
import com.dordatix.graph.formatter.PercentageFormatter
import com.dordatix.graph.formatter.PressureFormatter
import com.dordatix.graph.formatter.RainFormatter
import com.dordatix.graph.formatter.TemperatureFormatter
import com.dordatix.graph.formatter.WindFormatter
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.models.input.GraphDataTypeConfig
import com.dordatix.graph.models.input.GraphMeasureHolder
import com.dordatix.graph.models.input.GraphRoom
import com.dordatix.graph.models.input.GraphUIThemeConfig
import com.dordatix.graph.models.input.GraphResourcesOverride
import com.dordatix.graph.models.input.GraphPreferences
import com.dordatix.logger.Logger
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class GraphSettings(inputsManager: GraphInputsManager) {

    /**
     * Every GraphRoom among the measure holders of all homes, in home order and then holder order;
     * other holder kinds are left out.
     */
    val rooms = ArrayList<GraphRoom>()

    /**
     * Filled at construction from the preferences, then grows as findConfig stores defaultConfig
     * for types it has not seen.
     */
    private val configs = HashMap<GraphDataType, GraphDataTypeConfig>()
    private val enabledMap = HashMap<GraphDataType, Boolean>()

    val defaultConfig: GraphDataTypeConfig

    /**
     * Seeded with the preferences' formatters; getFormatter adds each formatter it builds, so one
     * instance per type is reused.
     */
    private val formatters = HashMap<GraphDataType, GraphFormatter>()

    val unit: Unit
    val windUnit: WindUnit
    val pressureUnit: PressureUnit

    val uiThemeConfig: GraphUIThemeConfig
    val resourcesOverride: GraphResourcesOverride

    val roundValues: Boolean

    /**
     * Whether the cursor shows the value of a data type; a type missing from the map is shown.
     */
    val cursorValueVisibility = HashMap<GraphDataType, Boolean>()

    init {
        val preferences = inputsManager.getInputs().graphPreferences
        defaultConfig = preferences.dataTypeConfig
        // A null unit becomes Metric, a null wind unit KpH and a null pressure unit MBar;
        // getFormatter reads these three fields.
        unit = preferences.unit ?: Unit.Metric
        windUnit = preferences.windUnit ?: WindUnit.KpH
        pressureUnit = preferences.pressureUnit ?: PressureUnit.MBar

        val theme = preferences.uiTheme
        uiThemeConfig = if (theme.darkMode) theme.primaryConfig else theme.secondaryConfig
        resourcesOverride = preferences.resourcesOverride

        val homes = inputsManager.getInputs().graphHomes
        homes.forEach { home ->
            home.graphMeasureHolders.forEach { measureHolder ->
                if (measureHolder is GraphRoom) {
                    rooms.add(measureHolder)
                }
            }
        }

        // Formatters given in the preferences take precedence over built ones, since getFormatter
        // checks this map before building.
        formatters.putAll(preferences.formatters)
        // Rekeys the holder configs by each holder's data type; when two holders share a type, the
        // entry iterated later overwrites the earlier one.
        configs.putAll(preferences.measureTypeConfigs.mapKeys { it.key.dataType })
        // Put after the holder configs, so a dataTypeConfigs entry replaces a holder config for
        // the same type.
        configs.putAll(preferences.dataTypeConfigs)
        // The preferences carry no enabled-types map and no rounding flag: the enabled map stays
        // empty and values are not rounded.
        roundValues = false
    }

    @ColorInt
    fun getColor(context: Context, measureType: GraphDataType): Int {
        // config.color is a color resource id, resolved with no theme; a type without its own
        // config gets defaultConfig's color.
        val config = findConfig(measureType)
        return ResourcesCompat.getColor(context.resources, config.color, null)
    }

    fun getConfig(measureType: GraphDataType): GraphDataTypeConfig {
        // Same lookup as getColor uses, including storing defaultConfig for a type not seen
        // before.
        return findConfig(measureType)
    }

    fun getFormatter(context: Context, graphDataType: GraphDataType): GraphFormatter {
        // Returns the cached formatter if present; otherwise picks a formatter class by is-checks
        // on the data type's subtype and caches it under the data type value itself.
        return formatters[graphDataType] ?: run {
            val formatter = when (graphDataType) {
                is GraphDataType.Temperature, is GraphDataType.SetpointTemperature, is GraphDataType.CoolingTemperature -> TemperatureFormatter(context, unit)
                is GraphDataType.Humidity -> HumidityFormatter(context)
                is GraphDataType.CO2 -> CO2Formatter(context)
                is GraphDataType.Noise -> NoiseFormatter(context)
                is GraphDataType.Pressure -> {
                    PressureFormatter(context).apply {
                        val numberFormat = NumberFormat.getNumberInstance(Locale.US)
                        // Inside apply, unit is the PressureFormatter's own property, set here to
                        // the settings' pressureUnit.
                        unit = pressureUnit
                        numberFormat.minimumIntegerDigits = 1
                        numberFormat.isGroupingUsed = false
                        numberFormat.roundingMode = RoundingMode.HALF_EVEN

                        // Fraction digits follow the enum's declaration position: ordinal 1 gets
                        // at most 2, ordinal 2 at most 1, every other ordinal 0, so reordering
                        // PressureUnit constants changes the result.
                        when (pressureUnit.ordinal) {
                            1 -> numberFormat.maximumFractionDigits = 2
                            2 -> numberFormat.maximumFractionDigits = 1
                            else -> numberFormat.maximumFractionDigits = 0
                        }
                    }
                }
                is GraphDataType.Rain -> {
                    RainFormatter(context).apply {
                        val numberFormat = NumberFormat.getNumberInstance(Locale.US)
                        // this@GraphSettings is needed because a bare unit here would resolve to
                        // the RainFormatter's own property.
                        unit = this@GraphSettings.unit

                        // Imperial fixes exactly three fraction digits, so 0.5 gives "0.500"; any
                        // other unit fixes one, and HALF_EVEN turns 0.25 into "0.2".
                        if (this@GraphSettings.unit == Unit.Imperial) {
                            numberFormat.maximumFractionDigits = 3
                            numberFormat.minimumFractionDigits = 3
                        } else {
                            numberFormat.maximumFractionDigits = 1
                            numberFormat.minimumFractionDigits = 1
                        }

                        numberFormat.minimumIntegerDigits = 1
                        numberFormat.roundingMode = RoundingMode.HALF_EVEN
                    }
                }
                is GraphDataType.Wind -> {
                    WindFormatter(context).apply {
                        val numberFormat = NumberFormat.getNumberInstance(Locale.US)
                        // The left-hand unit is the WindFormatter's property; windUnit is the
                        // settings field.
                        unit = windUnit

                        // MS fixes one fraction digit, other wind units none; with HALF_EVEN, 2.5
                        // becomes "2" and 3.5 becomes "4".
                        if (windUnit == WindUnit.MS) {
                            numberFormat.maximumFractionDigits = 1
                            numberFormat.minimumFractionDigits = 1
                        } else {
                            numberFormat.maximumFractionDigits = 0
                            numberFormat.minimumFractionDigits = 0
                        }

                        numberFormat.minimumIntegerDigits = 1
                        numberFormat.roundingMode = RoundingMode.HALF_EVEN
                    }
                }
                is GraphDataType.SumEnergyGazHeating, is GraphDataType.SumEnergyGazHotWater, is GraphDataType.SumEnergyElecHeating, is GraphDataType.SumEnergyElecHotWater -> EnergyFormatter(context, unit)
                is GraphDataType.SumBoilerOn, is GraphDataType.SumBoilerOff, is GraphDataType.HeatingPowerRequest -> PercentageFormatter(context)
                else -> {
                    // Any type not matched by a branch above is logged and given DefaultFormatter.
                    Logger.warn("No formatter found for dataType: $graphDataType. Fallback to default formatter")
                    DefaultFormatter(context)
                }
            }
            // Stored for the fallback too, so the warning is logged at most once per distinct
            // type.
            formatters[graphDataType] = formatter
            formatter
        }
    }

    private fun findConfig(type: GraphDataType): GraphDataTypeConfig {
        // On a miss, stores defaultConfig under the type, so every type without a config of its
        // own shares that single object.
        return configs[type] ?: run {
            val config = defaultConfig
            configs[type] = config

            config
        }
    }

    companion object {
        /**
         * Takes first when second is false, else second, and truncates it with toInt, so 2.9 gives
         * 2; a null or non-Number element throws at the cast.
         */
        internal fun pairValue(pair: Pair<*, *>, second: Boolean): Int {
            val value = if (!second) {
                pair.first
            } else {
                pair.second
            }

            return (value as Number).toInt()
        }

        fun checkIcon(icon: GraphPreferences.GraphIcon) {
            // Accepts icons whose ordinal is 0, 1 or 2 and throws NoWhenBranchMatchedException for
            // any other ordinal.
            when (icon.ordinal) {
                0, 1, 2 -> { }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
