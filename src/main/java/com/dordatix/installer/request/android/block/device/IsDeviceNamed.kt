/*
 * Decides a workflow branch by whether the device's module in the current home has a name that
 * passes HomeKitNameRuler validation.
 */
package com.dordatix.installer.request.android.block.device

import com.dordatix.base.model.home.Home
import com.dordatix.base.peltavan.notifier.HomeNotifier
import com.dordatix.base.request.api.HomeKitNameRuler
import com.dordatix.base.request.api.HomeKitNameValidationParameters
import com.dordatix.installer.parameters.SharedParameters
import com.dordatix.installer.request.android.parameters.RequestParameters
import com.dordatix.workflow.BaseIfBlock
import com.dordatix.workflow.context.BlockContext

/**
 * Check that the device in the current home has a valid name
 */
class IsDeviceNamed : BaseIfBlock() {
    override fun evaluate(context: BlockContext) {
        // Get the module
        val homeNotifier = getRequiredParameter(RequestParameters.HOME_NOTIFIER) as HomeNotifier
	    val deviceMacAddress = getRequiredParameter(SharedParameters.deviceMacAddress) as String
	    val homeId = getRequiredParameter(RequestParameters.CURRENT_HOME_ID) as String

	    // The home is looked up by id, and the module must match both that home id and the MAC
	    // address; a missing home or an unnamed module resolves false.
	    val home = homeNotifier.getValueFor(homeId) as Home?
	    val module = home?.modules()?.find { module -> module.homeId() == homeId && module.id() == deviceMacAddress }

	    // Check name
	    if(home != null && module?.name() != null) {
		    // The name is validated against the whole home, with the MAC address as the module
		    // identifier, and only SUCCESS resolves true.
		    val code = HomeKitNameRuler.validate(HomeKitNameValidationParameters.ModuleValidationParameters(home, deviceMacAddress), module.name()!!)
		    resolve(code == HomeKitNameRuler.ResultCode.SUCCESS)
	    } else {
		    resolve(false)
	    }
    }
}
