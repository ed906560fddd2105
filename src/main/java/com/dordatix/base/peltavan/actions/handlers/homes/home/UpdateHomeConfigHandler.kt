/*
 * Merges freshly fetched home configuration into an existing home. Rooms and modules are matched
 * by id: matching ones get the new config, data and status errors merged in, while items missing
 * from the new data are kept as they were. Split or merge multi-module devices go through
 * MultiModuleBaseUpdater first, so new modules can be regrouped against old ones before the
 * id-based merge.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home

import com.dordatix.base.model.home.Home
import com.dordatix.base.model.module.Characteristic
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.room.Room
import com.dordatix.base.model.syncerror.StatusError
import com.dordatix.base.model.updater.BaseUpdater
import com.dordatix.base.model.updater.MultiModuleBaseUpdater
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeConfigAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher
import com.google.common.collect.ImmutableList
import java.util.HashMap
import java.util.LinkedList

open class UpdateHomeConfigHandler : ActionHandler<Home, UpdateHomeConfigAction> {

	override fun handle(dispatcher: Dispatcher<*>?, model: Home?, parameters: UpdateHomeConfigAction?, action: Action<*>?): ActionResult<Home> {
		val home = model as Home
		val updateHomeConfigAction = parameters as UpdateHomeConfigAction

		val newHomeData = updateHomeConfigAction.home
		val newRooms = LinkedList<Room>()
		// Rooms that exist only in the new data are not added; the result holds just the existing
		// rooms, in their old order.
		val newConfigRooms = newHomeData.rooms ?: ImmutableList.of()
		if (home.rooms != null)
			for (room in home.rooms) {
				val newRoom = newConfigRooms.firstOrNull { room.id == it.id }
				if (newRoom != null){
					val updatedRoom = room.toBuilder().config(BaseUpdater.copyData(room.config(), newRoom.config())).build()
					newRooms.add(updatedRoom)
				} else {
					newRooms.add(room)
				}

			}

		// Status errors are grouped by module id here and attached to each module during the merge
		// below.
		val errorsByModuleId = BaseUpdater.groupStatusErrors(updateHomeConfigAction.config)

		val newListModule = LinkedList<Module>()
		val configModules = newHomeData.modules
		// If there is no modules collected from GethomeData due to an error,
		// home modules are kept as they are.
		val newConfigModules: ImmutableList<Module> = if (configModules == null) {
			ImmutableList.of()
		} else if (home.modules != null) {
			val mergedModulesBuilder = ImmutableList.builder<Module>()
			val newModulesOrigin = HashMap<String, Module>()
			val modulesOrigin = HashMap<String, MutableList<Module>>()
			// Maps the id of each split or merge module, with any trailing '#' plus digits
			// removed, to its type. For example, 'abc#2' becomes 'abc'. If several ids reduce to
			// the same key, the last one wins.
			val allModuleType = home.modules
				.filter { it -> (it.type?.characteristics?.contains(Characteristic.MultiModuleSplit) ?: false) || (it.type?.characteristics?.contains(Characteristic.MultiModuleMerge) ?: false) }
				.map { Pair(it.id.replace("#\\d*$".toRegex(), ""), it.type!!) }
				.toMap()
			// Step 1: Merge new modules inside old one
			MultiModuleBaseUpdater.distributeModules(
				mergedModulesBuilder, newModulesOrigin, modulesOrigin,
				allModuleType,
				configModules
			)

			// Step 2: Add old modules not found in the mergedModulesBuilder.
			mergedModulesBuilder.addAll(
				MultiModuleBaseUpdater.collectUnmatchedModules(
					newModulesOrigin,
					modulesOrigin,
					allModuleType
				)
			)
			mergedModulesBuilder.build()
		} else {
			// With no old modules there is nothing to merge against, and the loop below then adds
			// nothing, since it walks old modules only.
			configModules
		}

		val newModulesMap = HashMap<String, Module>()
		for (newModule in newConfigModules) {
			newModulesMap[newModule.id] = newModule
		}

		// The output keeps exactly the old module ids, in their old order, so a module found only
		// in the new config is not added. When the new config was null, the map is empty and every
		// old module is kept as is.
		if (home.modules != null) {
			for (oldModule in home.modules) {
				val newModule = newModulesMap[oldModule.id]
				newListModule.add(
					if (newModule == null)
						oldModule
					else
						BaseUpdater.mergeModuleWithErrors(oldModule, newModule, errorsByModuleId[oldModule.id] as List<StatusError>?)
				)
			}
		}


		// Empty room or module lists are stored as null rather than as empty lists.
		val newHome = home.toBuilder()
			.setRooms(if (newRooms.isEmpty()) null else ImmutableList.copyOf(newRooms))
			.setModules(if (newListModule.isEmpty()) null else ImmutableList.copyOf(newListModule))
			.setData(BaseUpdater.copyData(home.data, newHomeData.data))
			.build()

		return ActionResult(newHome)
	}
}
