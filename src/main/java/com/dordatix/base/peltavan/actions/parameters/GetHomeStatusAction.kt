package com.dordatix.base.peltavan.actions.parameters

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction

/**
 * @param moduleIds optional list of module ids.
 */
data class GetHomeStatusAction(override val homeId: String,
                               val isRaisingEmbeddedErrors: Boolean = false,
                               val isPoolAction: Boolean = true,
                               val moduleIds: List<String>? = null): BaseHomeAction(homeId)
