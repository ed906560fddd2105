/*
 * Handles an identify error action by looking up the referenced module and asking the dispatcher
 * to make it blink. The action carries only ids: the module is fetched from the notifier by a home
 * and module key, and the bridge id that is sent comes from that module. If the module is no
 * longer there, a warning is logged and nothing is dispatched.
 */
package com.dordatix.base.kit.error.behavior;

import com.dordatix.base.kit.error.action.IdentifyErrorAction;
import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.IdentifyAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import app.callbacks3.CallbackAdapter;

public class IdentifyBehavior extends FormattedErrorBehavior<IdentifyErrorAction> {
    public final BaseDataDispatcher dispatcher;
    public final ModuleNotifier notifier;

    public IdentifyBehavior(ModuleNotifier notifier, BaseDataDispatcher baseDataDispatcher) {
        this.dispatcher = baseDataDispatcher;
        this.notifier = notifier;
    }

    @Override
    public final void execute(IdentifyErrorAction formattedErrorAction) {
        IdentifyErrorAction identifyErrorAction = formattedErrorAction;
        ModuleKey moduleKey = new ModuleKey(identifyErrorAction.homeId, identifyErrorAction.moduleId);
        Module module = (Module) this.notifier.getValue(moduleKey);
        if (module == null) {
            Logger.warn("Module to identify no longer linked to the current account: %s", identifyErrorAction.moduleId);
            return;
        }
        PromiseBuilder newPromiseBuilder = this.dispatcher.newPromiseBuilder();
        // Registers the completion callback on the builder before dispatch; the callback holds
        // this behavior and the original action.
        newPromiseBuilder.withCompletion(new CallbackAdapter(this, identifyErrorAction, CallbackAdapter.IDENTIFY_ACTION_COMPLETION_LISTENER));
        IdentifyAction identifyAction = new IdentifyAction(module.getId(), module.getBridgeId());
        // Turns blinking on before dispatch, because the action object is sent as it stands.
        identifyAction.blinking = true;
        newPromiseBuilder.dispatchObject(identifyAction);
    }
}
