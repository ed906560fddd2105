/*
 * Declines device trust and then refreshes data. The trust flag is set to false only when it
 * already reads false, so a device that is already trusted stays trusted. The RefreshDataAction is
 * dispatched in both cases.
 */
package com.dordatix.base.kit.error.behavior

import com.dordatix.base.kit.error.action.TrustThisDeviceIgnoreAction
import com.dordatix.base.model.error.FormattedErrorBehavior
import com.dordatix.base.peltavan.actions.parameters.RefreshDataAction
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceManager

class TrustThisDeviceIgnoreBehavior(
    val trustedDeviceManager: TrustedDeviceManager,
    val dispatcher: BaseDataDispatcher
): FormattedErrorBehavior<TrustThisDeviceIgnoreAction>() {

    override fun execute(action: TrustThisDeviceIgnoreAction) {
        if (!trustedDeviceManager.isTrusted)
            trustedDeviceManager.setTrusted(false)

        val refreshDataAction = RefreshDataAction()
        dispatcher.dispatchAction(refreshDataAction)
    }
}
