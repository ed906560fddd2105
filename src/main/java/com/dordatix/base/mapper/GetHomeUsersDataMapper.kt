/*
 * Maps GetHomeUsersData, whose single home field is filled by a nested HomeMapper. That mapping
 * exists only after registerHomeMapper is called, so the owner must call it before parsing or
 * writing the home entry.
 */
package com.dordatix.base.mapper

import com.dordatix.base.model.GetHomeUsersData
import com.dordatix.base.model.home.Home
import com.dordatix.mapper.Mapper
import com.dordatix.mapper.ObjectMapper
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter

class GetHomeUsersDataMapper : ObjectMapper<Any, Any>(GetHomeUsersData::class.java as Class<Any>?) {

    /**
     * The setter casts the nested result to Home, so the given HomeMapper must yield Home objects.
     */
    fun registerHomeMapper(homeMapper: HomeMapper) {
        register(
            "home",
            homeMapper as Mapper<Any>,
            StockerSetter<Any, Any> { builder, home -> (builder as GetHomeUsersData.Builder).home = home as Home? },
            StockerGetter<Any, Any> { data -> (data as GetHomeUsersData).home }
        )
    }

    /**
     * Home starts as null, so a payload without a home entry still builds.
     */
    override fun onBeginParse(): Any = GetHomeUsersData.Builder().apply { home = null }

    override fun onEndParse(`object`: Any): Any = (`object` as GetHomeUsersData.Builder).run {
        GetHomeUsersData(
            home = home
        )
    }
}
