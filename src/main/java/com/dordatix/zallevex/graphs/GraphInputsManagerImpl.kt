/*
 * Builds the GraphInputs for the graph screen from the current user and device models each time
 * getInputs is called. The user model supplies the unit and pressure unit. The device list becomes
 * homes with one module apiece. The night-mode setting, fixed colours, formatters and per-type
 * configs fill the preferences. Nothing is cached between calls, so each result reflects the
 * notifiers' models at that moment, and a missing or empty device list still yields inputs, just
 * with no homes.
 */
package com.dordatix.zallevex.graphs

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.dordatix.android.kit.zallevex.models.ZalleVex
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier
import com.dordatix.base.model.user.PressureUnit
import com.dordatix.base.model.user.Unit
import com.dordatix.base.peltavan.notifier.UserNotifier
import com.dordatix.graph.GraphInputsManager
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.models.input.GraphDataTypeConfig
import com.dordatix.graph.models.input.GraphExtraDataType
import com.dordatix.graph.models.input.GraphHome
import com.dordatix.graph.models.input.GraphInputs
import com.dordatix.graph.models.input.GraphModule
import com.dordatix.graph.models.input.GraphPreferences
import com.dordatix.graph.models.input.GraphUITheme
import com.dordatix.graph.models.input.GraphUIThemeConfig
import com.dordatix.zallevex.R
import com.dordatix.logger.Logger
import com.dordatix.measures.MeasureScale
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import java.util.HashMap
import java.util.TimeZone

/**
 * GraphInputsManager implementation for ZalleVex
 */public class GraphInputsManagerImpl
/**
 * Default constructor
 *
 * @param zalleVexDevicesNotifier used to compute home related inputs
 * @param userNotifier used to retrieve the user's unit and pressureUnit
 */
(
    private val zalleVexDevicesNotifier: ZalleVexDevicesNotifier,
    private val userNotifier: UserNotifier, private val context: Context
) : GraphInputsManager {


    // Each notifier model is read once at the start, and every later step works from those local
    // values, so the result stays consistent within one call.
    override fun getInputs(): GraphInputs {
            val user = userNotifier.model
            // A missing user and a user without a unit both fall back to Metric, and MBar plays
            // the same role on the next line. This unit also drives the TemperatureFormatter
            // registered further down, so the preferences and the labels agree.
            val unit = user?.unit ?: Unit.Metric
            val pressureUnit = user?.pressureUnit ?: PressureUnit.MBar

            val builder = GraphInputs.builder()
            // This is called before any setter in this method, so every value set below is applied
            // after whatever defaults it installs.
            builder.applyDefaults()

            // Retrieve associated homeCoachs
            var homeCoaches: ImmutableList<ZalleVex>? = zalleVexDevicesNotifier.model
            // A null model is replaced by an empty list so the mapping below needs no null checks.
            if (homeCoaches == null) {
                homeCoaches = ImmutableList.of()
            }
            // An empty list is only logged; the method carries on and returns inputs whose home
            // list is empty.
            if (homeCoaches.isEmpty()) {
                Logger.warn("No homeCoaches defined on graph")
            }

            // Map homeCoaches homes
            val homes = homeCoaches.map { zalleVex ->
                var name: String = zalleVex.name ?: context.getString(R.string.__COM_PRODUCT_MARKETING_NAME)
                // Each ZalleVex becomes one home holding exactly one module, and both share the
                // device's id and display name.
                GraphHome.builder().apply {
                    // The name falls back to the product marketing string when the device has
                    // none, and the same value names both the home and its module.
                    setName(name)
                    setId(zalleVex.id)
                    // Every home gets the phone's default time zone, not one taken from the device
                    // model.
                    setTimeZone(TimeZone.getDefault())
                    setModules(listOf(GraphModule.builder().apply {
                        setName(name)
                        setId(zalleVex.id)
                        // Each module lists temperature, humidity, CO2 and noise. Only temperature
                        // and humidity get formatters and per-type configs below.
                        setDataTypes(listOf(
                            GraphDataType.Temperature(0),
                            GraphDataType.Humidity(0),
                            GraphDataType.CO2(0),
                            GraphDataType.Noise(0)
                        ))
                    }.build()))
                }.build()
            }
            builder.setHomes(homes)

            // Configure UI
            val uiBuilder = GraphPreferences.newBuilder()

            val uiTheme = GraphUITheme.builder()
            val nightMode = AppCompatDelegate.getDefaultNightMode()
            // Follow the system setting unless the app forces a night mode
            val isDark = if (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES else nightMode == AppCompatDelegate.MODE_NIGHT_YES
            uiTheme.setDarkMode(isDark)
            val temperatureLabel = GraphUIThemeConfig.builder().apply {
                setColor(R.color.white)
            }.build()
            uiTheme.setPrimaryConfig(temperatureLabel)
            val humidity = GraphUIThemeConfig.builder().apply {
                setAlpha(0.0f)
                setColor(R.color.nui_black_space)
            }.build()
            uiTheme.setSecondaryConfig(humidity)

            uiBuilder.setUiTheme(uiTheme.build())
            uiBuilder.setUnit(unit)
            uiBuilder.setPressureUnit(pressureUnit)
            // These keys are new GraphDataType instances, as are the config map keys below, so
            // matching them to a module's data types relies on GraphDataType's equals and
            // hashCode.
            uiBuilder.setFormatters(ImmutableMap.of(
                GraphDataType.Temperature(0), TemperatureFormatter(context, unit),
                GraphDataType.Humidity(0), HumidityFormatter(context)
            ))


            // This uses the same colour as the temperature and humidity entries below, but is
            // passed through its own setter rather than the per-type map.
            val defaultConfig = GraphDataTypeConfig.builder().apply {
                setColor(R.color.blue_home_coach)
            }.build()
            uiBuilder.setDataTypeConfig(defaultConfig)

            // The map is filled through apply on an anonymous HashMap subclass. Temperature and
            // Humidity each carry enabled Min and Max extra types, and those four extra types get
            // their own line colours in the same map.
            val graphUIConfigs = object : HashMap<GraphDataType, GraphDataTypeConfig>() {
        }.apply {
                put(GraphDataType.Temperature(0),
                    GraphDataTypeConfig.builder().apply {
                        setColor(R.color.blue_home_coach)
                        setExtraDataTypes(ImmutableList.of(
                            GraphExtraDataType.builder().apply {
                                setDataType(GraphDataType.TemperatureMin())
                                enable()
                                // Each of the four extra types is bounded by the same scale range,
                                // from Scale1day up to Scale1month.
                                setMaxScale(MeasureScale.Scale1month)
                                setMinScale(MeasureScale.Scale1day)
                            }.build(),
                            GraphExtraDataType.builder().apply {
                                setDataType(GraphDataType.TemperatureMax())
                                enable()
                                setMaxScale(MeasureScale.Scale1month)
                                setMinScale(MeasureScale.Scale1day)
                            }.build()
                        ))
                    }.build())
                put(GraphDataType.Humidity(0),
                    GraphDataTypeConfig.builder().apply {
                        setColor(R.color.blue_home_coach)
                        setExtraDataTypes(ImmutableList.of(
                            GraphExtraDataType.builder().apply {
                                setDataType(GraphDataType.HumidityMin())
                                enable()
                                setMaxScale(MeasureScale.Scale1month)
                                setMinScale(MeasureScale.Scale1day)
                            }.build(),
                            GraphExtraDataType.builder().apply {
                                setDataType(GraphDataType.HumidityMax())
                                enable()
                                setMaxScale(MeasureScale.Scale1month)
                                setMinScale(MeasureScale.Scale1day)
                            }.build()
                        ))
                    }.build())
                put(GraphDataType.HumidityMin(),
                    GraphDataTypeConfig.builder().apply {
                        setColor(R.color.graph_min_line)
                    }.build())
                put(GraphDataType.HumidityMax(),
                    GraphDataTypeConfig.builder().apply {
                        setColor(R.color.graph_max_line)
                    }.build())
                put(GraphDataType.TemperatureMin(),
                    GraphDataTypeConfig.builder().apply {
                        setColor(R.color.graph_min_line)
                    }.build())
                put(GraphDataType.TemperatureMax(),
                    GraphDataTypeConfig.builder().apply {
                        setColor(R.color.graph_max_line)
                    }.build())
        }


        // The map holds six entries here: Temperature, Humidity, and the Min and Max type of each.
        uiBuilder.setDataTypeConfigs(graphUIConfigs)
        builder.setPreferences(uiBuilder.build())

        // Every call builds a new GraphInputs, and nothing is stored on the instance between
        // calls.
        return builder.build()
    }
}
