package com.dordatix.base.peltavan.actions.parameters.homes.home

/**
 * The private constructor means instances can only be created inside this class.
 */
class RemoveUserAccessFromHomeAction private constructor(): BaseHomeAction(
        "")
