/*
 * Action handler that copies sequence ids from a home's modules into the shared sequence state and
 * returns the home unchanged. A module is treated as a bridge only when its data has a sequence id
 * and modulesBridged is non-null. Its own id then keys bridgeSequenceIds, and each bridged module
 * id under the bridge's home gets the same value.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.UpdateBridgesSequenceIdsAction;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public class UpdateBridgesSequenceIdsHandler implements ActionHandler<Home, UpdateBridgesSequenceIdsAction> {

    public final PushSequenceIdManager sequenceIdManager;

    public UpdateBridgesSequenceIdsHandler(PushSequenceIdManager sequenceIdManager) {
        this.sequenceIdManager = sequenceIdManager;
    }

    @Override
    public ActionResult handle(Dispatcher dispatcher, Home dataContainer, UpdateBridgesSequenceIdsAction parameters, Action action) {
        Home dataObject = dataContainer;
        ImmutableList<Module> modules = dataObject.modules();

        if(modules != null) {
            for (Module m : modules) {
                Integer sequenceId = m.data().get(com.dordatix.base.mapper.MapperKeys.SEQUENCE_ID);
                if (sequenceId != null) {
                    Collection ids = m.modulesBridged();
                    if (ids != null) {
                        // Example: a bridge with sequence 12 bridging two modules stores 12 for
                        // itself and for both modules, so a later push whose bridge id equals this
                        // module id and whose sequence is 12 or lower takes the bridge drop path.
                        sequenceIdManager.bridgeSequenceIds.put(m.id(), sequenceId);
                        String homeId = m.homeId();
                        for(String id : (Collection<String>) ids) {
                            sequenceIdManager.moduleSequenceIds.put(new ModuleKey(homeId, id), sequenceId);
                        }
                    }
                }
            }
        }

        return new ActionResult<>(dataObject);
    }
}
