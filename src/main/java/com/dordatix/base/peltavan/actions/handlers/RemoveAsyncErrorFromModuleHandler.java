/*
 * Produces a copy of a module with its action errors pruned. A given StatusError is removed by
 * equality, while a null error clears the whole set. The result is always built from the module's
 * builder, even when the set is left as it was.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.peltavan.actions.parameters.RemoveAsyncErrorFromModuleAction;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableSet;

public class RemoveAsyncErrorFromModuleHandler implements ActionHandler {
    @Override
    @SuppressWarnings("unchecked")
    public final ActionResult handle(Dispatcher dispatcher, Object model, Object parameters, final Action action) {
        final Module module = (Module) model;
        final RemoveAsyncErrorFromModuleAction removeAsyncErrorFromModuleAction = (RemoveAsyncErrorFromModuleAction) parameters;
        final StatusError error = removeAsyncErrorFromModuleAction.error;
        final Module.Builder builder = module.toBuilder();
        if (error != null) {
            // The module's action-error set must be non-null, since isEmpty is called on it.
            final ImmutableSet<StatusError> existingSet = module.actionErrors();
            if (!existingSet.isEmpty()) {
                boolean removed = false;
                final  ImmutableSet.Builder<StatusError> asyncErrorsBuilder = ImmutableSet.builder();
                // Every entry not equal to the error is copied in iteration order. For example,
                // with {A, B} and error B the new set is {A} and removed becomes true.
                for (StatusError status: existingSet) {
                    if (!status.equals(error)) {
                        asyncErrorsBuilder.add(status);
                    } else {
                        removed = true;
                    }
                }
                // When no entry matched, the builder keeps the old set and only a log line is
                // written.
                if (removed) {
                    builder.setActionErrors(asyncErrorsBuilder.build());
                } else {
                    Logger.log("Could not find this async error in Module. You may have already removed it.");
                }
            } else {
                Logger.log("Async error set of Module is empty. Can't remove any async error from it.");
            }
        } else {
            // No specific error given: clear all async errors
            builder.setActionErrors(ImmutableSet.of());
        }

        final Module updatedModule = builder.build();
        return new ActionResult<>(updatedModule);
    }
}
