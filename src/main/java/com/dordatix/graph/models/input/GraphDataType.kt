/*
 * Sealed hierarchy naming every graph measure by a string key, a channel and a numeric code. Every
 * subclass passes channel -1, and the codes run from 0 to 29, with -1 for Unknown. Equality and
 * hashing use the class, name and channel but not the code, so any two instances of one subclass
 * are interchangeable. normalize folds min, max, sum and wind variants onto one base type each.
 */
package com.dordatix.graph.models.input

/**
 * name is not unique across subclasses: Temperature and CoolingTemperature both use "temperature",
 * and each Upscaled wind type repeats its base name, so only the class check in equals tells them
 * apart.
 */
sealed class GraphDataType(val name: String, val channel: Int, val code: Int) {

    class Temperature(): GraphDataType("temperature", -1, 0) {
        /** Callers may name the station's channel (0); the type keeps channel -1, so it equals Temperature(). */
        constructor(@Suppress("UNUSED_PARAMETER") channel: Int) : this()
    }
    class TemperatureMin: GraphDataType("min_temp", -1, 2)
    class TemperatureMax: GraphDataType("max_temp", -1, 3)

    /**
     * Shares the name "temperature" with Temperature but is a distinct class, so the two are never
     * equal.
     */
    class CoolingTemperature : GraphDataType("temperature", -1, 1)
    class Humidity(): GraphDataType("humidity", -1, 4) {
        /** Callers may name the station's channel (0); the type keeps channel -1, so it equals Humidity(). */
        constructor(@Suppress("UNUSED_PARAMETER") channel: Int) : this()
    }
    class HumidityMin: GraphDataType("min_hum", -1, 5)
    class HumidityMax: GraphDataType("max_hum", -1, 6)

    class CO2(): GraphDataType("co2", -1, 7) {
        /** Callers may name the station's channel (0); the type keeps channel -1, so it equals CO2(). */
        constructor(@Suppress("UNUSED_PARAMETER") channel: Int) : this()
    }
    class Noise(): GraphDataType("noise", -1, 8) {
        /** Callers may name the station's channel (0); the type keeps channel -1, so it equals Noise(). */
        constructor(@Suppress("UNUSED_PARAMETER") channel: Int) : this()
    }
    class Pressure: GraphDataType("pressure", -1, 9)

    class Rain: GraphDataType("rain", -1, 10)
    class RainSum: GraphDataType("sum_rain", -1, 11)
    class Wind: GraphDataType("wind", -1, 12)
    class WindStrength: GraphDataType("windStrength", -1, 13)
    /**
     * Same name as WindStrength with a different code; equals separates them by class.
     */
    class WindStrengthUpscaled: GraphDataType("windStrength", -1, 14)
    class WindAngle: GraphDataType("windAngle", -1, 15)
    class WindAngleUpscaled: GraphDataType("windAngle", -1, 16)
    class GustStrength: GraphDataType("gustStrength", -1, 17)
    class GustAngle: GraphDataType("gustAngle", -1, 18)

    class SetpointTemperature: GraphDataType("sp_temperature", -1, 19)

    class SumBoilerOn: GraphDataType("sum_boiler_on", -1, 20)
    class SumBoilerOff: GraphDataType("sum_boiler_off", -1, 21)

    class CoolerOn : GraphDataType("sum_cooler_on", -1, 22)
    class CoolerOff : GraphDataType("sum_cooler_off", -1, 23)

    class SumEnergyGazHeating: GraphDataType("sum_energy_gaz_heating", -1, 24)
    class SumEnergyGazHotWater: GraphDataType("sum_energy_gaz_hot_water", -1, 25)
    class SumEnergyElecHeating : GraphDataType("sum_energy_elec_heating", -1, 26)
    class SumEnergyElecHotWater: GraphDataType("sum_energy_elec_hot_water", -1, 27)

    class HeatingPowerRequest: GraphDataType("heating_power_request", -1, 28)
    class HealthIndex() : GraphDataType("health_idx", -1, 29) {
        /** Callers may name the station's channel (0); the type keeps channel -1, so it equals HealthIndex(). */
        constructor(@Suppress("UNUSED_PARAMETER") channel: Int) : this()
    }
    /**
     * GraphTypeListItem uses this type to mark module header rows.
     */
    class Unknown: GraphDataType("Unknown", -1, -1)


    /**
     * Returns a fresh instance of the base type; since equality is by class, the result equals any
     * other instance of it, e.g. TemperatureMax().normalize() == Temperature(). Rain and RainSum
     * both map to RainSum, so Rain().normalize() is not equal to Rain(). The when has no else, so
     * adding a subclass fails to compile until it gets a branch here.
     */
    fun normalize(): GraphDataType {
        return when (this) {
            is TemperatureMin,
            is TemperatureMax,
            is Temperature -> Temperature()

            is CoolingTemperature -> CoolingTemperature()

            is HumidityMin,
            is HumidityMax,
            is Humidity -> Humidity()

            is CO2 -> CO2()
            is Noise -> Noise()
            is Pressure -> Pressure()

            is RainSum,
            is Rain -> RainSum()

            is WindStrength,
            is WindStrengthUpscaled,
            is WindAngle,
            is WindAngleUpscaled,
            is GustAngle,
            is GustStrength,
            is Wind -> Wind()

            is SetpointTemperature -> SetpointTemperature()
            is SumBoilerOn -> SumBoilerOn()
            is SumBoilerOff -> SumBoilerOff()

            is CoolerOn -> CoolerOn()
            is CoolerOff -> CoolerOff()

            is SumEnergyGazHeating -> SumEnergyGazHeating()
            is SumEnergyGazHotWater -> SumEnergyGazHotWater()

            is SumEnergyElecHeating -> SumEnergyElecHeating()
            is SumEnergyElecHotWater -> SumEnergyElecHotWater()

            is HeatingPowerRequest -> HeatingPowerRequest()

            is HealthIndex -> HealthIndex()

            is Unknown -> Unknown()
        }
    }

    /**
     * code is not compared, so two instances that differ only in code would still be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is GraphDataType) return false
        return this::class.java == other::class.java
                && this.name == other.name
                && this.channel == other.channel

    }

    /**
     * A sum over the same three values that equals uses, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = javaClass.hashCode()
        result = result + name.hashCode()
        result = result + channel.hashCode()
        return result
    }

    /**
     * Omits name and code; for example Temperature() prints "Temperature(channel = -1)".
     */
    override fun toString(): String {
        return buildString {
            append(this@GraphDataType::class.simpleName)
            append("(channel = ")
            append(channel)
            append(")")
        }
    }


}
