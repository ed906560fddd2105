package com.dordatix.android.kit.zallevex.mapper

import com.dordatix.android.kit.zallevex.api.mapper.DeviceMapper
import com.dordatix.android.kit.zallevex.models.ZalleVex
import com.dordatix.mapper.MapperKey

object HCMapperKey {
    @JvmField
    val zalleVex: MapperKey<ZalleVex> = MapperKey("app_stations_data", DeviceMapper())
}
