/*
 * Home-scoped action requesting home configs, optionally carrying a gateways cache tag; the
 * one-argument constructor leaves the tag null.
 */
package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.base.request.cache.CacheGatewaysTag;

public class GetHomeConfigsAction extends BaseHomeAction {
    public final CacheGatewaysTag gatewaysTag;

    public GetHomeConfigsAction(String scopeId) {
        super(scopeId);
        this.gatewaysTag = null;
    }

    /**
     * The scope id goes to BaseHomeAction exactly as in the other constructor.
     */
    public GetHomeConfigsAction(String scopeId, CacheGatewaysTag tag) {
        super(scopeId);
        this.gatewaysTag = tag;
    }
}
