/*
 * Merges incoming base data into the current model and keeps the selected home valid. With a
 * dataId the merge is left to BaseUpdater.mergeBaseData. Otherwise the home list is rebuilt from
 * the incoming homes, the info is replaced and the data maps are merged. Afterwards, if the
 * selected home is not in the result, a SelectHomeAction for the first home is returned with the
 * new model.
 */
package com.dordatix.base.peltavan.actions.handlers

import com.dordatix.base.model.BaseData
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.updater.BaseUpdater
import com.dordatix.base.model.updater.MultiModuleBaseUpdater
import com.dordatix.base.peltavan.actions.parameters.UpdateBaseDataAction
import com.dordatix.base.peltavan.actions.parameters.state.SelectHomeAction
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier
import com.dordatix.logger.Logger
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher
import com.google.common.collect.ImmutableList

open class UpdateBaseDataHandler constructor(
        private val selectedHomeNotifier: SelectedHomeNotifier
) : ActionHandler<BaseData, UpdateBaseDataAction> {

    override fun handle(sourceDispatcher: Dispatcher<*>, model: BaseData, parameters: UpdateBaseDataAction, action: Action<*>): ActionResult<BaseData> {
        var selectHomeAction: SelectHomeAction? = null
        val dataId = parameters.dataId
        val data = parameters.data

        // The dataId branch and the full-merge branch both give the result that the selection
        // check reads.
        val resultMemory = if (dataId != null) {
            BaseUpdater.mergeBaseData(model, data, dataId)
        } else {
            val baseDataBuilder = model.toBuilder()

            // Merge the known homes and update the modules of the new ones.
            val modelHomes = model.homes
            val dataHomes = data.homes
            val homes = mutableListOf<Home>()
            // Only incoming homes are kept, in incoming order; a home that exists only in the
            // model is dropped.
            dataHomes.forEach {
                val modelHome = modelHomes.firstOrNull { home -> home.id() == it.id() }
                // A known home is merged with its stored copy; a new home keeps its own data, with
                // its modules passed through updateModules when it has any.
                val home = modelHome?.run { BaseUpdater.mergeHome(this, it) } ?:
                        if (it.modules != null) {
                            val modules = MultiModuleBaseUpdater.updateModules(it.modules)
                            it.toBuilder().setModules(modules).build()
                        } else {
                            it
                        }
                homes.add(home)
            }
            baseDataBuilder.setHomes(ImmutableList.copyOf(homes))
            baseDataBuilder.setInfo(data.info())
            baseDataBuilder.setData(BaseUpdater.mergeData(model.data(), data.data()))
            baseDataBuilder.build()
        }

        val selectedHome = selectedHomeNotifier.getSelectedHome()
        if (selectedHome != null) {
            // Select the first home when the selected one is no longer there.
            var firstHomeId: String? = null
            var selectedHomeFound = false
            // For example, with homes [A, B] and B selected, the loop stops at B; with C selected,
            // it runs to the end and firstHomeId is A.
            for (homeId in resultMemory.homes.map { it.id() }) {
                if (homeId == selectedHome) {
                    selectedHomeFound = true
                    break
                }
                if (firstHomeId == null) {
                    firstHomeId = homeId
                }
            }

            if (!selectedHomeFound) {
                // With no homes left, firstHomeId stays null and the action selects null.
                selectHomeAction = SelectHomeAction(firstHomeId)
            }
        } else {
            Logger.E("No home currently selected inside the app.")
        }

        // The follow-up action is returned only when the selection has to change.
        return if (selectHomeAction != null) ActionResult<BaseData>(resultMemory, selectHomeAction) else ActionResult<BaseData>(resultMemory)
    }

}
