/*
 * Maps DataVersions through a DataVersions.Builder. Parsing starts with a fresh builder, the
 * MapperKeys.USERS entry fills its Int users field, and the end step turns the builder into a
 * DataVersions. Writing reads users back from the finished object.
 */
package com.dordatix.base.mapper

import com.dordatix.base.model.home.DataVersions
import com.dordatix.mapper.ObjectMapper
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter

class DataVersionsMapper : ObjectMapper<Any, Any>(DataVersions::class.java as Class<Any>?) {

    init {
        register(
            MapperKeys.USERS,
            StockerSetter<Any, Int> { builder, users -> (builder as DataVersions.Builder).users = users },
            StockerGetter<Any, Int> { versions -> (versions as DataVersions).users }
        )
    }

    override fun onBeginParse(): Any = DataVersions.Builder()

    override fun onEndParse(`object`: Any): Any =
        (`object` as DataVersions.Builder).run {
            // A payload without users ends here with IllegalStateException rather than producing a
            // DataVersions.
            DataVersions(users ?: throw IllegalStateException("users should not be null"))
        }
}
