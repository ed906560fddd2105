package com.dordatix.base.peltavan.actions.handlers.homes.modules.module

import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.BaseModuleAction

/**
 * Parameters for [RemoveDeviceInOrderHandler].
 */
class RemoveDeviceInOrderAction protected constructor() : BaseModuleAction(null, null)
