/*
 * Decides a workflow branch by whether the device's module in the current home is assigned to a
 * room.
 */
package com.dordatix.installer.request.android.block.home.room

import com.dordatix.base.model.module.Module
import com.dordatix.base.peltavan.notifier.ModuleKey
import com.dordatix.base.peltavan.notifier.ModuleNotifier
import com.dordatix.installer.parameters.SharedParameters
import com.dordatix.installer.request.android.parameters.RequestParameters
import com.dordatix.logger.Logger
import com.dordatix.workflow.BaseIfBlock
import com.dordatix.workflow.context.BlockContext

/**
 * Check if the device is currently in a room at home or not
 */
class IsDeviceAlreadyInRoom : BaseIfBlock() {
	override fun evaluate(context: BlockContext) {
		val moduleNotifier = getRequiredParameter(RequestParameters.MODULE_NOTIFIER) as ModuleNotifier
		val homeId = getRequiredParameter(RequestParameters.CURRENT_HOME_ID) as String
		val deviceMacAddress = getRequiredParameter(SharedParameters.deviceMacAddress) as String
		// The module is looked up by home id and MAC address; if it is missing, a warning and an
		// error naming both keys are logged and the block resolves false.
		val module = moduleNotifier.getValue(ModuleKey(homeId, deviceMacAddress)) as Module?
		if(module == null) {
			Logger.warn("Failed to retrieve module")
			Logger.error("Failed to retrieve module with identifier [%s, %s]", homeId, deviceMacAddress)
			resolve(false)
		} else {
			// Any non-null room id counts as being in a room.
			resolve(module.roomId() != null)
		}
	}
}
