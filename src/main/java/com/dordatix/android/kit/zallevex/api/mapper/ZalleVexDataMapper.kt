/*
 * Maps a parsed object to StationsData: parsing starts from StationsData.builder(), and onEndParse
 * casts that builder back and builds it.
 */
package com.dordatix.android.kit.zallevex.api.mapper

import com.dordatix.android.kit.zallevex.api.models.StationsData
import com.dordatix.mapper.ObjectMapper

internal class ZalleVexDataMapper(clazz: Class<*>?) : ObjectMapper<Any, Any>(clazz as Class<Any>?) {
    override fun onBeginParse(): Any = StationsData.builder()

    override fun onEndParse(station: Any): StationsData = (station as StationsData.Builder).build()
}
