/*
 * Builds a FavoriteColor from a FavoriteColor.Builder and registers no keys of its own. The mapped
 * class comes from the constructor's type argument.
 */
package com.dordatix.base.mapper

import com.dordatix.base.model.light.FavoriteColor
import com.dordatix.mapper.ObjectMapper

class LightColorMapper(type: Class<*>) : ObjectMapper<Any, Any>(type as Class<Any>?) {

    override fun onBeginParse(): Any = FavoriteColor.Builder()

    /**
     * Fields are copied without null checks, so values the builder never set reach FavoriteColor
     * unchanged.
     */
    override fun onEndParse(`object`: Any): Any = (`object` as FavoriteColor.Builder).run {
        FavoriteColor(
            id = id,
            brightness = brightness,
            hue = hue,
            saturation = saturation,
            temperature = temperature
        )
    }
}
