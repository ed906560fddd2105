package com.dordatix.base.peltavan.actions.parameters.state

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction

/**
 * The room ids of one home, in the order the user gave them.
 */
class SaveRoomsOrderAction(homeId: String, val roomsOrderIds: List<String>) : BaseHomeAction(
        homeId)
