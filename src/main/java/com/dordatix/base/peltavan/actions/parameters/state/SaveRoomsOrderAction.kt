package com.dordatix.base.peltavan.actions.parameters.state

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction

/**
 * The private constructor means instances can only be created inside this class.
 */
class SaveRoomsOrderAction private constructor() : BaseHomeAction(
        "")
