/*
 * Associates the device by dispatching an AssociateDeviceAction, built from the device API token,
 * through the global dispatcher held in the workflow parameters. The completion callback decides
 * the outcome. On the false path it logs, increments the analytics count of installed modules and
 * calls done. On the true path it stores a RequestInstallError with code 32 for display and raises
 * InstallerRequestException. The error handler only logs the error and returns true. Both
 * callbacks are attached to the promise builder before dispatchObject is called.
 */
package com.dordatix.installer.request.android.block.associate;

import com.dordatix.base.peltavan.actions.parameters.AssociateDeviceAction;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.parameters.AnalyticParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.parameters.AnyParameter;

public class AssociateDevice extends Block {

    @Override
    public final void execute() {

        // The stored value must be a SimpleDispatcher, or this cast throws ClassCastException.
        PromiseBuilder promiseBuilder = ((SimpleDispatcher) getRequiredParameter(RequestParameters.GLOBAL_DISPATCHER)).newPromiseBuilder();

        promiseBuilder.withCompletion(new ActionCompletion() {
            @Override
            public final void onFinished(boolean s) {
                AssociateDevice associateDevice = AssociateDevice.this;
                // A true flag is treated as failure. The error is recorded for display, then the
                // workflow is interrupted, and done is not reached.
                if (s) {
                    associateDevice.setParameter(ShowPelbeRioError.errorParameter, new RequestInstallError(32, "Failed to associate device"));
                    associateDevice.context.raise(new InstallerRequestException());

                    return;
                }
                Logger.info("Device successfully associated");
                // Increment the count of installed modules, starting from 0
                AnyParameter quantity = AnalyticParameters.installQuantityOfModules;
                // For example, an absent count becomes 1 and a stored 3 becomes 4; the value is
                // read twice, once for the null check and once for the cast.
                associateDevice.setParameter(quantity, (associateDevice.getParameter(quantity) != null ? (Integer) associateDevice.getParameter(quantity) : Integer.valueOf(0)).intValue() + 1);
                associateDevice.done();
            }
        });
        promiseBuilder.withErrorHandler(new ActionError() {
            @Override
            public final boolean onError(Object peltavanAction, Error error, boolean fromLocal) {

                Logger.error(error);
                return true;
            }
        });

        promiseBuilder.dispatchObject(new AssociateDeviceAction(this.getRequiredParameter(RequestParameters.DEVICE_API_TOKEN)));
    }
}
