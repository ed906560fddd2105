/*
 * Marks the device as trusted and then dispatches a RefreshDataAction. The trust flag is always
 * set before the refresh is dispatched.
 */
package com.dordatix.base.kit.error.behavior

import com.dordatix.base.kit.error.action.TrustThisDeviceAction
import com.dordatix.base.model.error.FormattedErrorBehavior
import com.dordatix.base.peltavan.actions.parameters.RefreshDataAction
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceManager

class TrustThisDeviceBehavior(
    val trustedDeviceManager: TrustedDeviceManager,
    val dispatcher: BaseDataDispatcher
): FormattedErrorBehavior<TrustThisDeviceAction>() {

    override fun execute(errorAction: TrustThisDeviceAction) {
        // This runs before the refresh is dispatched, so the flag is already updated when the
        // refresh action is sent.
        trustedDeviceManager.setTrusted(true)

        val refreshDataAction = RefreshDataAction()
        dispatcher.dispatchAction(refreshDataAction)
    }
}
