package com.dordatix.base.kit.push;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

/**
 * Carries the filtered payload and targets the home id inside it.
 */
public class UpdateHomeWithEmbeddedPushAction extends BaseHomeAction {
    public final EmbeddedJsonPushPayload payload;

    public UpdateHomeWithEmbeddedPushAction(EmbeddedJsonPushPayload payload) {
        super(payload.getHome().id());
        this.payload = payload;
    }
}
