package com.dordatix.android.kit.zallevex.mapper

import com.dordatix.android.kit.zallevex.api.mapper.DeviceMapper
import com.dordatix.android.kit.zallevex.models.ZalleVex
import com.dordatix.mapper.Mapper
import com.dordatix.mapper.MapperKey

object HCMapperKey {
    // DeviceMapper parses into ZalleVex; it is declared over Any like the other object mappers.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val zalleVex: MapperKey<ZalleVex> = MapperKey("app_stations_data", DeviceMapper() as Mapper<ZalleVex>)
}
