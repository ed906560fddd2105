package com.dordatix.base.kit.push;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

import org.json.JSONObject;

/**
 * Carries the filtered payload and targets the home id inside it.
 */
public class UpdateHomeWithEmbeddedPushAction extends BaseHomeAction {
    public final EmbeddedJsonPushPayload payload;
    /**
     * The raw JSON of an object push about the home; null for an embedded JSON push.
     */
    public final JSONObject rawPush;

    public UpdateHomeWithEmbeddedPushAction(EmbeddedJsonPushPayload payload) {
        super(payload.getHome().id());
        this.payload = payload;
        this.rawPush = null;
    }

    /**
     * An object push about the home; payload stays null.
     */
    public UpdateHomeWithEmbeddedPushAction(String homeId, JSONObject rawPush) {
        super(homeId);
        this.payload = null;
        this.rawPush = rawPush;
    }
}
