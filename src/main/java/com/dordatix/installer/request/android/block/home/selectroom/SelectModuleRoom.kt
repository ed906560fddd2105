package com.dordatix.installer.request.android.block.home.selectroom

import android.os.Handler
import android.os.Looper
import com.dordatix.base.filter.RoomFilterManager
import com.dordatix.base.kit.error.FormattedErrorManager
import com.dordatix.base.kit.utils.DefaultNameManager
import com.dordatix.base.peltavan.notifier.HomeNotifier
import com.dordatix.base.peltavan.notifier.ModuleNotifier
import com.dordatix.installer.base.blocks.SelfPresentingInteractorSwitchBlock
import com.dordatix.installer.parameters.SharedParameters
import com.dordatix.installer.request.android.parameters.RequestParameters
import com.dordatix.peltavan.dispatchers.SimpleDispatcher
import com.dordatix.workflow.context.BlockContext

/**
 * Block where the user places the device's module in a room of the current home, or asks to
 * create a room. Placing it (SelectRoomClickListener) ends the block as MODULE_PLACED through
 * ModuleRoomActionListener; an error is shown on the view and the block stays.
 */
class SelectModuleRoom : SelfPresentingInteractorSwitchBlock<SelectModuleRoomContract.View, SelectModuleRoom.Case>() {

    enum class Case {
        CREATE_ROOM,
        MODULE_PLACED
    }

    @JvmField var view: SelectModuleRoomContract.View? = null
    @JvmField var dispatcher: SimpleDispatcher<*>? = null
    @JvmField var homeId: String? = null
    /**
     * The module is keyed by the device's MAC address.
     */
    @JvmField var moduleId: String? = null
    @JvmField var homeNotifier: HomeNotifier? = null
    @JvmField var moduleNotifier: ModuleNotifier? = null
    @JvmField var roomFilter: RoomFilterManager? = null
    @JvmField var moduleNameProvider: DefaultNameManager? = null
    @JvmField var errorManager: FormattedErrorManager? = null
    /**
     * Main-thread handler: errors of the placement are shown on the view from it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    init {
        addOutput(RequestParameters.CURRENT_HOME_ID)
        addOutput(RequestParameters.GLOBAL_DISPATCHER)
        addOutput(RequestParameters.HOME_NOTIFIER)
        addOutput(RequestParameters.MODULE_NOTIFIER)
        addOutput(RequestParameters.ROOM_FILTER_MANAGER)
        addOutput(RequestParameters.DEFAULT_NAME_MANAGER)
        addOutput(RequestParameters.FORMATTED_ERROR_MANAGER)
        addOutput(SharedParameters.deviceMacAddress)
    }

    override val blockViewClass: Class<SelectModuleRoomContract.View>
        get() = SelectModuleRoomContract.View::class.java

    override fun getCases(): Array<Case> = Case.values()

    /**
     * Every value is read before the view is given this block, since the controller reads them
     * when it builds its room list.
     */
    override fun evaluate(context: BlockContext) {
        super.evaluate(context)

        homeId = getRequiredParameter(RequestParameters.CURRENT_HOME_ID)
        dispatcher = getRequiredParameter(RequestParameters.GLOBAL_DISPATCHER) as SimpleDispatcher<*>
        homeNotifier = getRequiredParameter(RequestParameters.HOME_NOTIFIER)
        moduleNotifier = getRequiredParameter(RequestParameters.MODULE_NOTIFIER)
        roomFilter = getRequiredParameter(RequestParameters.ROOM_FILTER_MANAGER)
        moduleNameProvider = getRequiredParameter(RequestParameters.DEFAULT_NAME_MANAGER)
        errorManager = getRequiredParameter(RequestParameters.FORMATTED_ERROR_MANAGER)
        moduleId = getRequiredParameter(SharedParameters.deviceMacAddress)

        val contractView = blockView
        view = contractView
        contractView.setSelectModuleRoom(this)
        updateView()
    }
}
