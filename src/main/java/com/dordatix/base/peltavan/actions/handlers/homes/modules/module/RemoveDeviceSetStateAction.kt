package com.dordatix.base.peltavan.actions.handlers.homes.modules.module

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction

/**
 * Parameters for [RemoveDeviceSetStateHandler].
 */
class RemoveDeviceSetStateAction(homeId: String) : BaseHomeAction(homeId)
