/*
 * Reads and writes fields of home, base and status data models, with a numeric kind picking the
 * field. get reads from built objects, and set writes into their Builders, with separate codes on
 * each side. The description is not a plain property. It lives in the home's data map under
 * DESCRIPTION, so reading and writing it goes through that map. Unlisted kinds fall to the last
 * branch, which reads modules in get or sets scores in set, always on a home.
 */
package app.mapper2

import com.dordatix.base.model.BaseData
import com.dordatix.base.model.DeviceStatus
import com.dordatix.base.model.GetHomeUsersData
import com.dordatix.base.model.GetReadOnlyDeviceStatusData
import com.dordatix.base.model.GetStatusData
import com.dordatix.base.model.ReadOnlyDeviceStatus
import com.dordatix.base.model.home.DataVersions
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.room.Room
import com.dordatix.base.model.user.EncryptedKeychain
import com.dordatix.base.model.user.User
import com.dordatix.mapper.MapperKey
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StringMapper
import com.dordatix.mapper.StockerSetter
import com.google.common.collect.ImmutableList

class HomeFieldMapper(val kind: Int) : StockerGetter<Any, Any?>, StockerSetter<Any, Any?> {

    companion object {
        // The home model keeps the description among its extra data.
        val DESCRIPTION = MapperKey("description", StringMapper.INSTANCE)
    }

    @Suppress("ComplexMethod")
    override operator fun get(`object`: Any?): Any? {
        return when (kind) {
            0 -> (`object` as EncryptedKeychain).value
            3 -> (`object` as BaseData).homes
            5 -> (`object` as BaseData).user
            7 -> (`object` as GetReadOnlyDeviceStatusData).statuses
            9 -> (`object` as GetStatusData).statuses
            11 -> (`object` as GetStatusData).home
            14 -> (`object` as Home).data().get(DESCRIPTION)
            16 -> (`object` as Home).address()
            18 -> (`object` as Home).ownerId()
            20 -> (`object` as Home).version()
            22 -> (`object` as Home).rooms()
            23 -> (`object` as Home).users()
            25 -> (`object` as Home).dataVersions()
            else -> (`object` as Home).modules()

        }
    }

    @Suppress("ComplexMethod")
    override operator fun set(`object`: Any?, value: Any?) {
        when (kind) {
            // Assigned as a property, so a null Home is passed on as it is.
            1 -> (`object` as GetHomeUsersData.Builder).home = (value as Home?)
            // Lists must be Guava ImmutableList instances; a plain Kotlin or Java list fails the
            // cast.
            2 -> (`object` as BaseData.Builder).setHomes(value as ImmutableList<Home>?)
            4 -> (`object` as BaseData.Builder).setUser(value as User?)
            6 -> (`object` as GetReadOnlyDeviceStatusData.Builder).setStatuses(value as ImmutableList<ReadOnlyDeviceStatus>?)
            8 -> (`object` as GetStatusData.Builder).setStatuses(value as ImmutableList<DeviceStatus>?)
            10 -> (`object` as GetStatusData.Builder).setHome(value as Home?)
            12 -> (`object` as Home.Builder).setUsers(value as ImmutableList<User>?)
            // To change one entry, the builder is built to get the current data map. That map is
            // copied, given the new description and set back, so other entries stay. This calls
            // build on a builder that is still being filled, so it relies on build succeeding at
            // that point.
            13 -> (`object` as Home.Builder).let { it.setData(it.build().data().toBuilder().put(DESCRIPTION, value as String?).build()) }
            15 -> (`object` as Home.Builder).setAddress(value as String?)
            17 -> (`object` as Home.Builder).setOwnerId(value as String?)
            19 -> (`object` as Home.Builder).setVersion(value as Int?)
            21 -> (`object` as Home.Builder).setRooms(value as ImmutableList<Room>?)
            24 -> (`object` as Home.Builder).setDataVersions(value as DataVersions?)
            26 -> (`object` as Home.Builder).setModules(value as ImmutableList<Module>?)
            28 -> (`object` as Home.Builder).setName(value as String?)
            else -> (`object` as Home.Builder).setScores(value as ImmutableList<Double>?)
        }
    }
}
