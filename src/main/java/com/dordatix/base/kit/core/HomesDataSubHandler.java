/*
 * Handles an embedded-JSON push by dispatching a GetHomesDataAction for the home the payload
 * names, through the base data dispatcher given at construction.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.push.EmbeddedJsonPushHandler;
import com.dordatix.base.kit.push.EmbeddedJsonPushPayload;
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;

class HomesDataSubHandler implements EmbeddedJsonPushHandler.SubHandler {

    public final BaseDataDispatcher dispatcher;

    public HomesDataSubHandler(final BaseDataDispatcher dispatcher){
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handle(final EmbeddedJsonPushPayload payload) {
        // payload.getHome() must be non-null; a push without a home throws before anything is
        // dispatched.
        final GetHomesDataAction action = new GetHomesDataAction(payload.getHome().getId(), false, true);
        dispatcher.dispatchAction(action);
    }
}
