/*
 * Reads and writes single fields of Administrative and DashboardDataZalleVex by an integer kind,
 * and also serves as a transport callback that ignores its result. Each instance is fixed to one
 * kind, so it handles one field in one direction: set writes a builder, get reads the built model.
 * Setters use kinds 3, 5, 7, 9, 11, 14, 16, 18, 20, 22, 24 and 26, getters use 4, 6, 8, 10, 12,
 * 13, 15, 17, 19, 21, 23, 25 and 27, and both fall back to timeUtc for any other kind. Two static
 * helpers build protobuf-tagged field descriptors and append to a StringBuilder.
 */
package app.bridge

import com.google.android.datatransport.TransportScheduleCallback
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.dordatix.android.kit.zallevex.models.DashboardDataZalleVex
import com.dordatix.android.kit.zallevex.models.HealthIdx
import com.dordatix.android.kit.zallevex.models.user.Administrative
import com.dordatix.base.model.user.FeelsLikeAlgorithm
import com.dordatix.base.model.user.PressureUnit
import com.dordatix.base.model.user.Unit
import com.dordatix.base.model.user.WindUnit
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter

/**
 * The three interfaces share one kind, so a caller must build the instance with a kind meant for
 * the role it is used in.
 */
class ZalleVexFieldMapper(
    val kind: Int,
) : TransportScheduleCallback, StockerSetter<Any?, Any?>, StockerGetter<Any?, Any?> {

    // The scheduling result is ignored.
    override fun onSchedule(error: Exception?) { }

    // Null values leave the builder untouched.
    override fun set(instance: Any?, value: Any?) {
        // A builder of the wrong class, or a value of a different runtime type than the kind
        // expects, throws ClassCastException.
        when (kind) {
            3 -> {
                val builder = instance as Administrative.Builder
                (value as Unit?)?.let { builder.setUnit(it) }
            }
            5 -> {
                val builder = instance as Administrative.Builder
                (value as WindUnit?)?.let { builder.setWindUnit(it) }
            }
            7 -> {
                val builder = instance as Administrative.Builder
                (value as PressureUnit?)?.let { builder.setPressureUnit(it) }
            }
            9 -> {
                val builder = instance as Administrative.Builder
                (value as FeelsLikeAlgorithm?)?.let { builder.setFeelsLikeAlgorithm(it) }
            }
            // Kinds 3 to 9 target Administrative.Builder; kinds 11 and above target
            // DashboardDataZalleVex.Builder.
            11 -> {
                val builder = instance as DashboardDataZalleVex.Builder
                (value as Long?)?.let { builder.setSetupDate(it.toLong()) }
            }
            14 -> {
                val builder = instance as DashboardDataZalleVex.Builder
                (value as Float?)?.let { builder.setPm25(it.toFloat()) }
            }
            16 -> {
                val builder = instance as DashboardDataZalleVex.Builder
                (value as Int?)?.let { builder.setCo2(it.toInt()) }
            }
            18 -> {
                val builder = instance as DashboardDataZalleVex.Builder
                (value as Int?)?.let { builder.setHumidity(it.toInt()) }
            }
            20 -> {
                val builder = instance as DashboardDataZalleVex.Builder
                (value as Int?)?.let { builder.setNoise(it.toInt()) }
            }
            22 -> {
                val builder = instance as DashboardDataZalleVex.Builder
                (value as HealthIdx?)?.let { builder.setHealthIdx(it) }
            }
            24 -> {
                val builder = instance as DashboardDataZalleVex.Builder
                (value as Float?)?.let { builder.setPressure(it.toFloat()) }
            }
            26 -> {
                val builder = instance as DashboardDataZalleVex.Builder
                (value as Float?)?.let { builder.setTemperature(it.toFloat()) }
            }
            else -> {
                // Every kind not listed above, such as 0 or 28, writes timeUtc from a Long.
                val builder = instance as DashboardDataZalleVex.Builder
                (value as Long?)?.let { builder.setTimeUtc(it.toLong()) }
            }
        }
    }

    /**
     * Returns the field boxed as Any?. For example, kind 15 yields pm25 as a Float, and an
     * unlisted kind such as 30 yields timeUtc.
     */
    override fun get(instance: Any?): Any? = when (kind) {
        4 -> (instance as Administrative).unit
        6 -> (instance as Administrative).windUnit
        8 -> (instance as Administrative).pressureUnit
        10 -> (instance as Administrative).feelsLikeAlgorithm
        // lastTime is read under kind 12, while setupDate is read under 13 but written under kind
        // 11 in set.
        12 -> (instance as DashboardDataZalleVex).lastTime
        13 -> (instance as DashboardDataZalleVex).setupDate
        15 -> (instance as DashboardDataZalleVex).pm25
        17 -> (instance as DashboardDataZalleVex).co2
        19 -> (instance as DashboardDataZalleVex).humidity
        21 -> (instance as DashboardDataZalleVex).noise
        23 -> (instance as DashboardDataZalleVex).healthIdx
        25 -> (instance as DashboardDataZalleVex).pressure
        27 -> (instance as DashboardDataZalleVex).temperature
        else -> (instance as DashboardDataZalleVex).timeUtc
    }

    companion object {
        /**
         * Attaches a protobuf tag property to the descriptor, so encoders write the field under
         * that tag number; tag 3, for example, yields a descriptor carrying a Protobuf annotation
         * with tag 3.
         */
        @JvmStatic
        fun buildTaggedField(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
            builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

        /**
         * Appends to the caller's builder and returns all of its accumulated text; a builder
         * holding "x", given 12 and ':', ends as "x12:" and returns that string.
         */
        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, intValue: Int, charValue: Char): String {
            builder.append(intValue)
            builder.append(charValue)
            return builder.toString()
        }
    }
}
