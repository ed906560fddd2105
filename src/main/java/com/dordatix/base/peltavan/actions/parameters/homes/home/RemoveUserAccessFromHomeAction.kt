package com.dordatix.base.peltavan.actions.parameters.homes.home

/**
 * The private constructor means instances can only be created inside this class. It names the
 * home and the user whose access to it is removed.
 */
class RemoveUserAccessFromHomeAction private constructor(homeId: String, val userId: String): BaseHomeAction(
        homeId)
