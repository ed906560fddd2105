/*
 * Merges an embedded push payload into the current home state and returns the result as the new
 * state. Every error in the payload is rebuilt with isAsync set, and the errors already attached
 * to the home's modules are collected. The module list keeps every existing module and appends
 * payload modules whose ids are not yet present, after filtering them by type characteristics. The
 * rebuilt home, the payload home and both error lists then go to BaseUpdater.mergeHomeWithErrors.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Characteristic;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class UpdateHomeWithEmbeddedPushHandler implements ActionHandler<Home, UpdateHomeWithEmbeddedPushAction> {

    @Override
    public final ActionResult handle(Dispatcher dispatcher, Home state, UpdateHomeWithEmbeddedPushAction actionObject, Action sourceAction) {
        Home home = state;
        UpdateHomeWithEmbeddedPushAction action = actionObject;
        // An object push about the home carries no embedded payload to merge, so the home stays
        // as it is.
        if (action.payload == null) {
            return new ActionResult<>(home);
        }
        Home payloadHome = action.payload.getHome();
        List<StatusError> errors = action.payload.getActionErrors();
        // Each payload error is rebuilt through its builder with isAsync(true); a null error list
        // gives an empty list rather than null.
        ArrayList<StatusError> asynchronousErrors = new ArrayList<>();
        if (errors != null) {
            for (StatusError error : errors) {
                StatusError.Builder builder = error.toBuilder();
                builder.isAsync(true);
                asynchronousErrors.add(builder.build());
            }
        }
        // Errors on the home's current modules are gathered before the module list is replaced, so
        // they can be passed to the merge next to the incoming ones.
        List<StatusError> localErrors = new ArrayList<>();
        ImmutableList<Module> modules = home.getModules();
        if (modules != null) {
            for (Module module : modules)
                localErrors.addAll(module.getErrors());
        }
        ImmutableList<Module> oldModules = home.getModules();
        ImmutableList<Module> newModules = payloadHome.getModules();
        ImmutableList.Builder<Module> finalModulesList = ImmutableList.builder();
        // With no existing modules, the payload modules are taken as they are, without the type
        // filter below.
        if (oldModules == null) {
            if (newModules != null) {
                finalModulesList.addAll(newModules);
            }
        } else {
            finalModulesList.addAll(oldModules);
            if (newModules != null) {
                for (Module newModule : newModules) {
                    // Payload modules with a null type are dropped. A MultiModuleSplit type passes
                    // only if its id matches SUFFIX_PATTERN, and a MultiModuleMerge type only if
                    // it does not, so a type with both never passes.
                    if (newModule.getType() != null) {
                        if (!newModule.getType().characteristics.contains(Characteristic.MultiModuleSplit)
                                || Module.SUFFIX_PATTERN.matcher(newModule.getId()).matches()) {
                            if (!newModule.getType().characteristics.contains(Characteristic.MultiModuleMerge)
                                    || !Module.SUFFIX_PATTERN.matcher(newModule.getId()).matches()) {
                                // Linear search by id: when an id is already present, the existing
                                // module stays and the payload one is not added.
                                boolean isPresent = false;
                                for (Module oldModule : oldModules) {
                                    if (oldModule.getId().equals(newModule.getId())) {
                                        isPresent = true;
                                        break;
                                    }
                                }
                                if (!isPresent)
                                    finalModulesList.add(newModule);
                            }
                        }
                    }
                }
            }
        }
        Home.Builder homeBuilder = home.toBuilder();
        homeBuilder.setModules(finalModulesList.build());
        // The full payload home is still passed in, so fields other than the module list are left
        // to mergeHomeWithErrors.
        Home homeToUpdate = BaseUpdater.mergeHomeWithErrors(homeBuilder.build(), payloadHome, localErrors, asynchronousErrors);
        return new ActionResult<>(homeToUpdate);
    }

}
