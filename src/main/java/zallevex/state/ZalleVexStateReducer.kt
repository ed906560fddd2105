/*
 * Rebuilds ZallevexData from the global state on each reduce: the user is converted once, every
 * module's zalleVex entry across all homes becomes a device, and each device becomes a Room built
 * with the kit creator's context and time server. The action is not read; only the state's base
 * data drives the result.
 */
package zallevex.state

import com.dordatix.android.kit.zallevex.api.models.ZallevexData
import com.dordatix.android.kit.zallevex.api.models.Room
import com.dordatix.android.kit.zallevex.mapper.HCMapperKey
import com.dordatix.android.kit.zallevex.peltavan.models.BaseZalleVexData
import com.dordatix.android.kit.zallevex.utils.converter.UserConverter
import com.dordatix.base.kit.Kit
import com.dordatix.base.model.GlobalData
import com.dordatix.base.peltavan.actions.parameters.BaseDataAction
import com.dordatix.peltavan.dispatchers.BaseDispatcher
import com.google.common.collect.ImmutableList

/**
 * Builds the [ZallevexData] from the base data of a [GlobalData] state.
 */
class ZalleVexStateReducer(val kit: Kit<*>) : BaseDispatcher.Reducer<GlobalData, ZallevexData?, BaseDataAction> {
    override fun reduce(data: GlobalData, action: BaseDataAction 
	): ZallevexData? {
        val baseData = data.baseData()
        val creator = kit.creator
        val user = UserConverter.convertUser(baseData.user())
        val builder = BaseZalleVexData.create()
        // Homes with null modules add nothing and mapNotNull drops modules without data or without
        // a zalleVex entry, so copyOf receives no nulls; device order follows home order, then
        // module order.
        val homeCoaches = baseData.homeList().flatMap { home ->
            (home.modules()?.mapNotNull {
                it.data()?.get(HCMapperKey.zalleVex)
            } ?: emptyList()).toList()
        }
        builder.setZalleVexDevices(ImmutableList.copyOf(homeCoaches))
        val zalleVexData = builder.build()
        val rooms = ImmutableList.builder<Room>()
        // Rooms are built in the same order as the devices, so the two lists line up index for
        // index.
        for (i in 0 until zalleVexData.zalleVexDevices.size) {
            val zalleVex = zalleVexData.zalleVexDevices[i]
            if (zalleVex != null) {
                rooms.add(Room.create(creator.context, user, zalleVex, creator.timeServer))
            }
        }
        // The devices list set here is the same one the rooms were built from.
        val result = ZallevexData.builder()
        result.setUser(user)
        result.setDevices(zalleVexData.zalleVexDevices)
        result.setRooms(rooms.build())
        return result.build()
    }
}
