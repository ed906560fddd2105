package com.dordatix.base.mapper

import com.dordatix.base.model.home.DataVersions
import com.dordatix.mapper.ObjectMapper

class DataVersionsMapper : ObjectMapper<Any, Any>(DataVersions::class.java as Class<Any>?) {

    init {
        register(
            MapperKeys.USERS,
            { builder: DataVersions.Builder, users: Int -> builder.users = users },
            DataVersions::users
        )
    }

    override fun onBeginParse(): Any = DataVersions.Builder()

    override fun onEndParse(`object`: Any): Any =
        (`object` as DataVersions.Builder).run {
            // A missing users value fails the whole parse with IllegalStateException instead of
            // defaulting.
            DataVersions(users ?: throw IllegalStateException("users should not be null"))
        }
}
