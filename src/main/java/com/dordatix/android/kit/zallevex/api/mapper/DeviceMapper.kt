/*
 * Builds the key table that turns one station object into ZalleVex. The init block registers
 * top-level keys on this mapper and measurement keys on a nested DashboardDataMapper, which is
 * then registered under dashboard_data. Each register call pairs a JSON key with a value mapper
 * and two FieldMapper or ZalleVexFieldMapper arguments. Enum keys use EnumMapper with a fallback
 * entry given alongside the entry list.
 */
package com.dordatix.android.kit.zallevex.api.mapper

import app.bridge.ZalleVexFieldMapper
import app.mapper.FieldMapper
import com.dordatix.android.kit.zallevex.models.DashboardDataZalleVex
import com.dordatix.android.kit.zallevex.models.HealthIdx
import com.dordatix.android.kit.zallevex.models.ZalleVex
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile
import com.dordatix.base.model.module.ModuleType
import com.dordatix.mapper.EnumMapper
import com.dordatix.mapper.FloatMapper
import com.dordatix.mapper.IntegerMapper
import com.dordatix.mapper.LongMapper
import com.dordatix.mapper.ObjectMapper
import com.dordatix.mapper.StringMapper

/**
 * Parses one station object into ZalleVex; HCMapperKey holds the single instance.
 */
internal class DeviceMapper constructor() : ObjectMapper<Any, Any>(ZalleVex::class.java as Class<Any>?) {

    /**
     * The StringMapper, LongMapper, FloatMapper and IntegerMapper instances are fetched once and
     * reused for every key of the matching type.
     */
    init {
        val stringMapper = StringMapper.instance
        register("_id", stringMapper, FieldMapper(1), FieldMapper(6))
        // A type value not among ModuleType's entries falls back to ModuleType.Unknown.
        register(
            "type", EnumMapper(ModuleType.entries.toTypedArray(), ModuleType.Unknown),
            FieldMapper(7), FieldMapper(8)
        )
        register("name", stringMapper, FieldMapper(9), FieldMapper(10))
        // A profile value not in ZalleVexProfile falls back to ZalleVexProfile.ALL.
        register(
            "profile",
            EnumMapper(ZalleVexProfile.entries.toTypedArray(), ZalleVexProfile.ALL),
            FieldMapper(11), FieldMapper(12)
        )

        // The nested mapper collects every measurement key below; its own onBeginParse and
        // onEndParse produce the DashboardDataZalleVex that ends up under dashboard_data.
        val dashboardDataMapper = DashboardDataMapper(DashboardDataZalleVex::class.java)
        val longMapper = LongMapper.instance
        dashboardDataMapper.register(
            "time_utc",
            longMapper,
            ZalleVexFieldMapper(11), ZalleVexFieldMapper(13)
        )

        val floatMapper = FloatMapper.instance
        dashboardDataMapper.register(
            "Temperature",
            floatMapper,
            ZalleVexFieldMapper(14), ZalleVexFieldMapper(15)
        )
        val integerMapper = IntegerMapper.instance
        dashboardDataMapper.register(
            "CO2",
            integerMapper,
            ZalleVexFieldMapper(16), ZalleVexFieldMapper(17)
        )

        dashboardDataMapper.register(
            "Humidity",
            integerMapper,
            ZalleVexFieldMapper(18), ZalleVexFieldMapper(19)
        )
        dashboardDataMapper.register(
            "Noise",
            integerMapper,
            ZalleVexFieldMapper(20), ZalleVexFieldMapper(21)
        )
        // health_idx maps to HealthIdx, with HealthIdx.UNKNOWN as the fallback entry for a value
        // not among its entries.
        dashboardDataMapper.register(
            "health_idx", EnumMapper(HealthIdx.entries.toTypedArray(), HealthIdx.UNKNOWN),
            ZalleVexFieldMapper(22), ZalleVexFieldMapper(23)
        )
        dashboardDataMapper.register(
            "min_temp",
            floatMapper,
            ZalleVexFieldMapper(24), ZalleVexFieldMapper(25)
        )
        dashboardDataMapper.register(
            "max_temp",
            floatMapper,
            ZalleVexFieldMapper(26), ZalleVexFieldMapper(27)
        )
        // The date keys are parsed with the long mapper, like time_utc, rather than as strings.
        dashboardDataMapper.register(
            "date_max_temp",
            longMapper,
            ZalleVexFieldMapper(28), ZalleVexFieldMapper(29)
        )
        dashboardDataMapper.register(
            "date_min_temp",
            longMapper,
            FieldMapper(0), ZalleVexFieldMapper(12)
        )

        // Registers the filled nested mapper, so dashboard_data parses as a DashboardDataZalleVex
        // inside ZalleVex.
        register(
            "dashboard_data",
            dashboardDataMapper,
            FieldMapper(2), FieldMapper(3)
        )
        register(
            "advice",
            stringMapper,
            FieldMapper(4), FieldMapper(5)
        )
    }

    /**
     * Parsing starts from a fresh ZalleVex.Builder; onEndParse casts that builder back and builds
     * the ZalleVex.
     */
    public override fun onBeginParse() = ZalleVex.builder()

    override fun onEndParse(zalleVex: Any): ZalleVex = (zalleVex as ZalleVex.Builder).build()
}
