/*
 * Holds no fields, so every instance equals another and shares one hash.
 */
package com.dordatix.base.peltavan.actions.parameters.state

import com.dordatix.base.peltavan.actions.parameters.homes.BaseHomesAction

class LoadRoomsOrderAction : BaseHomesAction()
