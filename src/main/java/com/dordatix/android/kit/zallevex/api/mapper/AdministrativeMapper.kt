/*
 * Turns a parsed object into Administrative: parsing starts from Administrative.builder(), and
 * onEndParse casts the filled builder back and builds it.
 */
package com.dordatix.android.kit.zallevex.api.mapper

import com.dordatix.android.kit.zallevex.models.user.Administrative
import com.dordatix.mapper.ObjectMapper

internal class AdministrativeMapper(clazz: Class<*>?) : ObjectMapper<Any, Any>(clazz as Class<Any>?) {

    public override fun onBeginParse() = Administrative.builder()

    override fun onEndParse(administrative: Any): Administrative = (administrative as Administrative.Builder).build()
}
