package com.dordatix.android.kit.zallevex.utils.converter

import com.dordatix.android.kit.zallevex.api.models.StationsData
import com.dordatix.android.kit.zallevex.mapper.HCMapperKey
import com.dordatix.android.kit.zallevex.models.user.User
import com.dordatix.base.model.BaseData
import com.dordatix.base.model.Data
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.module.ModuleType
import com.google.common.collect.ImmutableList
import com.dordatix.base.model.user.User as BaseUser

/**
 * Allows converting a [StationsData][StationsData]
 * into corresponding data defined w/ the standard user model
 */
class ZalleVexModelConverter {
    companion object {
        /**
         * Each station becomes its own Home holding exactly one ZalleVex module. The station id
         * is reused as the home id, the module id and the bridge.
         */
        fun convert(stationsData: StationsData,
                    user: User?): BaseData {
            val dataBuilder = BaseData.builder()

            // Insert each ZalleVex into its own ZalleVex Module as a data object
            val homes: List<Home>? = stationsData.devices?.map { station ->
                val homeBuilder = Home.builder()
                homeBuilder.setId(station.id)
                // A station without a name takes its id as the home name. The module name below is
                // left as given, so it may be null.
                homeBuilder.setName(station.name ?: station.id)

                val zalleVexDataBuilder = Data.builder()
                // The raw station is kept in the module's data under HCMapperKey.zalleVex.
                zalleVexDataBuilder.put(HCMapperKey.zalleVex, station)
                var zalleVexData = zalleVexDataBuilder.build()

                val module = Module.builder()
                module.setId(station.id)
                module.setName(station.name)
                module.setBridge(station.id)
                module.setType(ModuleType.ZalleVex)
                module.setData(zalleVexData)

                homeBuilder.setModules(ImmutableList.of(module.build()))
                return@map homeBuilder.build()
            }
            dataBuilder.setHomes(ImmutableList.copyOf(homes.orEmpty()))

            // Fall back to the user of the stations data when none is given
            val userInfoBuilder = (user ?: stationsData.user)?.let {
                BaseUser.builder()
                    .setEmail(it.email)
                    .setWindUnit(it.administrative.windUnit)
                    .setUnit(it.administrative.unit)
                    .setPressureUnit(it.administrative.pressureUnit)
                    .setLanguage(it.administrative.lang)
                    .setLocale(it.administrative.regLocale)
                    .setPendingUserConsent(it.userConsentPending)
            } ?: BaseUser.builder()

            // Add user to the data object
            dataBuilder.setUser(userInfoBuilder.build())

            return dataBuilder.build()
        }
    }
}
