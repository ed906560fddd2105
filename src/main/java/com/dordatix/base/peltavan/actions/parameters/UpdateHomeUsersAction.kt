/*
 * Carries fetched users for one home; equality and hash use only homeId, never homeUsers.
 */
package com.dordatix.base.peltavan.actions.parameters

import com.dordatix.base.model.GetHomeUsersData
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction

class UpdateHomeUsersAction(val homeUsers: GetHomeUsersData, homeId: String) : BaseHomeAction(homeId)
